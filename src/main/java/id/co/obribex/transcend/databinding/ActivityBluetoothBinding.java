/*
 * Binds the Bluetooth screen layout, whose root is a LinearLayout, to typed final fields. inflate
 * loads the layout and hands its root to bind. bind finds each required child by id in order and
 * wraps the included title section in its own TitleLayoutBinding. If any lookup fails, it throws
 * with the first absent id's resource name.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class ActivityBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bbtnsBox;

  @NonNull
  public final RelativeLayout blistBox;

  @NonNull
  public final TextView connectionStocks;

  @NonNull
  public final ListView drivesLists;

  @NonNull
  public final TextView stepStocks;

  @NonNull
  public final TextView timeStocks;

  /**
   * Holds a nested binding rather than a View, so the included title layout's children are reached
   * through that object's own fields.
   */
  @NonNull
  public final TitleLayoutBinding titleChunk;

  @NonNull
  public final TextView uinfoStocks;

  private ActivityBluetoothBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bbtnsBox,
      @NonNull RelativeLayout blistBox, @NonNull TextView connectionStocks,
      @NonNull ListView drivesLists, @NonNull TextView stepStocks, @NonNull TextView timeStocks,
      @NonNull TitleLayoutBinding titleChunk, @NonNull TextView uinfoStocks) {
    this.rootView = rootView;
    this.bbtnsBox = bbtnsBox;
    this.blistBox = blistBox;
    this.connectionStocks = connectionStocks;
    this.drivesLists = drivesLists;
    this.stepStocks = stepStocks;
    this.timeStocks = timeStocks;
    this.titleChunk = titleChunk;
    this.uinfoStocks = uinfoStocks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this order and the first null breaks out, so only that one id is reported
    // even if later views are also absent.
    missingId: {
      id = R.id.bbtns_box;
      LinearLayout bbtnsBox = ViewBindings.findChildViewById(rootView, id);
      if (bbtnsBox == null) {
        break missingId;
      }

      id = R.id.blist_box;
      RelativeLayout blistBox = ViewBindings.findChildViewById(rootView, id);
      if (blistBox == null) {
        break missingId;
      }

      id = R.id.connection_stocks;
      TextView connectionStocks = ViewBindings.findChildViewById(rootView, id);
      if (connectionStocks == null) {
        break missingId;
      }

      id = R.id.drives_lists;
      ListView drivesLists = ViewBindings.findChildViewById(rootView, id);
      if (drivesLists == null) {
        break missingId;
      }

      id = R.id.step_stocks;
      TextView stepStocks = ViewBindings.findChildViewById(rootView, id);
      if (stepStocks == null) {
        break missingId;
      }

      id = R.id.time_stocks;
      TextView timeStocks = ViewBindings.findChildViewById(rootView, id);
      if (timeStocks == null) {
        break missingId;
      }

      id = R.id.title_chunk;
      // Found as a plain View because only its id is known here; TitleLayoutBinding.bind then
      // searches inside it for its own children.
      View titleChunk = ViewBindings.findChildViewById(rootView, id);
      if (titleChunk == null) {
        break missingId;
      }
      // Runs before uinfo_stocks is looked up, so any exception it raises comes ahead of this
      // method's own missing-view error for uinfo_stocks.
      TitleLayoutBinding binding_titleChunk = TitleLayoutBinding.bind(titleChunk);

      id = R.id.uinfo_stocks;
      TextView uinfoStocks = ViewBindings.findChildViewById(rootView, id);
      if (uinfoStocks == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here,
      // after all lookups passed.
      return new ActivityBluetoothBinding((LinearLayout) rootView, bbtnsBox, blistBox,
          connectionStocks, drivesLists, stepStocks, timeStocks, binding_titleChunk, uinfoStocks);
    }
    // id is still that of the failed lookup, so the message names the missing view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
