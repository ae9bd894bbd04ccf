/*
 * Inflates the dialog_information layout and keeps typed references to its close button, title and
 * message text views and its CardView root. Both inflate overloads end in bind. bind looks up each
 * child by ID and either builds the holder with every field set or throws, naming the first ID it
 * could not find, so a caller never gets a partly filled object.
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

public final class DialogInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Refers to the same CardView as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  private DialogInformationBinding(@NonNull CardView rootView, @NonNull MaterialButton btnClose,
      @NonNull CardView root, @NonNull TextView txtMsg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the new layout root rather than the parent,
    // and bind receives the CardView. A given parent still supplies layout parameters.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root  );
  }

  @NonNull
  public static DialogInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just searched. The
    // exception below therefore names the first missing view in lookup order: btnClose, then
    // txtMsg, then txtTitle.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a CardView; that failure
      // does not pass through the missing-ID path.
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

      return new DialogInformationBinding((CardView) rootView, btnClose, root, txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
