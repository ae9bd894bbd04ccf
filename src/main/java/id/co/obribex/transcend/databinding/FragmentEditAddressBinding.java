/*
 * Gives the edit-address screen typed access to its buttons, input fields, status images,
 * containers and texts through public final fields, so callers read fields instead of repeating id
 * lookups. Control runs from inflate to bind to the private constructor: inflate builds the view
 * tree, and bind searches it for each required id in a fixed order. bind then either returns a
 * fully filled instance or throws, naming the first id it could not find. Because only bind calls
 * the constructor, every field is non-null and fixed once an instance exists, and getRoot returns
 * the same object that lparent holds.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentEditAddressBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, typed ConstraintLayout because bind casts the view it receives
   * to that class; a layout whose root is another type fails before any instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtCountry;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final EditText edtStreet2;

  @NonNull
  public final EditText edtStreetNumber;

  @NonNull
  public final EditText edtVAT;

  @NonNull
  public final EditText edtZip;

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
   * Not found by id: bind assigns the root view itself here, so lparent and getRoot() refer to one
   * and the same object.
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
   * Private, so instances come only from bind, which passes a view it has already checked for each
   * parameter; the constructor only stores them and performs no checks of its own.
   */
  private FragmentEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnConfirm,
      @NonNull EditText edtCity, @NonNull EditText edtCompany, @NonNull EditText edtCountry,
      @NonNull EditText edtEmail, @NonNull EditText edtName, @NonNull EditText edtPhone,
      @NonNull EditText edtState, @NonNull EditText edtStreet2, @NonNull EditText edtStreetNumber,
      @NonNull EditText edtVAT, @NonNull EditText edtZip, @NonNull ImageView imageView2,
      @NonNull ImageView imgAddressCheckList, @NonNull ImageView imgAddressCompleted,
      @NonNull ImageView imgAddressInprogress, @NonNull ImageView imgAddressPending,
      @NonNull ImageView imgCoCheckList, @NonNull ImageView imgCoCompleted,
      @NonNull ImageView imgCoInprogress, @NonNull ImageView imgCoPending,
      @NonNull ImageView imgRoCheckList, @NonNull ImageView imgRoCompleted,
      @NonNull ImageView imgRoInprogress, @NonNull ImageView imgRoPending,
      @NonNull ConstraintLayout layoutAddressCompleted, @NonNull ConstraintLayout layoutCoCompleted,
      @NonNull ConstraintLayout layoutRoCompleted, @NonNull ConstraintLayout lparent,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.edtCity = edtCity;
    this.edtCompany = edtCompany;
    this.edtCountry = edtCountry;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtState = edtState;
    this.edtStreet2 = edtStreet2;
    this.edtStreetNumber = edtStreetNumber;
    this.edtVAT = edtVAT;
    this.edtZip = edtZip;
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
    // Callers attach or display this view; every public field points somewhere inside its subtree.
    return rootView;
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root that depend on a container are not
    // applied and nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // parent, and bind needs that root for its cast and search; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown while the root is already inside parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as its tree carries this layout's ids and its
   * top is a ConstraintLayout; nothing checks which layout file it came from.
   */
  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // with its id left in "id" for the error below.
    int id;
    // Labeled block: any break leaves it and skips the return, landing on the error code below;
    // normal completion never reaches that code because the block ends in a return.
    missingId: {
      // Lookup order decides which id is reported: if both btnBack and edtZip are absent, only
      // btnBack is named, because the first break stops all further searching.
      id = R.id.btnBack;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of taking the missing-view path.
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtCompany;
      EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      EditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtState;
      EditText edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.edtStreet2;
      EditText edtStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet2 == null) {
        break missingId;
      }

      id = R.id.edtStreetNumber;
      EditText edtStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtStreetNumber == null) {
        break missingId;
      }

      id = R.id.edtVAT;
      EditText edtVAT = ViewBindings.findChildViewById(rootView, id);
      if (edtVAT == null) {
        break missingId;
      }

      id = R.id.edtZip;
      EditText edtZip = ViewBindings.findChildViewById(rootView, id);
      if (edtZip == null) {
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

      // Cast rather than looked up, and id is not updated, so a root that is not a
      // ConstraintLayout raises ClassCastException here instead of the missing-view error.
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
      // Kept as a plain View, so a view of any class with this id passes the check.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast repeats the one already made for
      // lparent and cannot fail at this point.
      return new FragmentEditAddressBinding((ConstraintLayout) rootView, btnBack, btnConfirm,
          edtCity, edtCompany, edtCountry, edtEmail, edtName, edtPhone, edtState, edtStreet2,
          edtStreetNumber, edtVAT, edtZip, imageView2, imgAddressCheckList, imgAddressCompleted,
          imgAddressInprogress, imgAddressPending, imgCoCheckList, imgCoCompleted, imgCoInprogress,
          imgCoPending, imgRoCheckList, imgRoCompleted, imgRoInprogress, imgRoPending,
          layoutAddressCompleted, layoutCoCompleted, layoutRoCompleted, lparent, textView2,
          textView3, textView4, view3);
    }
    // Turns the numeric id left by the failed lookup into its resource name, of the form
    // package:id/btnBack when btnBack is the first one absent, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is returned; the caller gets this exception for any layout that
    // lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
