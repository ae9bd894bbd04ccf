/*
 * Binds the main screen layout, whose CoordinatorLayout root holds the toolbar cart and
 * notification icons, the cart text, the fragment container, the bottom navigation and the help
 * button. bind looks up eight child views by id in field order. It stops at the first missing one
 * and throws with that view's resource name. The root is recorded twice, as rootView and as
 * lParent, so both fields name one object.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.obribex.transcend.R;

/**
 * View binding for activity_main: the toolbar cart and notification icons, the fragment
 * container, the bottom navigation and the help button.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton fabBtnHelp;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final ImageView imgNotif;

  @NonNull
  public final CoordinatorLayout lParent;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final TextView txtCart;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton fabBtnHelp,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgCart,
      @NonNull ImageView imgNotif, @NonNull CoordinatorLayout lParent,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull TextView txtCart) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fabBtnHelp = fabBtnHelp;
    this.fragmentContainer = fragmentContainer;
    this.imgCart = imgCart;
    this.imgNotif = imgNotif;
    this.lParent = lParent;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.txtCart = txtCart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout parameters for that container, while
   * adding the view is left to the attachToParent check. Inflating with attach would return
   * parent, which bind cannot use. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block reports
    // exactly that view.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fabBtnHelp;
      FloatingActionButton fabBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (fabBtnHelp == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgCart;
      ImageView imgCart = ViewBindings.findChildViewById(rootView, id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.imgNotif;
      ImageView imgNotif = ViewBindings.findChildViewById(rootView, id);
      if (imgNotif == null) {
        break missingId;
      }

      // lParent is the root, so it is cast rather than searched for, because findChildViewById
      // never matches the root itself. A root of another type throws ClassCastException here,
      // before relative1 and the later views are checked.
      CoordinatorLayout lParent = (CoordinatorLayout) rootView;

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.txtCart;
      TextView txtCart = ViewBindings.findChildViewById(rootView, id);
      if (txtCart == null) {
        break missingId;
      }

      // This second cast is of the same root, already known to be a CoordinatorLayout, so it
      // cannot fail.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, fabBtnHelp,
          fragmentContainer, imgCart, imgNotif, lParent, relative1, relative2, txtCart);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
