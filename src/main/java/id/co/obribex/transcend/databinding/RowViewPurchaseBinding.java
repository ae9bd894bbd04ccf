/*
 * Holds direct references to the views of the row_view_purchase layout: a card, three plain text
 * views, and text views for order date, sales order and total. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * to bind. bind looks up every required child by id and builds the holder only when all seven are
 * found. Otherwise it throws, so a holder never carries a missing view.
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

public final class RowViewPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to RelativeLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtOrderDate;

  @NonNull
  public final TextView txtSalesOrder;

  @NonNull
  public final TextView txtTotal;

  private RowViewPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView txtOrderDate, @NonNull TextView txtSalesOrder, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.cv = cv;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.txtOrderDate = txtOrderDate;
    this.txtSalesOrder = txtSalesOrder;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and gets no layout params resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved; attaching is done
    // below by hand, and attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.row_view_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewPurchaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found:
    // with cv and textView present and textView1 absent, the error names textView1. Lookups run in
    // field order and only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtOrderDate;
      TextView txtOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDate == null) {
        break missingId;
      }

      id = R.id.txtSalesOrder;
      TextView txtSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesOrder == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new RowViewPurchaseBinding((RelativeLayout) rootView, cv, textView, textView1,
          textView2, txtOrderDate, txtSalesOrder, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
