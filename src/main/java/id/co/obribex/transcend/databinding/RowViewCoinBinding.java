/*
 * Binds one coin-history row: a RelativeLayout root with six text views, looked up by id in field
 * order from txtAmmount to txtTransType. bind throws naming the first absent one, so a binding is
 * only ever built with all six set.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * View binding for row_view_coin: one T-coin transaction row.
 */
public final class RowViewCoinBinding implements ViewBinding {
  /**
   * The row root, returned by getRoot; bind takes it by casting the view it is given rather than
   * by a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtAmmount;

  @NonNull
  public final TextView txtCoinBalance;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTransDate;

  @NonNull
  public final TextView txtTransNo;

  @NonNull
  public final TextView txtTransType;

  private RowViewCoinBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtAmmount,
      @NonNull TextView txtCoinBalance, @NonNull TextView txtDesc, @NonNull TextView txtTransDate,
      @NonNull TextView txtTransNo, @NonNull TextView txtTransType) {
    this.rootView = rootView;
    this.txtAmmount = txtAmmount;
    this.txtCoinBalance = txtCoinBalance;
    this.txtDesc = txtDesc;
    this.txtTransDate = txtTransDate;
    this.txtTransNo = txtTransNo;
    this.txtTransType = txtTransType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, inflate with the RecyclerView as parent and attachToParent false, as
   * CustomDialogAdapter does with its row binding. The parent then supplies layout parameters, and
   * the RecyclerView adds the row itself, which it cannot do once the view already has a parent.
   */
  @NonNull
  public static RowViewCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewCoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the exception after the block names the view that stopped it.
    missingId: {
      id = R.id.txtAmmount;
      TextView txtAmmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmmount == null) {
        break missingId;
      }

      id = R.id.txtCoinBalance;
      TextView txtCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinBalance == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTransDate;
      TextView txtTransDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTransDate == null) {
        break missingId;
      }

      id = R.id.txtTransNo;
      TextView txtTransNo = ViewBindings.findChildViewById(rootView, id);
      if (txtTransNo == null) {
        break missingId;
      }

      id = R.id.txtTransType;
      TextView txtTransType = ViewBindings.findChildViewById(rootView, id);
      if (txtTransType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RowViewCoinBinding((RelativeLayout) rootView, txtAmmount, txtCoinBalance, txtDesc,
          txtTransDate, txtTransNo, txtTransType);
    }
    // Reached only through a break; a complete run of lookups returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
