/*
 * Connects the bottom_dialog_cart_details layout to typed views: a detail image and three
 * label-and-value rows for sub total, tax and total, each row wrapped in its own RelativeLayout.
 * inflate builds the tree and hands its root to bind. bind looks up ten ids in a fixed order,
 * stops at the first one missing and throws a NullPointerException with its resource name. Callers
 * get one object whose fields are all non-null and whose root is also exposed as lparent.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class BottomDialogCartDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDetails;

  @NonNull
  public final TextView labelSubTotal;

  @NonNull
  public final TextView labelTax;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final RelativeLayout lparent;

  /**
   * Mind the casing: the row ids are rootSubTotal and labelSubTotal, but the value view is
   * txtSubtotal with a lower-case t, matching the ids used in bind.
   */
  @NonNull
  public final RelativeLayout rootSubTotal;

  @NonNull
  public final RelativeLayout rootTax;

  @NonNull
  public final RelativeLayout rootTotal;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTotal;

  /**
   * Several parameters share a type (RelativeLayout four times, TextView six times), so swapped
   * arguments would still compile; the order must match the call at the end of bind.
   */
  private BottomDialogCartDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDetails, @NonNull TextView labelSubTotal, @NonNull TextView labelTax,
      @NonNull TextView labelTotal, @NonNull RelativeLayout lparent,
      @NonNull RelativeLayout rootSubTotal, @NonNull RelativeLayout rootTax,
      @NonNull RelativeLayout rootTotal, @NonNull TextView txtSubtotal, @NonNull TextView txtTax,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.imgDetails = imgDetails;
    this.labelSubTotal = labelSubTotal;
    this.labelTax = labelTax;
    this.labelTotal = labelTotal;
    this.lparent = lparent;
    this.rootSubTotal = rootSubTotal;
    this.rootTax = rootTax;
    this.rootTotal = rootTotal;
    this.txtSubtotal = txtSubtotal;
    this.txtTax = txtTax;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogCartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root by hand when asked;
   * attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static BottomDialogCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_cart_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView by id. A view of the wrong class under a matching id fails
   * with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public static BottomDialogCartDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgDetails;
      ImageView imgDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.labelSubTotal;
      TextView labelSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTotal == null) {
        break missingId;
      }

      id = R.id.labelTax;
      TextView labelTax = ViewBindings.findChildViewById(rootView, id);
      if (labelTax == null) {
        break missingId;
      }

      id = R.id.labelTotal;
      TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, so it sits between lookups without
      // changing id.
      RelativeLayout lparent = (RelativeLayout) rootView;

      id = R.id.rootSubTotal;
      RelativeLayout rootSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (rootSubTotal == null) {
        break missingId;
      }

      id = R.id.rootTax;
      RelativeLayout rootTax = ViewBindings.findChildViewById(rootView, id);
      if (rootTax == null) {
        break missingId;
      }

      id = R.id.rootTotal;
      RelativeLayout rootTotal = ViewBindings.findChildViewById(rootView, id);
      if (rootTotal == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTax;
      TextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only if all ten lookups returned views.
      return new BottomDialogCartDetailsBinding((RelativeLayout) rootView, imgDetails,
          labelSubTotal, labelTax, labelTotal, lparent, rootSubTotal, rootTax, rootTotal,
          txtSubtotal, txtTax, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
