/*
 * Holds references to the views of the row_view_spinner layout: an arrow image, a text view and
 * the RelativeLayout root. The inflate methods inflate the layout and pass its root to bind, which
 * finds the two child views by id and throws if either is absent.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class RowViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Refers to the same RelativeLayout as the root; bind assigns it by casting rootView instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final TextView text1;

  private RowViewSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull RelativeLayout relative1, @NonNull TextView text1) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.relative1 = relative1;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; when attachToParent is true the root is added
    // by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no id check and cannot trigger the missing-view
      // error.
      RelativeLayout relative1 = (RelativeLayout) rootView;

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new RowViewSpinnerBinding((RelativeLayout) rootView, imgArrow, relative1, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
