/*
 * Binds the include_title layout, whose root is a Toolbar, to typed fields for its buttons, images
 * and title views. Callers either inflate the layout or pass an existing view to bind. Both paths
 * end in bind, which looks up every required child and only then calls the private constructor. A
 * returned instance therefore always holds all nine views. A missing child stops binding with a
 * NullPointerException naming that id.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.watch.RxRunTextView;

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageButton imgBtnRight;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout toolbarBack;

  @NonNull
  public final RxRunTextView toolbarTitle;

  @NonNull
  public final TextView tvFinish;

  /**
   * Same object as the one getRoot returns, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final Toolbar watchToolbar;

  private IncludeTitleBinding(@NonNull Toolbar rootView, @NonNull Button btnRight,
      @NonNull ImageView imgBack, @NonNull ImageButton imgBtnRight, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull RelativeLayout toolbarBack,
      @NonNull RxRunTextView toolbarTitle, @NonNull TextView tvFinish,
      @NonNull Toolbar watchToolbar) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.imgBack = imgBack;
    this.imgBtnRight = imgBtnRight;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvFinish = tvFinish;
    this.watchToolbar = watchToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout params from a container and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; parent only supplies layout params. A true attachToParent needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // set to the first missing view in this order and jumps to the throw below.
    missingId: {
      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_btn_right;
      ImageButton imgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRight == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      RxRunTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A root that is not a Toolbar fails here with
      // ClassCastException, which happens only after all eight child checks have passed.
      Toolbar watchToolbar = (Toolbar) rootView;

      return new IncludeTitleBinding((Toolbar) rootView, btnRight, imgBack, imgBtnRight, imgLeft,
          imgRight, toolbarBack, toolbarTitle, tvFinish, watchToolbar);
    }
    // getResourceName gives the full resource name, so if img_back is absent the message ends with
    // the package-qualified name for id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
