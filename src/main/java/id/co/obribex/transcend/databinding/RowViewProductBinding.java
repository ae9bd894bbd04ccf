/*
 * Binds the product layout used in the add-to-cart and appointment sheets. Its LinearLayout root
 * holds sixteen children: two image icons, an amount field, the product image, three LinearLayout
 * holders, two spinners and seven text views. bind looks all of them up in field order and returns
 * only once every one is found; otherwise it throws naming the first missing id. Every version of
 * row_view_product that is inflated must therefore contain all sixteen ids, even for parts a sheet
 * hides.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * View binding for row_view_product: the product part of the add-to-cart and appointment sheets.
 */
public final class RowViewProductBinding implements ViewBinding {
  /**
   * The root LinearLayout, taken by casting the view passed to bind. None of the sixteen children
   * can be this view, because the lookups search only below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout lEvent;

  @NonNull
  public final LinearLayout lInstallment;

  @NonNull
  public final LinearLayout lNumberPicker;

  @NonNull
  public final Spinner sEvent;

  @NonNull
  public final Spinner sInstallment;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSpinner1;

  @NonNull
  public final TextView txtSpinner2;

  /**
   * Arguments follow field order. Several neighbours share a type (seven TextViews, three
   * LinearLayouts, two Spinners), so swapping two of them would still compile but wire views to
   * the wrong fields.
   */
  private RowViewProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnRemove, @NonNull EditText edtAmount, @NonNull ImageView imgProduct,
      @NonNull LinearLayout lEvent, @NonNull LinearLayout lInstallment,
      @NonNull LinearLayout lNumberPicker, @NonNull Spinner sEvent, @NonNull Spinner sInstallment,
      @NonNull TextView txtDesc, @NonNull TextView txtDetails, @NonNull TextView txtNote,
      @NonNull TextView txtPrice, @NonNull TextView txtProductName, @NonNull TextView txtSpinner1,
      @NonNull TextView txtSpinner2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.edtAmount = edtAmount;
    this.imgProduct = imgProduct;
    this.lEvent = lEvent;
    this.lInstallment = lInstallment;
    this.lNumberPicker = lNumberPicker;
    this.sEvent = sEvent;
    this.sInstallment = sInstallment;
    this.txtDesc = txtDesc;
    this.txtDetails = txtDetails;
    this.txtNote = txtNote;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtSpinner1 = txtSpinner1;
    this.txtSpinner2 = txtSpinner2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes.
   */
  @NonNull
  public static RowViewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches inside the inflater, so the result is always the row's own root. When
   * attachToParent is true, the root is added afterwards and parent must be non-null.
   */
  @NonNull
  public static RowViewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewProductBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in sequence, each writing its id first. The first null breaks out
    // with id still holding that view's id, and the later views are never searched.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // edtAmount is typed as an EditText, so a view of another type under this id fails the
      // assignment with ClassCastException.
      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.lEvent;
      LinearLayout lEvent = ViewBindings.findChildViewById(rootView, id);
      if (lEvent == null) {
        break missingId;
      }

      id = R.id.lInstallment;
      LinearLayout lInstallment = ViewBindings.findChildViewById(rootView, id);
      if (lInstallment == null) {
        break missingId;
      }

      id = R.id.lNumberPicker;
      LinearLayout lNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (lNumberPicker == null) {
        break missingId;
      }

      // The spinners are found like any other view; this binding sets no adapter or selection on
      // them.
      id = R.id.sEvent;
      Spinner sEvent = ViewBindings.findChildViewById(rootView, id);
      if (sEvent == null) {
        break missingId;
      }

      id = R.id.sInstallment;
      Spinner sInstallment = ViewBindings.findChildViewById(rootView, id);
      if (sInstallment == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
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

      id = R.id.txtSpinner1;
      TextView txtSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinner1 == null) {
        break missingId;
      }

      id = R.id.txtSpinner2;
      TextView txtSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinner2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new RowViewProductBinding((LinearLayout) rootView, btnAdd, btnRemove, edtAmount,
          imgProduct, lEvent, lInstallment, lNumberPicker, sEvent, sInstallment, txtDesc,
          txtDetails, txtNote, txtPrice, txtProductName, txtSpinner1, txtSpinner2);
    }
    // The name for the message comes from the root's Resources in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
