/*
 * Binds the dialog_home_care_details layout, whose root is a ConstraintLayout, to typed fields.
 * These are an ImageView imgClose, five numbered ImageViews imgHomeCare1 to imgHomeCare5, l1 and
 * lParent. inflate builds the tree and passes it to bind. bind looks up seven children in field
 * order and throws a NullPointerException naming the first absent id. lParent is not looked up but
 * taken from the root, so the constructor receives the root twice.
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

public final class DialogHomeCareDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHomeCare1;

  @NonNull
  public final ImageView imgHomeCare2;

  @NonNull
  public final ImageView imgHomeCare3;

  @NonNull
  public final ImageView imgHomeCare4;

  @NonNull
  public final ImageView imgHomeCare5;

  @NonNull
  public final LinearLayout l1;

  /**
   * The same object as rootView, so lParent and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout lParent;

  private DialogHomeCareDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgHomeCare1,
      @NonNull ImageView imgHomeCare2, @NonNull ImageView imgHomeCare3,
      @NonNull ImageView imgHomeCare4, @NonNull ImageView imgHomeCare5, @NonNull LinearLayout l1,
      @NonNull ConstraintLayout lParent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgHomeCare1 = imgHomeCare1;
    this.imgHomeCare2 = imgHomeCare2;
    this.imgHomeCare3 = imgHomeCare3;
    this.imgHomeCare4 = imgHomeCare4;
    this.imgHomeCare5 = imgHomeCare5;
    this.l1 = l1;
    this.lParent = lParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeCareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeCareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_care_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeCareDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The numbered images are fetched from one to five after imgClose, so a layout missing
      // imgHomeCare3 and imgHomeCare5 reports imgHomeCare3.
      id = R.id.imgHomeCare1;
      ImageView imgHomeCare1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeCare1 == null) {
        break missingId;
      }

      id = R.id.imgHomeCare2;
      ImageView imgHomeCare2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeCare2 == null) {
        break missingId;
      }

      id = R.id.imgHomeCare3;
      ImageView imgHomeCare3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeCare3 == null) {
        break missingId;
      }

      id = R.id.imgHomeCare4;
      ImageView imgHomeCare4 = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeCare4 == null) {
        break missingId;
      }

      id = R.id.imgHomeCare5;
      ImageView imgHomeCare5 = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeCare5 == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // Taken from the root because ViewBindings.findChildViewById searches only beneath rootView
      // and does not return rootView itself.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // seven lookups have succeeded.
      return new DialogHomeCareDetailsBinding((ConstraintLayout) rootView, imgClose, imgHomeCare1,
          imgHomeCare2, imgHomeCare3, imgHomeCare4, imgHomeCare5, l1, lParent);
    }
    // Reached only through a break; a missing l1, for instance, gives a message ending in :id/l1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
