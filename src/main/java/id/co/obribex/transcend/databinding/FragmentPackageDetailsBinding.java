/*
 * Binds the package-details layout: a ScrollView root with a close icon and a title text, both
 * found by id with the icon checked first. bind throws a NullPointerException naming whichever of
 * the two is missing first.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * View binding for fragment_package_details: the package details text with its title and close
 * icon.
 */
public final class FragmentPackageDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView title;

  private FragmentPackageDetailsBinding(@NonNull ScrollView rootView, @NonNull ImageView imgClose,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand only when asked, so the binding's root is always the layout
   * itself, never parent. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id of the view that was not found.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a ScrollView.
      return new FragmentPackageDetailsBinding((ScrollView) rootView, imgClose, title);
    }
    // Only the first missing view is named; the title is not checked once the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
