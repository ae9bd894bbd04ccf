/*
 * Turns the fragment_tcoin_transaction layout into one object holding its RelativeLayout root and
 * five required child views. It has the same field names, types and child IDs as the purchase
 * binding, so this layout must define btnBackMenu, edtSearch, emptyLayout, r1 and rvPurchase.
 * inflate builds the tree and hands the root to bind. bind finds each child by ID, stops at the
 * first missing one, and otherwise builds the instance, which getRoot exposes as a RelativeLayout.
 * A missing view ends binding with a NullPointerException naming its ID.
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

public final class FragmentTcoinTransactionBinding implements ViewBinding {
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

  private FragmentTcoinTransactionBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentTcoinTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTcoinTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when asked, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_tcoin_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTcoinTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    // Because the lookups run in field order, only the first absence is reported.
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

      // Reached only when all five lookups found a view. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentTcoinTransactionBinding((RelativeLayout) rootView, btnBackMenu, edtSearch,
          emptyLayout, r1, rvPurchase);
    }
    // getResourceName converts the int to package:id/name; for example, a missing rvPurchase gives
    // a message ending in ":id/rvPurchase".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
