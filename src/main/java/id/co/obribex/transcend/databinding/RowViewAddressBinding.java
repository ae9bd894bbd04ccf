/*
 * Binds row_view_address, a ConstraintLayout root with five address TextViews, into typed fields.
 * Callers inflate it, optionally attaching it to a parent, or pass an existing view to bind. bind
 * checks the five text views in order and throws a NullPointerException naming the first absent
 * one. layoutShipping is not a child but the root itself, so it and getRoot return the same
 * object.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class RowViewAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView, because bind casts the root once and passes it for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout layoutShipping;

  @NonNull
  public final TextView shippingCityStateZipCode;

  @NonNull
  public final TextView shippingCompanyName;

  @NonNull
  public final TextView shippingCountry;

  @NonNull
  public final TextView shippingStreet;

  @NonNull
  public final TextView shippingStreet2;

  private RowViewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutShipping, @NonNull TextView shippingCityStateZipCode,
      @NonNull TextView shippingCompanyName, @NonNull TextView shippingCountry,
      @NonNull TextView shippingStreet, @NonNull TextView shippingStreet2) {
    this.rootView = rootView;
    this.layoutShipping = layoutShipping;
    this.shippingCityStateZipCode = shippingCityStateZipCode;
    this.shippingCompanyName = shippingCompanyName;
    this.shippingCountry = shippingCountry;
    this.shippingStreet = shippingStreet;
    this.shippingStreet2 = shippingStreet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.row_view_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any child is checked, and the labeled block handles only
      // missing children.
      ConstraintLayout layoutShipping = (ConstraintLayout) rootView;

      // There are five lookups in this order. For example, if only shippingStreet2 is missing, the
      // first four succeed and the message names shippingStreet2.
      id = R.id.shippingCityStateZipCode;
      TextView shippingCityStateZipCode = ViewBindings.findChildViewById(rootView, id);
      if (shippingCityStateZipCode == null) {
        break missingId;
      }

      id = R.id.shippingCompanyName;
      TextView shippingCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (shippingCompanyName == null) {
        break missingId;
      }

      id = R.id.shippingCountry;
      TextView shippingCountry = ViewBindings.findChildViewById(rootView, id);
      if (shippingCountry == null) {
        break missingId;
      }

      id = R.id.shippingStreet;
      TextView shippingStreet = ViewBindings.findChildViewById(rootView, id);
      if (shippingStreet == null) {
        break missingId;
      }

      id = R.id.shippingStreet2;
      TextView shippingStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (shippingStreet2 == null) {
        break missingId;
      }

      return new RowViewAddressBinding((ConstraintLayout) rootView, layoutShipping,
          shippingCityStateZipCode, shippingCompanyName, shippingCountry, shippingStreet,
          shippingStreet2);
    }
    // Reached only through a break, so id is always assigned here and names the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
