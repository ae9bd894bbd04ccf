/*
 * Binds row_view_app_storage, a CardView with a file image and a file-name text, into typed
 * fields. bind casts the root to CardView, then requires imgFile and txtFile. If either is
 * missing, it throws a NullPointerException naming the first one absent.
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

public final class RowViewAppStorageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final TextView txtFile;

  private RowViewAppStorageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imgFile, @NonNull TextView txtFile) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgFile = imgFile;
    this.txtFile = txtFile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewAppStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewAppStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_app_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewAppStorageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the child checks, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.txtFile;
      TextView txtFile = ViewBindings.findChildViewById(rootView, id);
      if (txtFile == null) {
        break missingId;
      }

      // cardView and the root argument are the same cast view, so cardView and getRoot refer to
      // one object.
      return new RowViewAppStorageBinding((CardView) rootView, cardView, imgFile, txtFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
