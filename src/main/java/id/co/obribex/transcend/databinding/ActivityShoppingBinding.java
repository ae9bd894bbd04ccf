/*
 * Gives typed access to the views of the activity_shopping layout, created through the inflate
 * methods or through bind on an existing root. Both inflate overloads end in bind, which searches
 * the root for each of the twelve required children in a fixed order. When all of them are
 * present, bind passes them, with the root cast to RelativeLayout, to the private constructor. If
 * any search returns null, bind throws a NullPointerException naming the resource of the first id
 * that failed, so a caller either gets a fully populated binding or none.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.obribex.transcend.R;

public final class ActivityShoppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBackMenu;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtCart;

  /**
   * Looked up as a plain View, so callers get no type-specific methods and must cast if they need
   * one.
   */
  @NonNull
  public final View view;

  private ActivityShoppingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBackMenu, @NonNull EditText edtSearch,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView imgBack, @NonNull ImageView imgCart,
      @NonNull ImageView imgLogo, @NonNull RelativeLayout r1, @NonNull RelativeLayout relative1,
      @NonNull RecyclerView rvGallery, @NonNull RelativeLayout toolbar, @NonNull TextView txtCart,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnBackMenu = btnBackMenu;
    this.edtSearch = edtSearch;
    this.emptyLayout = emptyLayout;
    this.imgBack = imgBack;
    this.imgCart = imgCart;
    this.imgLogo = imgLogo;
    this.r1 = r1;
    this.relative1 = relative1;
    this.rvGallery = rvGallery;
    this.toolbar = toolbar;
    this.txtCart = txtCart;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw after the block can report the id whose lookup
    // failed.
    int id;
    // Any null result breaks out of this labeled block and skips the return; for example, with
    // rvGallery missing, the lookups for toolbar, txtCart and view never run and the message names
    // rvGallery.
    missingId: {
      id = R.id.btnBackMenu;
      MaterialButton btnBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMenu == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCart;
      ImageView imgCart = ViewBindings.findChildViewById(rootView, id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCart;
      TextView txtCart = ViewBindings.findChildViewById(rootView, id);
      if (txtCart == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only with all twelve views found; casting the root throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityShoppingBinding((RelativeLayout) rootView, btnBackMenu, edtSearch,
          emptyLayout, imgBack, imgCart, imgLogo, r1, relative1, rvGallery, toolbar, txtCart, view);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
