/*
 * Connects the address layout to typed fields for its billing text views, three buttons, status
 * images, completed-state layouts and a RecyclerView. inflate builds the tree from
 * R.layout.fragment_address and passes its root to bind. bind looks up each child by id, stops at
 * the first one missing, and otherwise passes all 31 views with the root to the private
 * constructor. The root is also exposed a second time as lparent, so getRoot and lparent return
 * the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is stored in lparent, so changes made through either
   * reference act on one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingCityStateZipCode;

  @NonNull
  public final TextView billingCompanyName;

  @NonNull
  public final TextView billingCountry;

  @NonNull
  public final TextView billingStreet;

  @NonNull
  public final TextView billingStreet2;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Starts a run of thirteen ImageView fields: imageView2, then checkList, completed, inprogress
   * and pending images for each of the address, co and ro groups. The binding only finds these
   * views and sets no visibility or drawable on them.
   */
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
  public final ConstraintLayout layoutBilling;

  @NonNull
  public final ConstraintLayout layoutCoCompleted;

  @NonNull
  public final ConstraintLayout layoutRoCompleted;

  /**
   * Not looked up by id. bind fills it with the root itself, so it is never a distinct child view.
   */
  @NonNull
  public final ConstraintLayout lparent;

  @NonNull
  public final RecyclerView rcCart;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Typed as plain View, so any view class with id view3 passes the lookup. Only View methods can
   * be called on it without a cast.
   */
  @NonNull
  public final View view3;

  /**
   * Takes 32 views in field order, and bind passes them by position. imageView2 through
   * imgRoPending are 13 adjacent ImageView parameters, so swapping two of them would still compile
   * but would bind the wrong views. A new view needs a matching field, parameter, assignment and
   * lookup, all in the same order.
   */
  private FragmentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingCityStateZipCode, @NonNull TextView billingCompanyName,
      @NonNull TextView billingCountry, @NonNull TextView billingStreet,
      @NonNull TextView billingStreet2, @NonNull AppCompatButton btnAddAddress,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnConfirm,
      @NonNull ImageView imageView2, @NonNull ImageView imgAddressCheckList,
      @NonNull ImageView imgAddressCompleted, @NonNull ImageView imgAddressInprogress,
      @NonNull ImageView imgAddressPending, @NonNull ImageView imgCoCheckList,
      @NonNull ImageView imgCoCompleted, @NonNull ImageView imgCoInprogress,
      @NonNull ImageView imgCoPending, @NonNull ImageView imgRoCheckList,
      @NonNull ImageView imgRoCompleted, @NonNull ImageView imgRoInprogress,
      @NonNull ImageView imgRoPending, @NonNull ConstraintLayout layoutAddressCompleted,
      @NonNull ConstraintLayout layoutBilling, @NonNull ConstraintLayout layoutCoCompleted,
      @NonNull ConstraintLayout layoutRoCompleted, @NonNull ConstraintLayout lparent,
      @NonNull RecyclerView rcCart, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull View view3) {
    this.rootView = rootView;
    this.billingCityStateZipCode = billingCityStateZipCode;
    this.billingCompanyName = billingCompanyName;
    this.billingCountry = billingCountry;
    this.billingStreet = billingStreet;
    this.billingStreet2 = billingStreet2;
    this.btnAddAddress = btnAddAddress;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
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
    this.layoutBilling = layoutBilling;
    this.layoutCoCompleted = layoutCoCompleted;
    this.layoutRoCompleted = layoutRoCompleted;
    this.lparent = lparent;
    this.rcCart = rcCart;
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
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call; when attachToParent is true, the next lines add the
    // root with addView instead. The parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so the message names the
    // first absent view in this order. For example, if btnBack and rcCart were both missing, only
    // btnBack is reported.
    missingId: {
      id = R.id.billingCityStateZipCode;
      TextView billingCityStateZipCode = ViewBindings.findChildViewById(rootView, id);
      if (billingCityStateZipCode == null) {
        break missingId;
      }

      id = R.id.billingCompanyName;
      TextView billingCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (billingCompanyName == null) {
        break missingId;
      }

      id = R.id.billingCountry;
      TextView billingCountry = ViewBindings.findChildViewById(rootView, id);
      if (billingCountry == null) {
        break missingId;
      }

      id = R.id.billingStreet;
      TextView billingStreet = ViewBindings.findChildViewById(rootView, id);
      if (billingStreet == null) {
        break missingId;
      }

      id = R.id.billingStreet2;
      TextView billingStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (billingStreet2 == null) {
        break missingId;
      }

      id = R.id.btnAddAddress;
      AppCompatButton btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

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

      id = R.id.layoutBilling;
      ConstraintLayout layoutBilling = ViewBindings.findChildViewById(rootView, id);
      if (layoutBilling == null) {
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

      // Has no lookup and no null check, and it leaves id unchanged. If the root is not a
      // ConstraintLayout, this cast throws a ClassCastException before rcCart is searched, so the
      // missing-view message is never built.
      ConstraintLayout lparent = (ConstraintLayout) rootView;

      // Only found, not configured. No adapter or layout manager is set on it here.
      id = R.id.rcCart;
      RecyclerView rcCart = ViewBindings.findChildViewById(rootView, id);
      if (rcCart == null) {
        break missingId;
      }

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

      // The same root cast appears here and at lparent. Both arguments therefore refer to one
      // ConstraintLayout, which the constructor stores in rootView and lparent.
      return new FragmentAddressBinding((ConstraintLayout) rootView, billingCityStateZipCode,
          billingCompanyName, billingCountry, billingStreet, billingStreet2, btnAddAddress, btnBack,
          btnConfirm, imageView2, imgAddressCheckList, imgAddressCompleted, imgAddressInprogress,
          imgAddressPending, imgCoCheckList, imgCoCompleted, imgCoInprogress, imgCoPending,
          imgRoCheckList, imgRoCompleted, imgRoInprogress, imgRoPending,
          layoutAddressCompleted, layoutBilling, layoutCoCompleted, layoutRoCompleted, lparent,
          rcCart, textView2, textView3, textView4, view3);
    }
    // Reached only by a break. getResourceName gives a full name such as
    // id.co.obribex.transcend:id/btnBack for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
