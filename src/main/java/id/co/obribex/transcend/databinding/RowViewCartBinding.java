/*
 * Binds row_view_cart, a LinearLayout row with product name, price, quantity, a trash icon and
 * plus and minus views, into ten typed fields. inflate produces the view, and bind resolves each
 * child in a fixed order. The binding is built only when all ten children exist; otherwise bind
 * throws a NullPointerException naming the first missing id. The root is cast to LinearLayout
 * last, after every child check.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class RowViewCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrash;

  @NonNull
  public final ConstraintLayout l1;

  @NonNull
  public final RelativeLayout layoutLogo;

  /**
   * Typed as plain View, so the layout may use any view class for this id. The same holds for
   * vMinus, vPlus and view4.
   */
  @NonNull
  public final View rectangle;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final View vMinus;

  @NonNull
  public final View vPlus;

  @NonNull
  public final View view4;

  private RowViewCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTrash,
      @NonNull ConstraintLayout l1, @NonNull RelativeLayout layoutLogo, @NonNull View rectangle,
      @NonNull TextView txtPrice, @NonNull TextView txtProductName, @NonNull TextView txtQty,
      @NonNull View vMinus, @NonNull View vPlus, @NonNull View view4) {
    this.rootView = rootView;
    this.imgTrash = imgTrash;
    this.l1 = l1;
    this.layoutLogo = layoutLogo;
    this.rectangle = rectangle;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtQty = txtQty;
    this.vMinus = vMinus;
    this.vPlus = vPlus;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root comes back for bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_view_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewCartBinding bind(@NonNull View rootView) {
    int id;
    // The first null in this order decides the message. For example, if txtQty and vPlus are both
    // missing, id is txtQty when the break runs, so only txtQty is reported and vPlus surfaces on
    // a later bind.
    missingId: {
      id = R.id.imgTrash;
      ImageView imgTrash = ViewBindings.findChildViewById(rootView, id);
      if (imgTrash == null) {
        break missingId;
      }

      id = R.id.l1;
      ConstraintLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.layoutLogo;
      RelativeLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.rectangle;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.vMinus;
      View vMinus = ViewBindings.findChildViewById(rootView, id);
      if (vMinus == null) {
        break missingId;
      }

      id = R.id.vPlus;
      View vPlus = ViewBindings.findChildViewById(rootView, id);
      if (vPlus == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all ten
      // lookups have succeeded.
      return new RowViewCartBinding((LinearLayout) rootView, imgTrash, l1, layoutLogo, rectangle,
          txtPrice, txtProductName, txtQty, vMinus, vPlus, view4);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
