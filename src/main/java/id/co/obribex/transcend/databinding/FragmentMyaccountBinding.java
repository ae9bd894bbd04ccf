/*
 * Binds the fragment_myaccount layout by looking up each required id under a RelativeLayout root
 * and storing the results in final fields. inflate inflates the resource, optionally adds the root
 * to a parent, and then calls bind. bind reports the first missing id in its check order with a
 * NullPointerException, and builds the object only when every id resolves.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * Every field is non-null once built, because the private constructor is reached only from bind
 * after all lookups succeed.
 */
public final class FragmentMyaccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cInvoice;

  @NonNull
  public final ConstraintLayout cPurchase;

  @NonNull
  public final ConstraintLayout cTCoinTrans;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtPurchase;

  @NonNull
  public final TextView txtResources;

  @NonNull
  public final TextView txtTCoinTrans;

  /**
   * Only v2, v3 and v5 are bound; each is kept as a plain View, so any view class under those ids
   * satisfies bind.
   */
  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v5;

  /**
   * Stores views that bind has already checked. The argument order in bind must match this list,
   * since the TextView and View parameters could be swapped without a compile error.
   */
  private FragmentMyaccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cInvoice, @NonNull ConstraintLayout cPurchase,
      @NonNull ConstraintLayout cTCoinTrans, @NonNull ScrollView scrollView,
      @NonNull TextView txtPurchase, @NonNull TextView txtResources, @NonNull TextView txtTCoinTrans,
      @NonNull View v2, @NonNull View v3, @NonNull View v5) {
    this.rootView = rootView;
    this.cInvoice = cInvoice;
    this.cPurchase = cPurchase;
    this.cTCoinTrans = cTCoinTrans;
    this.scrollView = scrollView;
    this.txtPurchase = txtPurchase;
    this.txtResources = txtResources;
    this.txtTCoinTrans = txtTCoinTrans;
    this.v2 = v2;
    this.v3 = v3;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build suitable layout params; attachment is done by the addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyaccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the throw, with id left as the failing id. For
    // example, if cInvoice and cPurchase resolve but cTCoinTrans does not, the message names
    // cTCoinTrans even if later ids are missing too.
    missingId: {
      id = R.id.cInvoice;
      ConstraintLayout cInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cInvoice == null) {
        break missingId;
      }

      id = R.id.cPurchase;
      ConstraintLayout cPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cPurchase == null) {
        break missingId;
      }

      id = R.id.cTCoinTrans;
      ConstraintLayout cTCoinTrans = ViewBindings.findChildViewById(rootView, id);
      if (cTCoinTrans == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtPurchase;
      TextView txtPurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchase == null) {
        break missingId;
      }

      id = R.id.txtResources;
      TextView txtResources = ViewBindings.findChildViewById(rootView, id);
      if (txtResources == null) {
        break missingId;
      }

      id = R.id.txtTCoinTrans;
      TextView txtTCoinTrans = ViewBindings.findChildViewById(rootView, id);
      if (txtTCoinTrans == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup, so a wrong root type
      // shows up as ClassCastException.
      return new FragmentMyaccountBinding((RelativeLayout) rootView, cInvoice, cPurchase, cTCoinTrans,
          scrollView, txtPurchase, txtResources, txtTCoinTrans, v2, v3, v5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
