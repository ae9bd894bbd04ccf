/*
 * Inflates the dialog_relogin layout and keeps references to its CardView root, dismiss and
 * relogin buttons, and title and message text views. Both inflate overloads end in bind. bind
 * looks up the four children by ID in turn and throws on the first one absent, so a returned
 * binding has every field non-null. root and rootView refer to the same CardView.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.obribex.transcend.R;

public final class DialogReloginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final MaterialButton btnRelogin;

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  private DialogReloginBinding(@NonNull CardView rootView, @NonNull MaterialButton btnDismiss,
      @NonNull MaterialButton btnRelogin, @NonNull CardView root, @NonNull TextView txtMsg,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnRelogin = btnRelogin;
    this.root = root;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReloginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout attributes are not turned into layout
    // parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root for bind; attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogReloginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnDismiss, btnRelogin, txtMsg, then txtTitle, and each break leaves id on the
    // failing ID. For example, if only txtTitle is absent, the first three succeed and the message
    // names txtTitle.
    missingId: {
      id = R.id.btnDismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnRelogin;
      MaterialButton btnRelogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRelogin == null) {
        break missingId;
      }

      // This cast runs after both buttons are found and before the text views; a root that is not
      // a CardView throws ClassCastException at this point.
      CardView root = (CardView) rootView;

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogReloginBinding((CardView) rootView, btnDismiss, btnRelogin, root, txtMsg,
          txtTitle);
    }
    // The resource name, rather than the raw integer, identifies the missing view in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
