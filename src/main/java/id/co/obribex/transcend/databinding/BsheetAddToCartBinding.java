/*
 * Connects the bsheet_add_to_cart layout, whose root is a ScrollView, to a button, a title text
 * view and a nested binding for a product row. bind finds the three ids in order and throws a
 * NullPointerException naming the first one absent. The row is then bound by
 * RowViewProductBinding, so its views are reached through productContent.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.obribex.transcend.R;

public final class BsheetAddToCartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final TextView labelTitle;

  /**
   * A binding rather than a view: the row's own views are fields of this object, and its root is
   * the view found under the productContent id.
   */
  @NonNull
  public final RowViewProductBinding productContent;

  private BsheetAddToCartBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddToCart, @NonNull TextView labelTitle,
      @NonNull RowViewProductBinding productContent) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.labelTitle = labelTitle;
    this.productContent = productContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsheetAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsheetAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bsheet_add_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsheetAddToCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddToCart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.productContent;
      // Typed as a plain View because it is only handed to the nested bind below, not stored.
      View productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }
      // Only called once the row's root is known to exist; any failure inside it comes from
      // RowViewProductBinding, not from the check here.
      RowViewProductBinding productContentBinding = RowViewProductBinding.bind(productContent);

      return new BsheetAddToCartBinding((ScrollView) rootView, btnAddToCart, labelTitle,
          productContentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
