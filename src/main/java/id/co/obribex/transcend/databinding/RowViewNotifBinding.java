/*
 * Binds one notification row: a LinearLayout root with a map image and three text views, found by
 * id in field order. bind throws naming the first of the four it cannot find, so a returned
 * binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * View binding for row_view_notif: one notification row with its map icon.
 */
public final class RowViewNotifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final TextView txtSender;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private RowViewNotifBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMap,
      @NonNull TextView txtSender, @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgMap = imgMap;
    this.txtSender = txtSender;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the root layout parameters from parent without
   * adding it, which suits list rows that their container adds later. Passing true adds the row at
   * once and needs a non-null parent.
   */
  @NonNull
  public static RowViewNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewNotifBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so the break leaves the missing view's id for the message.
    missingId: {
      id = R.id.imgMap;
      ImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.txtSender;
      TextView txtSender = ViewBindings.findChildViewById(rootView, id);
      if (txtSender == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RowViewNotifBinding((LinearLayout) rootView, imgMap, txtSender, txtTime, txtTitle);
    }
    // getResourceName gives the package:id/name text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
