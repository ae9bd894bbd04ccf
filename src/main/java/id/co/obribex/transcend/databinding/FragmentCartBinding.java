/*
 * Gives typed, non-null access to the views of the fragment_cart layout: two buttons, a
 * RecyclerView, total labels, and three parallel sets of four status images (checkList, completed,
 * inprogress, pending) for Address, Co and Ro, plus a ConstraintLayout for each set's completed
 * state. inflate builds the tree and hands it to bind. bind looks up every required child by id in
 * a fixed order and only then calls the private constructor, so a returned binding never holds
 * null. The root ConstraintLayout is reachable twice, through getRoot and through the lparent
 * field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * Every public field is set once by the private constructor and never reassigned, so a binding
 * stays tied to the one tree it was bound from.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot, and the same object bind stores in lparent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckout;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView imgAddressCheckList;

  @NonNull
  public final ImageView imgAddressCompleted;

  @NonNull
  public final ImageView imgAddressInprogress;

  @NonNull
  public final ImageView imgAddressPending;

  @NonNull
  public final ImageView imgCoCheckList;

  @NonNull
  public final ImageView imgCoCompleted;

  @NonNull
  public final ImageView imgCoInprogress;

  @NonNull
  public final ImageView imgCoPending;

  @NonNull
  public final ImageView imgDetails;

  @NonNull
  public final ImageView imgRoCheckList;

  @NonNull
  public final ImageView imgRoCompleted;

  @NonNull
  public final ImageView imgRoInprogress;

  @NonNull
  public final ImageView imgRoPending;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final ConstraintLayout layoutAddressCompleted;

  @NonNull
  public final ConstraintLayout layoutCoCompleted;

  @NonNull
  public final ConstraintLayout layoutRoCompleted;

  /**
   * Not a child: bind fills it with the root view itself, so it is the object getRoot returns, and
   * changes to it affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout lparent;

  @NonNull
  public final RecyclerView rcCart;

  @NonNull
  public final RelativeLayout rootTotal;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtTotal;

  /**
   * Typed only as View, so callers get no widget-specific methods. bind still requires a view with
   * this id to exist.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Takes the views in the order bind finds them and stores them unchecked. Only bind calls it.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCheckout, @NonNull AppCompatButton btnContinue,
      @NonNull ImageView imgAddressCheckList, @NonNull ImageView imgAddressCompleted,
      @NonNull ImageView imgAddressInprogress, @NonNull ImageView imgAddressPending,
      @NonNull ImageView imgCoCheckList, @NonNull ImageView imgCoCompleted,
      @NonNull ImageView imgCoInprogress, @NonNull ImageView imgCoPending,
      @NonNull ImageView imgDetails, @NonNull ImageView imgRoCheckList,
      @NonNull ImageView imgRoCompleted, @NonNull ImageView imgRoInprogress,
      @NonNull ImageView imgRoPending, @NonNull TextView labelTotal,
      @NonNull ConstraintLayout layoutAddressCompleted,
      @NonNull ConstraintLayout layoutCoCompleted, @NonNull ConstraintLayout layoutRoCompleted,
      @NonNull ConstraintLayout lparent, @NonNull RecyclerView rcCart,
      @NonNull RelativeLayout rootTotal, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView txtTotal, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.btnContinue = btnContinue;
    this.imgAddressCheckList = imgAddressCheckList;
    this.imgAddressCompleted = imgAddressCompleted;
    this.imgAddressInprogress = imgAddressInprogress;
    this.imgAddressPending = imgAddressPending;
    this.imgCoCheckList = imgCoCheckList;
    this.imgCoCompleted = imgCoCompleted;
    this.imgCoInprogress = imgCoInprogress;
    this.imgCoPending = imgCoPending;
    this.imgDetails = imgDetails;
    this.imgRoCheckList = imgRoCheckList;
    this.imgRoCompleted = imgRoCompleted;
    this.imgRoInprogress = imgRoInprogress;
    this.imgRoPending = imgRoPending;
    this.labelTotal = labelTotal;
    this.layoutAddressCompleted = layoutAddressCompleted;
    this.layoutCoCompleted = layoutCoCompleted;
    this.layoutRoCompleted = layoutRoCompleted;
    this.lparent = lparent;
    this.rcCart = rcCart;
    this.rootTotal = rootTotal;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.txtTotal = txtTotal;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the new tree unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own root rather than the
    // parent. The parent is passed only so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // Attachment is done by hand after inflating. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup. When a lookup fails, the break leaves this value
    // pointing at the missing view for the message below.
    int id;
    // Each required child is looked up in turn, and the first null exits this labeled block,
    // skipping all later lookups. For example, if only img_co_pending is absent, the nine lookups
    // before it succeed, id becomes R.id.img_co_pending, the break fires, and imgDetails and every
    // later view are never searched.
    missingId: {
      id = R.id.btnCheckout;
      AppCompatButton btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Resource ids use names such as img_address_checkList while the Java fields are camelCase.
      // Each lookup id must match an id in the layout, or binding fails here.
      id = R.id.img_address_checkList;
      ImageView imgAddressCheckList = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressCheckList == null) {
        break missingId;
      }

      id = R.id.img_address_completed;
      ImageView imgAddressCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressCompleted == null) {
        break missingId;
      }

      id = R.id.img_address_inprogress;
      ImageView imgAddressInprogress = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressInprogress == null) {
        break missingId;
      }

      id = R.id.img_address_pending;
      ImageView imgAddressPending = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressPending == null) {
        break missingId;
      }

      id = R.id.img_co_checkList;
      ImageView imgCoCheckList = ViewBindings.findChildViewById(rootView, id);
      if (imgCoCheckList == null) {
        break missingId;
      }

      id = R.id.img_co_completed;
      ImageView imgCoCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgCoCompleted == null) {
        break missingId;
      }

      id = R.id.img_co_inprogress;
      ImageView imgCoInprogress = ViewBindings.findChildViewById(rootView, id);
      if (imgCoInprogress == null) {
        break missingId;
      }

      id = R.id.img_co_pending;
      ImageView imgCoPending = ViewBindings.findChildViewById(rootView, id);
      if (imgCoPending == null) {
        break missingId;
      }

      id = R.id.imgDetails;
      ImageView imgDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.img_ro_checkList;
      ImageView imgRoCheckList = ViewBindings.findChildViewById(rootView, id);
      if (imgRoCheckList == null) {
        break missingId;
      }

      id = R.id.img_ro_completed;
      ImageView imgRoCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgRoCompleted == null) {
        break missingId;
      }

      id = R.id.img_ro_inprogress;
      ImageView imgRoInprogress = ViewBindings.findChildViewById(rootView, id);
      if (imgRoInprogress == null) {
        break missingId;
      }

      id = R.id.img_ro_pending;
      ImageView imgRoPending = ViewBindings.findChildViewById(rootView, id);
      if (imgRoPending == null) {
        break missingId;
      }

      id = R.id.labelTotal;
      TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.layout_address_completed;
      ConstraintLayout layoutAddressCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressCompleted == null) {
        break missingId;
      }

      id = R.id.layout_co_completed;
      ConstraintLayout layoutCoCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoCompleted == null) {
        break missingId;
      }

      id = R.id.layout_ro_completed;
      ConstraintLayout layoutRoCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoCompleted == null) {
        break missingId;
      }

      // lparent is taken from the root itself rather than looked up among children, so it cannot
      // be missing. The cast throws ClassCastException if the root is not a ConstraintLayout,
      // before any later lookup runs.
      ConstraintLayout lparent = (ConstraintLayout) rootView;

      id = R.id.rcCart;
      RecyclerView rcCart = ViewBindings.findChildViewById(rootView, id);
      if (rcCart == null) {
        break missingId;
      }

      id = R.id.rootTotal;
      RelativeLayout rootTotal = ViewBindings.findChildViewById(rootView, id);
      if (rootTotal == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.view3;
      // The lookup is typed as a plain View here, so any widget with this id passes the check.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The root is cast again, giving the same object
      // already held in lparent.
      return new FragmentCartBinding((ConstraintLayout) rootView, btnCheckout, btnContinue,
          imgAddressCheckList, imgAddressCompleted, imgAddressInprogress, imgAddressPending,
          imgCoCheckList, imgCoCompleted, imgCoInprogress, imgCoPending, imgDetails,
          imgRoCheckList, imgRoCompleted, imgRoInprogress, imgRoPending, labelTotal,
          layoutAddressCompleted, layoutCoCompleted, layoutRoCompleted, lparent, rcCart, rootTotal,
          textView3, textView4, txtTotal, view3, view4);
    }
    // getResourceName turns the failed id into package:id/entry form, so the img_co_pending
    // example above ends its message with :id/img_co_pending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
