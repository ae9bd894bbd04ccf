/*
 * Inflates the drives_item layout and keeps typed references to its RelativeLayout root and five
 * children: three text views and two image views. The inflate overloads pass the inflated root to
 * bind. bind looks up each child by its resource ID in a fixed order and stops at the first one
 * absent, throwing with that resource's name. A returned binding always has all six fields
 * non-null.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class DrivesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adress;

  @NonNull
  public final ImageView imageShow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rssi;

  private DrivesItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView adress,
      @NonNull ImageView imageShow, @NonNull ImageView ivMore, @NonNull TextView name,
      @NonNull TextView rssi) {
    this.rootView = rootView;
    this.adress = adress;
    this.imageShow = imageShow;
    this.ivMore = ivMore;
    this.name = name;
    this.rssi = rssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not turned into layout parameters
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself, which bind needs. Passing parent still
    // supplies layout parameters; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.drives_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DrivesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run adress, image_show, iv_more, name, then rssi. Each break leaves id on the ID
    // just tried. For example, if iv_more and rssi are both absent, id holds R.id.iv_more at the
    // break, so only that name appears in the message.
    missingId: {
      id = R.id.adress;
      TextView adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      // The resource IDs use underscores while the fields are camel case: image_show maps to
      // imageShow and iv_more to ivMore.
      id = R.id.image_show;
      ImageView imageShow = ViewBindings.findChildViewById(rootView, id);
      if (imageShow == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view exception.
      return new DrivesItemBinding((RelativeLayout) rootView, adress, imageShow, ivMore, name,
          rssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
