/*
 * Gives typed access to the views of the confirm-order layout so callers do not look them up one
 * by one. Both inflate overloads inflate that layout and pass its root to bind, which finds every
 * required child by id and throws a NullPointerException naming the first id it cannot find. bind
 * is the only place that creates an instance, and it does so only after every lookup succeeds, so
 * every public field is non-null. getRoot returns the root ConstraintLayout, which is the same
 * object as lparent.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentConfirmOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView icAmazon;

  @NonNull
  public final ImageView icCard;

  @NonNull
  public final ImageView icPaypal;

  @NonNull
  public final ImageView imageView2;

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
  public final ImageView imgRoCheckList;

  @NonNull
  public final ImageView imgRoCompleted;

  @NonNull
  public final ImageView imgRoInprogress;

  @NonNull
  public final ImageView imgRoPending;

  @NonNull
  public final ConstraintLayout layoutAddressCompleted;

  @NonNull
  public final ConstraintLayout layoutCoCompleted;

  @NonNull
  public final ConstraintLayout layoutRoCompleted;

  /**
   * Not looked up as a child: bind assigns the root view itself, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout lparent;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View view3;

  /**
   * Private, so the only way in is through bind, which calls this only after every lookup returned
   * a view.
   */
  private FragmentConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnConfirm,
      @NonNull ImageView icAmazon, @NonNull ImageView icCard, @NonNull ImageView icPaypal,
      @NonNull ImageView imageView2, @NonNull ImageView imgAddressCheckList,
      @NonNull ImageView imgAddressCompleted, @NonNull ImageView imgAddressInprogress,
      @NonNull ImageView imgAddressPending, @NonNull ImageView imgCoCheckList,
      @NonNull ImageView imgCoCompleted, @NonNull ImageView imgCoInprogress,
      @NonNull ImageView imgCoPending, @NonNull ImageView imgRoCheckList,
      @NonNull ImageView imgRoCompleted, @NonNull ImageView imgRoInprogress,
      @NonNull ImageView imgRoPending, @NonNull ConstraintLayout layoutAddressCompleted,
      @NonNull ConstraintLayout layoutCoCompleted, @NonNull ConstraintLayout layoutRoCompleted,
      @NonNull ConstraintLayout lparent, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull View view3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.icAmazon = icAmazon;
    this.icCard = icCard;
    this.icPaypal = icPaypal;
    this.imageView2 = imageView2;
    this.imgAddressCheckList = imgAddressCheckList;
    this.imgAddressCompleted = imgAddressCompleted;
    this.imgAddressInprogress = imgAddressInprogress;
    this.imgAddressPending = imgAddressPending;
    this.imgCoCheckList = imgCoCheckList;
    this.imgCoCompleted = imgCoCompleted;
    this.imgCoInprogress = imgCoInprogress;
    this.imgCoPending = imgCoPending;
    this.imgRoCheckList = imgRoCheckList;
    this.imgRoCompleted = imgRoCompleted;
    this.imgRoInprogress = imgRoInprogress;
    this.imgRoPending = imgRoPending;
    this.layoutAddressCompleted = layoutAddressCompleted;
    this.layoutCoCompleted = layoutCoCompleted;
    this.layoutRoCompleted = layoutRoCompleted;
    this.lparent = lparent;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the layout_*
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params suited to it, but attachToRoot is false
    // because with true the inflater returns the parent rather than the layout root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_confirm_order, parent, false);
    // Attaching is done here by hand so the root is still what gets bound; attachToParent true
    // needs a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup leaves this labelled block with id still holding the id that was not
    // found, skipping the constructor call and reaching the throw below.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one in this sequence is reported.
      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_amazon;
      ImageView icAmazon = ViewBindings.findChildViewById(rootView, id);
      if (icAmazon == null) {
        break missingId;
      }

      id = R.id.ic_card;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.ic_paypal;
      ImageView icPaypal = ViewBindings.findChildViewById(rootView, id);
      if (icPaypal == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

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

      // The root needs no lookup because the root view itself serves as lparent; the cast is the
      // same one used for rootView in the constructor call.
      ConstraintLayout lparent = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all lookups above found a view, so no argument here is null.
      return new FragmentConfirmOrderBinding((ConstraintLayout) rootView, btnBack, btnConfirm,
          icAmazon, icCard, icPaypal, imageView2, imgAddressCheckList, imgAddressCompleted,
          imgAddressInprogress, imgAddressPending, imgCoCheckList, imgCoCompleted,
          imgCoInprogress, imgCoPending, imgRoCheckList, imgRoCompleted, imgRoInprogress,
          imgRoPending, layoutAddressCompleted, layoutCoCompleted, layoutRoCompleted, lparent,
          textView2, textView3, textView4, view3);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so if btnConfirm were
    // absent the message would end in something like <package>:id/btnConfirm instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
