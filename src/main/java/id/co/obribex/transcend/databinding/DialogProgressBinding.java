/*
 * Inflates the dialog_progress layout and keeps references to its CardView root, a progress image
 * and a message text view. inflate delegates to bind, which finds imgProgress and txtMsg by ID
 * under the root. bind returns a binding with all four fields set or throws with the name of the
 * first child not found.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgProgress;

  /**
   * Same CardView object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView txtMsg;

  private DialogProgressBinding(@NonNull CardView rootView, @NonNull ImageView imgProgress,
      @NonNull CardView root, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.imgProgress = imgProgress;
    this.root = root;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes inflate return the layout root rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is imgProgress then txtMsg. A break leaves id on the ID that failed, so the
    // exception below names exactly that view.
    missingId: {
      id = R.id.imgProgress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      // The cast sits between the two lookups: if imgProgress is missing the NullPointerException
      // is thrown first, otherwise a non-CardView root throws ClassCastException here before
      // txtMsg is searched.
      CardView root = (CardView) rootView;

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new DialogProgressBinding((CardView) rootView, imgProgress, root, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
