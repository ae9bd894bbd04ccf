/*
 * Connects the bsheet_appointment layout to typed views with the same shape as the add-to-cart
 * sheet: a ScrollView root, a MaterialButton, a title text view and a product row bound through
 * RowViewProductBinding. inflate builds the tree, and bind finds each id in order, throwing a
 * NullPointerException with the name of the first id it cannot find.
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

public final class BsheetAppointmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The button field and its lookup id are btnAddToCart here as well, so code that sets up this
   * sheet uses that name even though the layout is the appointment one.
   */
  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RowViewProductBinding productContent;

  private BsheetAppointmentBinding(@NonNull ScrollView rootView,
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
  public static BsheetAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsheetAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the add-to-cart sheet's inflate; parent still only
    // shapes layout parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.bsheet_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsheetAppointmentBinding bind(@NonNull View rootView) {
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
      View productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }
      // The nested row gets its own binding, which is stored as productContent.
      RowViewProductBinding productContentBinding = RowViewProductBinding.bind(productContent);

      return new BsheetAppointmentBinding((ScrollView) rootView, btnAddToCart, labelTitle,
          productContentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
