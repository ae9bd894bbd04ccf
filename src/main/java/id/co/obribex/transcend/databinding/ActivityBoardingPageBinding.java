/*
 * Binds the onboarding screen layout to typed final fields: a get-started button, an image slider,
 * four constraint containers, an image and a set of title, subtitle and body text views. Callers
 * inflate the layout with either inflate method or pass a root to bind, and both paths end in
 * bind. bind checks every required child by id in a fixed order. If all are found, it returns a
 * binding whose fields never change. If one is absent, it throws NullPointerException naming the
 * first absent id, and no partial binding is returned.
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

import com.smarteist.autoimageslider.SliderView;

import id.co.obribex.transcend.R;

public final class ActivityBoardingPageBinding implements ViewBinding {
  /**
   * The root view; bind stores the same object here and in layoutBoarding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetStarted;

  @NonNull
  public final ConstraintLayout cBoarding;

  @NonNull
  public final ConstraintLayout cBoarding1;

  @NonNull
  public final ConstraintLayout cBoarding2;

  @NonNull
  public final ConstraintLayout cBoarding3;

  /**
   * Typed as the slider library's SliderView, so the view under imageSliderBoarding must be that
   * class or a subclass, or the generic lookup fails with ClassCastException on assignment.
   */
  @NonNull
  public final SliderView imageSliderBoarding;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the root itself, not from a lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout layoutBoarding;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtBody2;

  @NonNull
  public final TextView txtBody4;

  @NonNull
  public final TextView txtBody5;

  @NonNull
  public final TextView txtBody6;

  @NonNull
  public final TextView txtBody7;

  @NonNull
  public final TextView txtBody8;

  @NonNull
  public final TextView txtBody9;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtSubTitle3;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  /**
   * Takes twenty-two arguments in field order; because many share the TextView type, swapping two
   * of them still compiles but binds the wrong views.
   */
  private ActivityBoardingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetStarted, @NonNull ConstraintLayout cBoarding,
      @NonNull ConstraintLayout cBoarding1, @NonNull ConstraintLayout cBoarding2,
      @NonNull ConstraintLayout cBoarding3, @NonNull SliderView imageSliderBoarding,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutBoarding,
      @NonNull TextView txtBody, @NonNull TextView txtBody2, @NonNull TextView txtBody4,
      @NonNull TextView txtBody5, @NonNull TextView txtBody6, @NonNull TextView txtBody7,
      @NonNull TextView txtBody8, @NonNull TextView txtBody9, @NonNull TextView txtSkip,
      @NonNull TextView txtSubTitle3, @NonNull TextView txtTitle, @NonNull TextView txtTitle2,
      @NonNull TextView txtTitle3) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.cBoarding = cBoarding;
    this.cBoarding1 = cBoarding1;
    this.cBoarding2 = cBoarding2;
    this.cBoarding3 = cBoarding3;
    this.imageSliderBoarding = imageSliderBoarding;
    this.imageView = imageView;
    this.layoutBoarding = layoutBoarding;
    this.txtBody = txtBody;
    this.txtBody2 = txtBody2;
    this.txtBody4 = txtBody4;
    this.txtBody5 = txtBody5;
    this.txtBody6 = txtBody6;
    this.txtBody7 = txtBody7;
    this.txtBody8 = txtBody8;
    this.txtBody9 = txtBody9;
    this.txtSkip = txtSkip;
    this.txtSubTitle3 = txtSubTitle3;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root; attaching is done
    // separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_boarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardingPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup stores its id before searching, so at the break id names the absent view; with
    // both txtBody and txtTitle absent, txtBody is reported because it is checked first.
    missingId: {
      id = R.id.btnGetStarted;
      AppCompatButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.cBoarding;
      ConstraintLayout cBoarding = ViewBindings.findChildViewById(rootView, id);
      if (cBoarding == null) {
        break missingId;
      }

      id = R.id.cBoarding1;
      ConstraintLayout cBoarding1 = ViewBindings.findChildViewById(rootView, id);
      if (cBoarding1 == null) {
        break missingId;
      }

      id = R.id.cBoarding2;
      ConstraintLayout cBoarding2 = ViewBindings.findChildViewById(rootView, id);
      if (cBoarding2 == null) {
        break missingId;
      }

      id = R.id.cBoarding3;
      ConstraintLayout cBoarding3 = ViewBindings.findChildViewById(rootView, id);
      if (cBoarding3 == null) {
        break missingId;
      }

      id = R.id.imageSliderBoarding;
      SliderView imageSliderBoarding = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderBoarding == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast between the imageView and txtBody lookups; a root that is not a
      // ConstraintLayout throws ClassCastException here, once the lookups before it have passed.
      ConstraintLayout layoutBoarding = (ConstraintLayout) rootView;

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtBody2;
      TextView txtBody2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody2 == null) {
        break missingId;
      }

      id = R.id.txtBody4;
      TextView txtBody4 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody4 == null) {
        break missingId;
      }

      id = R.id.txtBody5;
      TextView txtBody5 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody5 == null) {
        break missingId;
      }

      id = R.id.txtBody6;
      TextView txtBody6 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody6 == null) {
        break missingId;
      }

      id = R.id.txtBody7;
      TextView txtBody7 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody7 == null) {
        break missingId;
      }

      id = R.id.txtBody8;
      TextView txtBody8 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody8 == null) {
        break missingId;
      }

      id = R.id.txtBody9;
      TextView txtBody9 = ViewBindings.findChildViewById(rootView, id);
      if (txtBody9 == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txtSubTitle3;
      TextView txtSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle3 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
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

      // Only reached when every lookup above found its view, so no argument is null.
      return new ActivityBoardingPageBinding((ConstraintLayout) rootView, btnGetStarted, cBoarding,
          cBoarding1, cBoarding2, cBoarding3, imageSliderBoarding, imageView, layoutBoarding,
          txtBody, txtBody2, txtBody4, txtBody5, txtBody6, txtBody7, txtBody8, txtBody9, txtSkip,
          txtSubTitle3, txtTitle, txtTitle2, txtTitle3);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
