/*
 * Inflates the dialog_prayer_details layout and keeps references to five image views, a close
 * image and the ConstraintLayout root. Both inflate overloads hand the inflated root to bind. bind
 * searches for the six children by ID in a fixed order and stops at the first one absent, throwing
 * with its resource name. A returned binding therefore has all eight fields non-null, and rootView
 * and lParent are the same object.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class DialogPrayerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout lParent;

  private DialogPrayerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout lParent) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imgClose = imgClose;
    this.lParent = lParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's XML layout attributes unapplied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Adding it afterwards with
    // addView keeps that return value; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_prayer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogPrayerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order imageView1 to imageView5, then imgClose. Each failure breaks
    // out with id still set to the ID just tried. For example, if imageView3 and imageView4 are
    // both absent, id holds R.id.imageView3 at the break, so only imageView3 is named.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view exception.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      return new DialogPrayerDetailsBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, imageView5, imgClose, lParent);
    }
    // getResourceName converts the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
