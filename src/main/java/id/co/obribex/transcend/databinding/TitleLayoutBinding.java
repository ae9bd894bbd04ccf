/*
 * Holds references to the views of the title_layout layout under a LinearLayout root: left and
 * right image views, a RelativeLayout named titleBack and the titles text view. Both inflate
 * methods inflate the layout and pass the root to bind, and bind can also wrap a view inflated
 * elsewhere. Each of the four children is looked up by id, and the holder is built only when all
 * are found.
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

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView rightBtn;

  /**
   * A child of the root found by id in bind, not the root itself.
   */
  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView titles;

  private TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftBtn,
      @NonNull ImageView rightBtn, @NonNull RelativeLayout titleBack, @NonNull TextView titles) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleBack = titleBack;
    this.titles = titles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      return new TitleLayoutBinding((LinearLayout) rootView, leftBtn, rightBtn, titleBack, titles);
    }
    // Reached only by a break, so id is the first of left_btn, right_btn, title_back and titles
    // that was not found; getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
