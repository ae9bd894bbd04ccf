/*
 * Holds typed references to the views of the row_view_shopping layout, whose root is a
 * MaterialCardView. It has text views for name, description, prices and offer value, and image
 * views for the picture and an add-to-cart control. Both inflate methods inflate the layout and
 * hand its root to bind, which can also be called on a view inflated elsewhere. bind fetches seven
 * children by id and returns a holder only when all are present; otherwise it throws with the name
 * of the first id not found.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import id.co.obribex.transcend.R;

public final class RowViewShoppingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView productActualPriceTv;

  @NonNull
  public final ImageView productAddToCartButton;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root view itself rather
   * than by id lookup.
   */
  @NonNull
  public final MaterialCardView productCard;

  @NonNull
  public final TextView productDescTv;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productOfferValueTv;

  @NonNull
  public final TextView productPriceTv;

  private RowViewShoppingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView productActualPriceTv, @NonNull ImageView productAddToCartButton,
      @NonNull MaterialCardView productCard, @NonNull TextView productDescTv,
      @NonNull ImageView productImageView, @NonNull TextView productNameTv,
      @NonNull TextView productOfferValueTv, @NonNull TextView productPriceTv) {
    this.rootView = rootView;
    this.productActualPriceTv = productActualPriceTv;
    this.productAddToCartButton = productAddToCartButton;
    this.productCard = productCard;
    this.productDescTv = productDescTv;
    this.productImageView = productImageView;
    this.productNameTv = productNameTv;
    this.productOfferValueTv = productOfferValueTv;
    this.productPriceTv = productPriceTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the row is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve the root's layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_view_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewShoppingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was tried last, so the message names exactly the missing view.
    missingId: {
      id = R.id.product_actual_price_tv;
      TextView productActualPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productActualPriceTv == null) {
        break missingId;
      }

      id = R.id.product_add_to_cart_button;
      ImageView productAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (productAddToCartButton == null) {
        break missingId;
      }

      // No lookup here: the card is the root itself, so this step cannot fail, and a root that is
      // not a MaterialCardView throws ClassCastException instead.
      MaterialCardView productCard = (MaterialCardView) rootView;

      id = R.id.product_desc_tv;
      TextView productDescTv = ViewBindings.findChildViewById(rootView, id);
      if (productDescTv == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_offer_value_tv;
      TextView productOfferValueTv = ViewBindings.findChildViewById(rootView, id);
      if (productOfferValueTv == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      TextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      return new RowViewShoppingBinding((MaterialCardView) rootView, productActualPriceTv,
          productAddToCartButton, productCard, productDescTv, productImageView, productNameTv,
          productOfferValueTv, productPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
