/*
 * Inflates the dialog_photography_details layout and keeps references to its close image, a
 * LinearLayout child l1 and the ConstraintLayout root. inflate always delegates to bind, which
 * finds imgClose and l1 by ID under the root. bind returns a fully populated holder or throws,
 * naming the first missing ID; the root is exposed both through getRoot and as lParent.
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

public final class DialogPhotographyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final ConstraintLayout lParent;

  private DialogPhotographyDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogPhotographyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotographyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; a non-null
    // parent is still needed when attachToParent is true, since addView runs on it.
    View root = inflater.inflate(R.layout.dialog_photography_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogPhotographyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgClose then l1, and a break leaves id on the failing one; for example, if both
    // are absent the message names imgClose.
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

      // lParent is the root itself, cast only after both lookups succeed. A root of another type
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      return new DialogPhotographyDetailsBinding((ConstraintLayout) rootView, imgClose, l1,
          lParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
