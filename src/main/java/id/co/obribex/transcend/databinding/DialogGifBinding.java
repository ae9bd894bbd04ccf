/*
 * Binds the dialog_gif layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate creates the tree and bind wraps it without any lookups.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.obribex.transcend.R;

public final class DialogGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogGifBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only check bind makes; a null root throws
    // a NullPointerException with the message rootView instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new DialogGifBinding((ConstraintLayout) rootView);
  }
}
