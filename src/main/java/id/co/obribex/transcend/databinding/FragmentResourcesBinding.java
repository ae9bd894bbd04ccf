/*
 * Turns the fragment_resources layout into one object with a final field for each of its thirteen
 * required child views, plus the root. inflate builds the tree and hands its root to bind, and
 * bind may also be called on a root inflated elsewhere. bind fills the fields in declaration order
 * through a chain of ID lookups that share a single id variable. It then builds the instance
 * through the private constructor, and getRoot returns the root as a RelativeLayout. A missing
 * child ends binding with a NullPointerException that names its ID; the instance is never built
 * partly filled.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentResourcesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cELM;

  @NonNull
  public final ConstraintLayout cEvents;

  @NonNull
  public final ConstraintLayout cLifestyle;

  @NonNull
  public final ConstraintLayout cReligion;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtELM;

  @NonNull
  public final TextView txtLifestyle;

  @NonNull
  public final TextView txtReligion;

  @NonNull
  public final TextView txtResources;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  private FragmentResourcesBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cELM, @NonNull ConstraintLayout cEvents,
      @NonNull ConstraintLayout cLifestyle, @NonNull ConstraintLayout cReligion,
      @NonNull ScrollView scrollView, @NonNull TextView txtELM, @NonNull TextView txtLifestyle,
      @NonNull TextView txtReligion, @NonNull TextView txtResources, @NonNull View v2,
      @NonNull View v3, @NonNull View v5, @NonNull View v6) {
    this.rootView = rootView;
    this.cELM = cELM;
    this.cEvents = cEvents;
    this.cLifestyle = cLifestyle;
    this.cReligion = cReligion;
    this.scrollView = scrollView;
    this.txtELM = txtELM;
    this.txtLifestyle = txtLifestyle;
    this.txtReligion = txtReligion;
    this.txtResources = txtResources;
    this.v2 = v2;
    this.v3 = v3;
    this.v5 = v5;
    this.v6 = v6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not turned into layout
    // params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent shape the layout params without attaching the view; the
    // attach happens below only when asked. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcesBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, the break skips straight to the error path with id still set to that
    // lookup's ID. For example, if txtELM is missing, the first five lookups succeed and id holds
    // R.id.txtELM.
    missingId: {
      id = R.id.cELM;
      ConstraintLayout cELM = ViewBindings.findChildViewById(rootView, id);
      if (cELM == null) {
        break missingId;
      }

      id = R.id.cEvents;
      ConstraintLayout cEvents = ViewBindings.findChildViewById(rootView, id);
      if (cEvents == null) {
        break missingId;
      }

      id = R.id.cLifestyle;
      ConstraintLayout cLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (cLifestyle == null) {
        break missingId;
      }

      id = R.id.cReligion;
      ConstraintLayout cReligion = ViewBindings.findChildViewById(rootView, id);
      if (cReligion == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtELM;
      TextView txtELM = ViewBindings.findChildViewById(rootView, id);
      if (txtELM == null) {
        break missingId;
      }

      id = R.id.txtLifestyle;
      TextView txtLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (txtLifestyle == null) {
        break missingId;
      }

      id = R.id.txtReligion;
      TextView txtReligion = ViewBindings.findChildViewById(rootView, id);
      if (txtReligion == null) {
        break missingId;
      }

      id = R.id.txtResources;
      TextView txtResources = ViewBindings.findChildViewById(rootView, id);
      if (txtResources == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all thirteen lookups succeed. A root of another
      // class throws ClassCastException here instead of the missing-view error.
      return new FragmentResourcesBinding((RelativeLayout) rootView, cELM, cEvents, cLifestyle,
          cReligion, scrollView, txtELM, txtLifestyle, txtReligion, txtResources, v2, v3, v5, v6);
    }
    // getResourceName gives package:id/name, so the message shows the readable name rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
