/*
 * Binds the dialog_fengsui_details layout, whose root is a ConstraintLayout, to typed fields.
 * These are an ImageView imgClose, five numbered ImageViews imgFengshui1 to imgFengshui5, an
 * ImageView imgFengshuiBanner, l1 and lParent. inflate builds the tree and passes it to bind. bind
 * looks up eight children in field order and throws a NullPointerException naming the first absent
 * id. lParent is taken from the root instead of being looked up, and the private constructor
 * stores every reference once.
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

public final class DialogFengsuiDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFengshui1;

  @NonNull
  public final ImageView imgFengshui2;

  @NonNull
  public final ImageView imgFengshui3;

  @NonNull
  public final ImageView imgFengshui4;

  @NonNull
  public final ImageView imgFengshui5;

  /**
   * Looked up after the five numbered images, so it is reported only if all of them were found.
   */
  @NonNull
  public final ImageView imgFengshuiBanner;

  @NonNull
  public final LinearLayout l1;

  /**
   * The same object as rootView, so lParent and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout lParent;

  private DialogFengsuiDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgFengshui1,
      @NonNull ImageView imgFengshui2, @NonNull ImageView imgFengshui3,
      @NonNull ImageView imgFengshui4, @NonNull ImageView imgFengshui5,
      @NonNull ImageView imgFengshuiBanner, @NonNull LinearLayout l1,
      @NonNull ConstraintLayout lParent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgFengshui1 = imgFengshui1;
    this.imgFengshui2 = imgFengshui2;
    this.imgFengshui3 = imgFengshui3;
    this.imgFengshui4 = imgFengshui4;
    this.imgFengshui5 = imgFengshui5;
    this.imgFengshuiBanner = imgFengshuiBanner;
    this.l1 = l1;
    this.lParent = lParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFengsuiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFengsuiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached separately below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fengsui_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFengsuiDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The numbered images are fetched from one to five, so a layout missing imgFengshui2 and
      // imgFengshui4 reports only imgFengshui2.
      id = R.id.imgFengshui1;
      ImageView imgFengshui1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshui1 == null) {
        break missingId;
      }

      id = R.id.imgFengshui2;
      ImageView imgFengshui2 = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshui2 == null) {
        break missingId;
      }

      id = R.id.imgFengshui3;
      ImageView imgFengshui3 = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshui3 == null) {
        break missingId;
      }

      id = R.id.imgFengshui4;
      ImageView imgFengshui4 = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshui4 == null) {
        break missingId;
      }

      id = R.id.imgFengshui5;
      ImageView imgFengshui5 = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshui5 == null) {
        break missingId;
      }

      id = R.id.imgFengshuiBanner;
      ImageView imgFengshuiBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshuiBanner == null) {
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

      // The same cast as lParent; a root of any other type throws ClassCastException after all
      // eight lookups succeed.
      return new DialogFengsuiDetailsBinding((ConstraintLayout) rootView, imgClose, imgFengshui1,
          imgFengshui2, imgFengshui3, imgFengshui4, imgFengshui5, imgFengshuiBanner, l1, lParent);
    }
    // For example, a missing imgFengshuiBanner gives a message ending in :id/imgFengshuiBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
