/*
 * Binds the measure_item layout, rooted at a RelativeLayout, to eight typed child fields for the
 * day, time and reading views. inflate loads the layout and hands it to bind. bind looks up each
 * child in a fixed order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class MeasureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dayImg;

  @NonNull
  public final TextView mBlood;

  @NonNull
  public final TextView mDayVal;

  @NonNull
  public final TextView mHeart;

  @NonNull
  public final LinearLayout mItemBox;

  @NonNull
  public final TextView mSpo;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final ImageView timeImg;

  private MeasureItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dayImg,
      @NonNull TextView mBlood, @NonNull TextView mDayVal, @NonNull TextView mHeart,
      @NonNull LinearLayout mItemBox, @NonNull TextView mSpo, @NonNull TextView mTime,
      @NonNull ImageView timeImg) {
    this.rootView = rootView;
    this.dayImg = dayImg;
    this.mBlood = mBlood;
    this.mDayVal = mDayVal;
    this.mHeart = mHeart;
    this.mItemBox = mItemBox;
    this.mSpo = mSpo;
    this.mTime = mTime;
    this.timeImg = timeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. Attaching
    // is done by hand, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.measure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasureItemBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the constructor and lands on the throw, with id still holding the id
    // whose lookup failed. For example, if m_heart is absent, dayImg, mBlood and mDayVal are found
    // first and the message names m_heart.
    missingId: {
      id = R.id.day_img;
      ImageView dayImg = ViewBindings.findChildViewById(rootView, id);
      if (dayImg == null) {
        break missingId;
      }

      id = R.id.m_blood;
      TextView mBlood = ViewBindings.findChildViewById(rootView, id);
      if (mBlood == null) {
        break missingId;
      }

      id = R.id.m_day_val;
      TextView mDayVal = ViewBindings.findChildViewById(rootView, id);
      if (mDayVal == null) {
        break missingId;
      }

      id = R.id.m_heart;
      TextView mHeart = ViewBindings.findChildViewById(rootView, id);
      if (mHeart == null) {
        break missingId;
      }

      id = R.id.m_item_box;
      LinearLayout mItemBox = ViewBindings.findChildViewById(rootView, id);
      if (mItemBox == null) {
        break missingId;
      }

      id = R.id.m_spo;
      TextView mSpo = ViewBindings.findChildViewById(rootView, id);
      if (mSpo == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.time_img;
      ImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      // The root is cast only here, after every child check, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new MeasureItemBinding((RelativeLayout) rootView, dayImg, mBlood, mDayVal, mHeart,
          mItemBox, mSpo, mTime, timeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
