/*
 * Turns the fragment_more layout into an object whose public final fields hold typed references to
 * its views. Both inflate overloads inflate the layout resource, may add the root to a parent, and
 * pass it to bind. bind looks up each required id under the root in a fixed order and stops at the
 * first id with no matching view, throwing a NullPointerException that names it. Only when every
 * lookup succeeds does bind call the private constructor. Instances never query the tree again, so
 * each field keeps pointing at the view found at bind time.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * Holds the root plus one reference per id checked in bind. No field can be null, because the only
 * constructor is private and bind reaches it only after every lookup has returned a view.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * This is the inflated RelativeLayout itself, exposed through getRoot. bind casts the supplied
   * view to this type, so a root of another class fails with ClassCastException rather than with
   * the missing-view message.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each ConstraintLayout field from here to cWatchSetting is resolved by the id of the same name.
   * The view found must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cChat;

  @NonNull
  public final ConstraintLayout cContactUs;

  @NonNull
  public final ConstraintLayout cFaq;

  @NonNull
  public final ConstraintLayout cLifestyle;

  @NonNull
  public final ConstraintLayout cLogin;

  @NonNull
  public final ConstraintLayout cMyAccount;

  @NonNull
  public final ConstraintLayout cProfile;

  @NonNull
  public final ConstraintLayout cReferral;

  @NonNull
  public final ConstraintLayout cResources;

  @NonNull
  public final ConstraintLayout cReward;

  @NonNull
  public final ConstraintLayout cWatchSetting;

  @NonNull
  public final ImageView coinAnimation;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final LinearLayout lCoin;

  /**
   * The ScrollView is looked up as a child like any other id, so it sits below the RelativeLayout
   * root rather than being the root.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * TextView found under the id text; like the txt fields, the binding only locates it and never
   * reads or sets its content.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtContactUs;

  @NonNull
  public final TextView txtFaq;

  @NonNull
  public final TextView txtLifestyle;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtMyAccount;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtReferral;

  @NonNull
  public final TextView txtResources;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtWatchSetting;

  /**
   * The View fields are kept at the base type, so bind accepts any view class under these ids and
   * only requires that each one exists. They are declared in string order (v1, v10, v11, v2 and so
   * on), and bind checks the ids in that same order.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v10;

  @NonNull
  public final View v11;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  @NonNull
  public final View v9;

  /**
   * Called only from bind after every lookup has succeeded, so it stores its arguments without
   * checks. Many parameters share a type, so a swapped argument in bind would still compile; the
   * order of arguments there must match this list exactly.
   */
  private FragmentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cChat, @NonNull ConstraintLayout cContactUs,
      @NonNull ConstraintLayout cFaq, @NonNull ConstraintLayout cLifestyle,
      @NonNull ConstraintLayout cLogin, @NonNull ConstraintLayout cMyAccount,
      @NonNull ConstraintLayout cProfile, @NonNull ConstraintLayout cReferral,
      @NonNull ConstraintLayout cResources, @NonNull ConstraintLayout cReward,
      @NonNull ConstraintLayout cWatchSetting, @NonNull ImageView coinAnimation,
      @NonNull ImageView imgCoin, @NonNull LinearLayout lCoin, @NonNull ScrollView scrollView,
      @NonNull TextView text, @NonNull TextView txtChat, @NonNull TextView txtCoin,
      @NonNull TextView txtContactUs, @NonNull TextView txtFaq, @NonNull TextView txtLifestyle,
      @NonNull TextView txtLogin, @NonNull TextView txtMyAccount, @NonNull TextView txtProfile,
      @NonNull TextView txtReferral, @NonNull TextView txtResources, @NonNull TextView txtReward,
      @NonNull TextView txtWatchSetting, @NonNull View v1, @NonNull View v10, @NonNull View v11,
      @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull View v6,
      @NonNull View v7, @NonNull View v8, @NonNull View v9) {
    this.rootView = rootView;
    this.cChat = cChat;
    this.cContactUs = cContactUs;
    this.cFaq = cFaq;
    this.cLifestyle = cLifestyle;
    this.cLogin = cLogin;
    this.cMyAccount = cMyAccount;
    this.cProfile = cProfile;
    this.cReferral = cReferral;
    this.cResources = cResources;
    this.cReward = cReward;
    this.cWatchSetting = cWatchSetting;
    this.coinAnimation = coinAnimation;
    this.imgCoin = imgCoin;
    this.lCoin = lCoin;
    this.scrollView = scrollView;
    this.text = text;
    this.txtChat = txtChat;
    this.txtCoin = txtCoin;
    this.txtContactUs = txtContactUs;
    this.txtFaq = txtFaq;
    this.txtLifestyle = txtLifestyle;
    this.txtLogin = txtLogin;
    this.txtMyAccount = txtMyAccount;
    this.txtProfile = txtProfile;
    this.txtReferral = txtReferral;
    this.txtResources = txtResources;
    this.txtReward = txtReward;
    this.txtWatchSetting = txtWatchSetting;
    this.v1 = v1;
    this.v10 = v10;
    this.v11 = v11;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
    this.v9 = v9;
  }

  /**
   * Returns the same object that was passed to bind; every other field is a view found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params, and the caller decides where the root goes.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit that
    // parent, while the addView below handles attachment. The returned view is therefore always
    // the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id still throws even when the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Accepts a root view already inflated from fragment_more, for example one created elsewhere.
   * The root must be a RelativeLayout that contains every checked id.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still set to the failing id. For example, if cChat is found but cContactUs
    // is not, id equals R.id.cContactUs when the block exits, and the error names that id.
    missingId: {
      id = R.id.cChat;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; that null result is the only thing that breaks the block.
      ConstraintLayout cChat = ViewBindings.findChildViewById(rootView, id);
      if (cChat == null) {
        break missingId;
      }

      id = R.id.cContactUs;
      ConstraintLayout cContactUs = ViewBindings.findChildViewById(rootView, id);
      if (cContactUs == null) {
        break missingId;
      }

      id = R.id.cFaq;
      ConstraintLayout cFaq = ViewBindings.findChildViewById(rootView, id);
      if (cFaq == null) {
        break missingId;
      }

      id = R.id.cLifestyle;
      ConstraintLayout cLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (cLifestyle == null) {
        break missingId;
      }

      id = R.id.cLogin;
      ConstraintLayout cLogin = ViewBindings.findChildViewById(rootView, id);
      if (cLogin == null) {
        break missingId;
      }

      id = R.id.cMyAccount;
      ConstraintLayout cMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (cMyAccount == null) {
        break missingId;
      }

      id = R.id.cProfile;
      ConstraintLayout cProfile = ViewBindings.findChildViewById(rootView, id);
      if (cProfile == null) {
        break missingId;
      }

      id = R.id.cReferral;
      ConstraintLayout cReferral = ViewBindings.findChildViewById(rootView, id);
      if (cReferral == null) {
        break missingId;
      }

      id = R.id.cResources;
      ConstraintLayout cResources = ViewBindings.findChildViewById(rootView, id);
      if (cResources == null) {
        break missingId;
      }

      id = R.id.cReward;
      ConstraintLayout cReward = ViewBindings.findChildViewById(rootView, id);
      if (cReward == null) {
        break missingId;
      }

      id = R.id.cWatchSetting;
      ConstraintLayout cWatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (cWatchSetting == null) {
        break missingId;
      }

      id = R.id.coinAnimation;
      ImageView coinAnimation = ViewBindings.findChildViewById(rootView, id);
      if (coinAnimation == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.lCoin;
      LinearLayout lCoin = ViewBindings.findChildViewById(rootView, id);
      if (lCoin == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txtChat;
      TextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.txtCoin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txtContactUs;
      TextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtContactUs == null) {
        break missingId;
      }

      id = R.id.txtFaq;
      TextView txtFaq = ViewBindings.findChildViewById(rootView, id);
      if (txtFaq == null) {
        break missingId;
      }

      id = R.id.txtLifestyle;
      TextView txtLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (txtLifestyle == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtMyAccount;
      TextView txtMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtMyAccount == null) {
        break missingId;
      }

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txtReferral;
      TextView txtReferral = ViewBindings.findChildViewById(rootView, id);
      if (txtReferral == null) {
        break missingId;
      }

      id = R.id.txtResources;
      TextView txtResources = ViewBindings.findChildViewById(rootView, id);
      if (txtResources == null) {
        break missingId;
      }

      id = R.id.txtReward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      id = R.id.txtWatchSetting;
      TextView txtWatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchSetting == null) {
        break missingId;
      }

      // The v ids are checked after every TextView id, so if a TextView id and a v id are both
      // missing, the TextView id is the one reported.
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v10;
      View v10 = ViewBindings.findChildViewById(rootView, id);
      if (v10 == null) {
        break missingId;
      }

      id = R.id.v11;
      View v11 = ViewBindings.findChildViewById(rootView, id);
      if (v11 == null) {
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

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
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

      id = R.id.v7;
      View v7 = ViewBindings.findChildViewById(rootView, id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.v8;
      View v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      id = R.id.v9;
      View v9 = ViewBindings.findChildViewById(rootView, id);
      if (v9 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast to RelativeLayout comes last,
      // after all ids are confirmed.
      return new FragmentMoreBinding((RelativeLayout) rootView, cChat, cContactUs, cFaq,
          cLifestyle, cLogin, cMyAccount, cProfile, cReferral, cResources, cReward, cWatchSetting,
          coinAnimation, imgCoin, lCoin, scrollView, text, txtChat, txtCoin, txtContactUs, txtFaq,
          txtLifestyle, txtLogin, txtMyAccount, txtProfile, txtReferral, txtResources, txtReward,
          txtWatchSetting, v1, v10, v11, v2, v3, v4, v5, v6, v7, v8, v9);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/txtFaq. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
