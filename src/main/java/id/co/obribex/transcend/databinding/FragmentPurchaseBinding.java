/*
 * Turns the fragment_purchase layout into one object with a typed, final field for each required
 * child view. The static inflate methods build the view tree and pass its root to bind. bind looks
 * up each child by ID and passes the results to the private constructor. Callers read the public
 * fields and call getRoot to get the RelativeLayout they show. If a child ID cannot be found,
 * binding stops with a NullPointerException that names the first missing ID.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.obribex.transcend.R;

public final class FragmentPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBackMenu;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RecyclerView rvPurchase;

  private FragmentPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBackMenu, @NonNull EditText edtSearch,
      @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout r1,
      @NonNull RecyclerView rvPurchase) {
    this.rootView = rootView;
    this.btnBackMenu = btnBackMenu;
    this.edtSearch = edtSearch;
    this.emptyLayout = emptyLayout;
    this.r1 = r1;
    this.rvPurchase = rvPurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so the root's layout_
    // attributes take effect only once a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, so parent only supplies layout params; attaching is
    // done by hand below, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was not found.
    // Lookups run in field order, so only the first absent view is reported.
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

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.rvPurchase;
      RecyclerView rvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchase == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it is reached
      // only after all five children were found.
      return new FragmentPurchaseBinding((RelativeLayout) rootView, btnBackMenu, edtSearch,
          emptyLayout, r1, rvPurchase);
    }
    // getResourceName turns the int into package:type/name form; for example, a missing edtSearch
    // gives a message ending in ":id/edtSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
