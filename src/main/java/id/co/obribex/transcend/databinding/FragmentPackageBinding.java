/*
 * Binds the fragment_package layout, whose root is a NestedScrollView, to typed final fields.
 * inflate creates the root, optionally adds it to a parent, and calls bind. bind resolves each
 * child id in order and throws a NullPointerException naming the first missing one. The lParent
 * field is the root itself, taken by cast, so it and getRoot return the same view.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * All fields are non-null once built, since only bind calls the private constructor, and only
 * after every lookup has succeeded.
 */
public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAddToCart;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout l1;

  /**
   * The same object as rootView, assigned from the root by cast rather than found by id.
   */
  @NonNull
  public final NestedScrollView lParent;

  @NonNull
  public final TextView txtBlink;

  private FragmentPackageBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAddToCart, @NonNull ImageView imgHeader, @NonNull LinearLayout l1,
      @NonNull NestedScrollView lParent, @NonNull TextView txtBlink) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.imgHeader = imgHeader;
    this.l1 = l1;
    this.lParent = lParent;
    this.txtBlink = txtBlink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the failing id and jumps to the throw. For example, if
    // btnAddToCart and imgHeader resolve but l1 does not, the message names l1.
    missingId: {
      id = R.id.btnAddToCart;
      // The view under this id must be an AppCompatButton, or the assignment fails with
      // ClassCastException instead of the missing-view error.
      AppCompatButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // Takes the root directly, so no id is checked for lParent; a root of another class fails
      // here with ClassCastException.
      NestedScrollView lParent = (NestedScrollView) rootView;

      id = R.id.txtBlink;
      TextView txtBlink = ViewBindings.findChildViewById(rootView, id);
      if (txtBlink == null) {
        break missingId;
      }

      return new FragmentPackageBinding((NestedScrollView) rootView, btnAddToCart, imgHeader, l1,
          lParent, txtBlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
