/*
 * Binds one invoice row: a RelativeLayout root holding a CardView and five text views, looked up
 * by id in field order. bind returns a binding only when all six children are found. Otherwise it
 * throws with the resource name of the first one missing.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * View binding for row_view_invoice: one invoice row in its card.
 */
public final class RowViewInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The card is a child found by id, so it is a different view from the RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView txtAmmountDue;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtInvoiceDate;

  @NonNull
  public final TextView txtSalesOrder;

  @NonNull
  public final TextView txtStatus;

  private RowViewInvoiceBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull TextView txtAmmountDue, @NonNull TextView txtDueDate,
      @NonNull TextView txtInvoiceDate, @NonNull TextView txtSalesOrder,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.cv = cv;
    this.txtAmmountDue = txtAmmountDue;
    this.txtDueDate = txtDueDate;
    this.txtInvoiceDate = txtInvoiceDate;
    this.txtSalesOrder = txtSalesOrder;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, then added by hand when attachToParent is
   * true, in which case parent must be non-null. With a parent given but no attach, the parent
   * only shapes the root's layout parameters.
   */
  @NonNull
  public static RowViewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, and a break carries it to the message below.
    missingId: {
      id = R.id.cv;
      // Lookups start at the card, so a layout missing several views reports cv first.
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.txtAmmountDue;
      TextView txtAmmountDue = ViewBindings.findChildViewById(rootView, id);
      if (txtAmmountDue == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDate;
      TextView txtInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDate == null) {
        break missingId;
      }

      id = R.id.txtSalesOrder;
      TextView txtSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesOrder == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new RowViewInvoiceBinding((RelativeLayout) rootView, cv, txtAmmountDue, txtDueDate,
          txtInvoiceDate, txtSalesOrder, txtStatus);
    }
    // The resource name comes from the root's Resources in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
