/*
 * Binds the cart screen layout, a LinearLayout holding an image, a toolbar, a plain view and a
 * WebView, to typed final fields. inflate loads the layout and passes its root to bind. bind looks
 * up the four children by id in order and throws with the first absent id's resource name. When
 * all four are found, it returns a binding whose fields never change.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Typed as plain View, so any widget under that id satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WebView webView;

  private ActivityCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout toolbar, @NonNull View view, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.toolbar = toolbar;
    this.view = view;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Stops at the first absent view in the order imgLogo, toolbar, view, webView, so only that id
    // is reported.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups
      // succeeded.
      return new ActivityCartBinding((LinearLayout) rootView, imgLogo, toolbar, view, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
