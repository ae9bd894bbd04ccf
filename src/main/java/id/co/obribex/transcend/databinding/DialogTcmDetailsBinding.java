/*
 * Inflates the dialog_tcm_details layout and keeps references to its close image, a LinearLayout
 * child l1 and the ConstraintLayout root. inflate delegates to bind. bind finds imgClose and l1 by
 * ID, then casts the root for lParent, and returns a binding with every field set or throws naming
 * the first missing ID.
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

public final class DialogTcmDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final ConstraintLayout lParent;

  private DialogTcmDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout l1, @NonNull ConstraintLayout lParent) {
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
  public static DialogTcmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes get no layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTcmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tcm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogTcmDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgClose then l1. A break leaves id on the failing ID; for example, if only l1
    // is absent, the message names l1.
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

      // lParent is the root itself, cast after both lookups. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      return new DialogTcmDetailsBinding((ConstraintLayout) rootView, imgClose, l1, lParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
