/*
 * Inflates the dialog_travel_details layout and keeps references to its close image, a
 * LinearLayout child l1 and the ConstraintLayout root. Both inflate overloads end in bind. bind
 * locates imgClose and l1 by ID and reuses the root as lParent. It returns a fully set binding or
 * throws with the resource name of the first child not found.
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

public final class DialogTravelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final ConstraintLayout lParent;

  private DialogTravelDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogTravelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout attributes are not applied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root rather than parent; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_travel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogTravelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // imgClose is searched first, then l1; id keeps the last ID tried, so the exception names the
    // first one missing.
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

      // The cast runs only after both children are found; a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      return new DialogTravelDetailsBinding((ConstraintLayout) rootView, imgClose, l1, lParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
