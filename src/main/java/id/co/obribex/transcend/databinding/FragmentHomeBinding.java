/*
 * Gives the home screen typed access to its buttons, banner containers, image slider, images, rows
 * and texts through public final fields. inflate creates the view tree from the home layout. bind
 * then searches that tree for each required id in a fixed order and builds the instance, or throws
 * naming the first id it cannot find. The root is a NestedScrollView, so getRoot returns the
 * scrolling container that wraps everything else.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smarteist.autoimageslider.SliderView;

import id.co.obribex.transcend.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed NestedScrollView because bind casts the view it receives to that class; unlike the
   * edit-address binding, no public field refers to the root, so getRoot() is the only way to
   * reach it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final AppCompatButton btnLearnMore;

  @NonNull
  public final AppCompatButton btnPlan;

  @NonNull
  public final ConstraintLayout cBanner;

  @NonNull
  public final ConstraintLayout cBanner1;

  @NonNull
  public final ConstraintLayout cBanner2;

  @NonNull
  public final ConstraintLayout cBanner3;

  /**
   * Type from the autoimageslider library; bind finds it like the other views, so the layout must
   * contain a SliderView under this id.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView imgFengshui;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgPhotography;

  @NonNull
  public final ImageView imgPrePlanning;

  @NonNull
  public final ImageView imgShopping;

  @NonNull
  public final ImageView imgTCM;

  @NonNull
  public final ImageView imgTransSubs;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout lFengshui;

  @NonNull
  public final LinearLayout lPhotography;

  @NonNull
  public final LinearLayout lPreplanning;

  @NonNull
  public final LinearLayout lShopping;

  @NonNull
  public final LinearLayout lTCM;

  @NonNull
  public final LinearLayout lTranscendPackage;

  @NonNull
  public final TextView txtBody1;

  @NonNull
  public final TextView txtBody2;

  @NonNull
  public final TextView txtBody3;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  /**
   * Private, with bind as its only caller; bind passes only views it has already checked for null,
   * so callers can use every field without null checks.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnContactUs, @NonNull AppCompatButton btnLearnMore,
      @NonNull AppCompatButton btnPlan, @NonNull ConstraintLayout cBanner,
      @NonNull ConstraintLayout cBanner1, @NonNull ConstraintLayout cBanner2,
      @NonNull ConstraintLayout cBanner3, @NonNull SliderView imageSlider,
      @NonNull ImageView imgFengshui, @NonNull ImageView imgHeader,
      @NonNull ImageView imgPhotography, @NonNull ImageView imgPrePlanning,
      @NonNull ImageView imgShopping, @NonNull ImageView imgTCM, @NonNull ImageView imgTransSubs,
      @NonNull LinearLayout l1, @NonNull LinearLayout lFengshui,
      @NonNull LinearLayout lPhotography, @NonNull LinearLayout lPreplanning,
      @NonNull LinearLayout lShopping, @NonNull LinearLayout lTCM,
      @NonNull LinearLayout lTranscendPackage, @NonNull TextView txtBody1,
      @NonNull TextView txtBody2, @NonNull TextView txtBody3, @NonNull TextView txtTitle1,
      @NonNull TextView txtTitle2, @NonNull TextView txtTitle3) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnLearnMore = btnLearnMore;
    this.btnPlan = btnPlan;
    this.cBanner = cBanner;
    this.cBanner1 = cBanner1;
    this.cBanner2 = cBanner2;
    this.cBanner3 = cBanner3;
    this.imageSlider = imageSlider;
    this.imgFengshui = imgFengshui;
    this.imgHeader = imgHeader;
    this.imgPhotography = imgPhotography;
    this.imgPrePlanning = imgPrePlanning;
    this.imgShopping = imgShopping;
    this.imgTCM = imgTCM;
    this.imgTransSubs = imgTransSubs;
    this.l1 = l1;
    this.lFengshui = lFengshui;
    this.lPhotography = lPhotography;
    this.lPreplanning = lPreplanning;
    this.lShopping = lShopping;
    this.lTCM = lTCM;
    this.lTranscendPackage = lTranscendPackage;
    this.txtBody1 = txtBody1;
    this.txtBody2 = txtBody2;
    this.txtBody3 = txtBody3;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView itself, so code that attaches this screen receives the
    // scrolling container rather than the content inside it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: root attributes that need a parent are
    // not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs for its cast and
    // search; parent only provides layout params here.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException; the add
    // happens before bind, so a failing bind leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // with its id left in "id" for the error below.
    int id;
    missingId: {
      // First in the fixed order; when several ids are missing, only the earliest one checked is
      // reported, for example btnContactUs even if txtTitle3 is also absent.
      id = R.id.btnContactUs;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnLearnMore;
      AppCompatButton btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btnPlan;
      AppCompatButton btnPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPlan == null) {
        break missingId;
      }

      id = R.id.cBanner;
      ConstraintLayout cBanner = ViewBindings.findChildViewById(rootView, id);
      if (cBanner == null) {
        break missingId;
      }

      id = R.id.cBanner1;
      ConstraintLayout cBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (cBanner1 == null) {
        break missingId;
      }

      id = R.id.cBanner2;
      ConstraintLayout cBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (cBanner2 == null) {
        break missingId;
      }

      id = R.id.cBanner3;
      ConstraintLayout cBanner3 = ViewBindings.findChildViewById(rootView, id);
      if (cBanner3 == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // The assignment casts the found view to SliderView, so a view of another class under this
      // id throws ClassCastException instead of reaching the missing-view error.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imgFengshui;
      ImageView imgFengshui = ViewBindings.findChildViewById(rootView, id);
      if (imgFengshui == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgPhotography;
      ImageView imgPhotography = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotography == null) {
        break missingId;
      }

      id = R.id.imgPrePlanning;
      ImageView imgPrePlanning = ViewBindings.findChildViewById(rootView, id);
      if (imgPrePlanning == null) {
        break missingId;
      }

      id = R.id.imgShopping;
      ImageView imgShopping = ViewBindings.findChildViewById(rootView, id);
      if (imgShopping == null) {
        break missingId;
      }

      id = R.id.imgTCM;
      ImageView imgTCM = ViewBindings.findChildViewById(rootView, id);
      if (imgTCM == null) {
        break missingId;
      }

      id = R.id.imgTransSubs;
      ImageView imgTransSubs = ViewBindings.findChildViewById(rootView, id);
      if (imgTransSubs == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.lFengshui;
      LinearLayout lFengshui = ViewBindings.findChildViewById(rootView, id);
      if (lFengshui == null) {
        break missingId;
      }

      id = R.id.lPhotography;
      LinearLayout lPhotography = ViewBindings.findChildViewById(rootView, id);
      if (lPhotography == null) {
        break missingId;
      }

      id = R.id.lPreplanning;
      LinearLayout lPreplanning = ViewBindings.findChildViewById(rootView, id);
      if (lPreplanning == null) {
        break missingId;
      }

      id = R.id.lShopping;
      LinearLayout lShopping = ViewBindings.findChildViewById(rootView, id);
      if (lShopping == null) {
        break missingId;
      }

      id = R.id.lTCM;
      LinearLayout lTCM = ViewBindings.findChildViewById(rootView, id);
      if (lTCM == null) {
        break missingId;
      }

      id = R.id.lTranscendPackage;
      LinearLayout lTranscendPackage = ViewBindings.findChildViewById(rootView, id);
      if (lTranscendPackage == null) {
        break missingId;
      }

      id = R.id.txtBody1;
      TextView txtBody1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody1 == null) {
        break missingId;
      }

      id = R.id.txtBody2;
      TextView txtBody2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody2 == null) {
        break missingId;
      }

      id = R.id.txtBody3;
      TextView txtBody3 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody3 == null) {
        break missingId;
      }

      id = R.id.txtTitle1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtTitle3;
      TextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3 == null) {
        break missingId;
      }

      // Reached only after all 28 child lookups succeed; the root cast is not covered by the
      // labeled block, so a root of another type throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentHomeBinding((NestedScrollView) rootView, btnContactUs, btnLearnMore,
          btnPlan, cBanner, cBanner1, cBanner2, cBanner3, imageSlider, imgFengshui, imgHeader,
          imgPhotography, imgPrePlanning, imgShopping, imgTCM, imgTransSubs, l1, lFengshui,
          lPhotography, lPreplanning, lShopping, lTCM, lTranscendPackage, txtBody1, txtBody2,
          txtBody3, txtTitle1, txtTitle2, txtTitle3);
    }
    // id still holds the value of the lookup that failed, so the name has the form
    // package:id/txtTitle3 when txtTitle3 was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is returned; the caller gets this exception and must deal with the
    // mismatched layout itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
