/*
 * Connects the activity_splash layout to typed view references. inflate builds the tree from that
 * layout, and bind finds the icon, an image, the loading indicator and two text views under the
 * ConstraintLayout root. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frogobox.loadingindicator.FrogoLoadingIndicatorView;

import id.co.obribex.transcend.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrogoLoadingIndicatorView indicator;

  /**
   * Same object as rootView; bind takes it from the argument instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout lParent;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtVersion;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imageView2, @NonNull FrogoLoadingIndicatorView indicator,
      @NonNull ConstraintLayout lParent, @NonNull TextView textView2, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView2 = imageView2;
    this.indicator = indicator;
    this.lParent = lParent;
    this.textView2 = textView2;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters. The root is added to it by hand when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator is a view class from the frogobox loading indicator library. If the view
      // with this id is of another class, the assignment fails with ClassCastException rather than
      // taking the null branch.
      FrogoLoadingIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      ConstraintLayout lParent = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, icon, imageView2, indicator,
          lParent, textView2, txtVersion);
    }
    // Only reached after a break; id then holds the first missing view's id, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
