/*
 * Turns the fragment_sport layout into a single object with typed final fields for its required
 * child views. The root, a SwipeRefreshLayout, is stored twice: once privately as rootView and
 * once publicly as idSwipe. inflate builds the tree and passes the root to bind. bind checks each
 * required ID in turn, keeping the current one in a shared id variable so a failure can report
 * which view is missing. When every lookup succeeds, the private constructor stores all
 * twenty-seven references. Callers then read the fields directly and use getRoot to get the
 * SwipeRefreshLayout to display.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout cardviewTemp;

  @NonNull
  public final TextView caryVal;

  @NonNull
  public final TextView dayVal;

  @NonNull
  public final TextView hsleepHDw;

  @NonNull
  public final TextView hsleepHour;

  @NonNull
  public final ImageView hsleepIcon;

  @NonNull
  public final TextView hsleepMDw;

  @NonNull
  public final TextView hsleepMin;

  @NonNull
  public final TextView hsleepTitle;

  @NonNull
  public final TextView hsleepZl;

  @NonNull
  public final TextView hxlVal;

  @NonNull
  public final ImageView hxlxyIcon;

  @NonNull
  public final TextView hxlxyTime;

  @NonNull
  public final TextView hxlxyTitle;

  @NonNull
  public final TextView hxyVal;

  /**
   * Not looked up among the children; bind sets it by casting the root. It exists so the root's
   * swipe behaviour can be reached under its layout ID name.
   */
  @NonNull
  public final SwipeRefreshLayout idSwipe;

  @NonNull
  public final ImageView imgCircleBg;

  @NonNull
  public final ImageView imgUnlink;

  @NonNull
  public final TextView kmVal;

  @NonNull
  public final LinearLayout measureBox;

  @NonNull
  public final RelativeLayout sleepBox;

  @NonNull
  public final LinearLayout sleepItem;

  @NonNull
  public final ScrollView sportScrollview;

  @NonNull
  public final TextView stepMb;

  @NonNull
  public final TextView stepVal;

  @NonNull
  public final TextView stepWcl;

  @NonNull
  public final LinearLayout steptBox;

  /**
   * Receives the root twice, as rootView and as idSwipe, so the two fields always refer to one
   * SwipeRefreshLayout.
   */
  private FragmentSportBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout cardviewTemp, @NonNull TextView caryVal, @NonNull TextView dayVal,
      @NonNull TextView hsleepHDw, @NonNull TextView hsleepHour, @NonNull ImageView hsleepIcon,
      @NonNull TextView hsleepMDw, @NonNull TextView hsleepMin, @NonNull TextView hsleepTitle,
      @NonNull TextView hsleepZl, @NonNull TextView hxlVal, @NonNull ImageView hxlxyIcon,
      @NonNull TextView hxlxyTime, @NonNull TextView hxlxyTitle, @NonNull TextView hxyVal,
      @NonNull SwipeRefreshLayout idSwipe, @NonNull ImageView imgCircleBg,
      @NonNull ImageView imgUnlink, @NonNull TextView kmVal, @NonNull LinearLayout measureBox,
      @NonNull RelativeLayout sleepBox, @NonNull LinearLayout sleepItem,
      @NonNull ScrollView sportScrollview, @NonNull TextView stepMb, @NonNull TextView stepVal,
      @NonNull TextView stepWcl, @NonNull LinearLayout steptBox) {
    this.rootView = rootView;
    this.cardviewTemp = cardviewTemp;
    this.caryVal = caryVal;
    this.dayVal = dayVal;
    this.hsleepHDw = hsleepHDw;
    this.hsleepHour = hsleepHour;
    this.hsleepIcon = hsleepIcon;
    this.hsleepMDw = hsleepMDw;
    this.hsleepMin = hsleepMin;
    this.hsleepTitle = hsleepTitle;
    this.hsleepZl = hsleepZl;
    this.hxlVal = hxlVal;
    this.hxlxyIcon = hxlxyIcon;
    this.hxlxyTime = hxlxyTime;
    this.hxlxyTitle = hxlxyTitle;
    this.hxyVal = hxyVal;
    this.idSwipe = idSwipe;
    this.imgCircleBg = imgCircleBg;
    this.imgUnlink = imgUnlink;
    this.kmVal = kmVal;
    this.measureBox = measureBox;
    this.sleepBox = sleepBox;
    this.sleepItem = sleepItem;
    this.sportScrollview = sportScrollview;
    this.stepMb = stepMb;
    this.stepVal = stepVal;
    this.stepWcl = stepWcl;
    this.steptBox = steptBox;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, so its layout_
    // attributes apply only after something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the manual addView
    // below does the attaching. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. The first null breaks out of the labelled
    // block with id naming that view, so later views are never checked. For example, if
    // hsleep_icon is absent, the error names hsleep_icon even when other views are also missing.
    missingId: {
      id = R.id.cardview_temp;
      // findChildViewById searches the views beneath rootView, not rootView itself. That is why
      // the root's own ID cannot be found this way.
      FrameLayout cardviewTemp = ViewBindings.findChildViewById(rootView, id);
      if (cardviewTemp == null) {
        break missingId;
      }

      id = R.id.cary_val;
      TextView caryVal = ViewBindings.findChildViewById(rootView, id);
      if (caryVal == null) {
        break missingId;
      }

      id = R.id.day_val;
      TextView dayVal = ViewBindings.findChildViewById(rootView, id);
      if (dayVal == null) {
        break missingId;
      }

      id = R.id.hsleep_h_dw;
      TextView hsleepHDw = ViewBindings.findChildViewById(rootView, id);
      if (hsleepHDw == null) {
        break missingId;
      }

      id = R.id.hsleep_hour;
      TextView hsleepHour = ViewBindings.findChildViewById(rootView, id);
      if (hsleepHour == null) {
        break missingId;
      }

      id = R.id.hsleep_icon;
      ImageView hsleepIcon = ViewBindings.findChildViewById(rootView, id);
      if (hsleepIcon == null) {
        break missingId;
      }

      id = R.id.hsleep_m_dw;
      TextView hsleepMDw = ViewBindings.findChildViewById(rootView, id);
      if (hsleepMDw == null) {
        break missingId;
      }

      id = R.id.hsleep_min;
      TextView hsleepMin = ViewBindings.findChildViewById(rootView, id);
      if (hsleepMin == null) {
        break missingId;
      }

      id = R.id.hsleep_title;
      TextView hsleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsleepTitle == null) {
        break missingId;
      }

      id = R.id.hsleep_zl;
      TextView hsleepZl = ViewBindings.findChildViewById(rootView, id);
      if (hsleepZl == null) {
        break missingId;
      }

      id = R.id.hxl_val;
      TextView hxlVal = ViewBindings.findChildViewById(rootView, id);
      if (hxlVal == null) {
        break missingId;
      }

      id = R.id.hxlxy_icon;
      ImageView hxlxyIcon = ViewBindings.findChildViewById(rootView, id);
      if (hxlxyIcon == null) {
        break missingId;
      }

      id = R.id.hxlxy_time;
      TextView hxlxyTime = ViewBindings.findChildViewById(rootView, id);
      if (hxlxyTime == null) {
        break missingId;
      }

      id = R.id.hxlxy_title;
      TextView hxlxyTitle = ViewBindings.findChildViewById(rootView, id);
      if (hxlxyTitle == null) {
        break missingId;
      }

      id = R.id.hxy_val;
      TextView hxyVal = ViewBindings.findChildViewById(rootView, id);
      if (hxyVal == null) {
        break missingId;
      }

      // Done in the middle of the chain, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException here. That happens before img_circle_bg and every later ID is checked.
      SwipeRefreshLayout idSwipe = (SwipeRefreshLayout) rootView;

      id = R.id.img_circle_bg;
      ImageView imgCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleBg == null) {
        break missingId;
      }

      id = R.id.imgUnlink;
      ImageView imgUnlink = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlink == null) {
        break missingId;
      }

      id = R.id.km_val;
      TextView kmVal = ViewBindings.findChildViewById(rootView, id);
      if (kmVal == null) {
        break missingId;
      }

      id = R.id.measure_box;
      LinearLayout measureBox = ViewBindings.findChildViewById(rootView, id);
      if (measureBox == null) {
        break missingId;
      }

      id = R.id.sleep_box;
      RelativeLayout sleepBox = ViewBindings.findChildViewById(rootView, id);
      if (sleepBox == null) {
        break missingId;
      }

      id = R.id.sleep_item;
      LinearLayout sleepItem = ViewBindings.findChildViewById(rootView, id);
      if (sleepItem == null) {
        break missingId;
      }

      id = R.id.sport_scrollview;
      ScrollView sportScrollview = ViewBindings.findChildViewById(rootView, id);
      if (sportScrollview == null) {
        break missingId;
      }

      id = R.id.step_mb;
      TextView stepMb = ViewBindings.findChildViewById(rootView, id);
      if (stepMb == null) {
        break missingId;
      }

      id = R.id.step_val;
      TextView stepVal = ViewBindings.findChildViewById(rootView, id);
      if (stepVal == null) {
        break missingId;
      }

      id = R.id.step_wcl;
      TextView stepWcl = ViewBindings.findChildViewById(rootView, id);
      if (stepWcl == null) {
        break missingId;
      }

      id = R.id.stept_box;
      LinearLayout steptBox = ViewBindings.findChildViewById(rootView, id);
      if (steptBox == null) {
        break missingId;
      }

      // Casts the root again for the rootView field. It cannot fail at this point because the same
      // cast already succeeded for idSwipe.
      return new FragmentSportBinding((SwipeRefreshLayout) rootView, cardviewTemp, caryVal, dayVal,
          hsleepHDw, hsleepHour, hsleepIcon, hsleepMDw, hsleepMin, hsleepTitle, hsleepZl, hxlVal,
          hxlxyIcon, hxlxyTime, hxlxyTitle, hxyVal, idSwipe, imgCircleBg, imgUnlink, kmVal,
          measureBox, sleepBox, sleepItem, sportScrollview, stepMb, stepVal, stepWcl, steptBox);
    }
    // Only reached through a break. id holds the missing view's ID, and getResourceName renders it
    // as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
