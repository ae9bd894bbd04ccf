/*
 * Binds the dialog_app_package_details layout, whose root is a ConstraintLayout, to typed fields
 * imgClose, l1 and lParent. inflate builds the tree and passes it to bind. bind looks up imgClose
 * and then l1, and throws a NullPointerException naming the first id it cannot find. lParent is
 * not looked up at all but taken from the root.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class DialogAppPackageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout l1;

  /**
   * Holds the very same object as rootView, so lParent and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout lParent;

  private DialogAppPackageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout l1, @NonNull ConstraintLayout lParent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.l1 = l1;
    this.lParent = lParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params, and
    // attaching happens separately.
    View root = inflater.inflate(R.layout.dialog_app_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppPackageDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // The root is reused instead of searched for, because ViewBindings.findChildViewById looks
      // only beneath rootView and does not return rootView itself.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      return new DialogAppPackageDetailsBinding((ConstraintLayout) rootView, imgClose, l1, lParent);
    }
    // For example, a layout without imgClose yields a message ending in :id/imgClose, and l1 is
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
