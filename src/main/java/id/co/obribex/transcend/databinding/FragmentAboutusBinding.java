/*
 * Connects the about-us layout to typed view fields. inflate builds the tree from
 * R.layout.fragment_aboutus and passes its root to bind, which finds each required child by id and
 * hands them to the private constructor. bind can also be called alone on a view that was already
 * inflated from this layout. getRoot returns the top NestedScrollView.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentAboutusBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout footerText;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgRectangle;

  @NonNull
  public final ImageView imgTriangle;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView txtClickHere;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private FragmentAboutusBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout footerText, @NonNull ImageView imgDot, @NonNull ImageView imgHeader,
      @NonNull ImageView imgLine, @NonNull ImageView imgRectangle, @NonNull ImageView imgTriangle,
      @NonNull LinearLayout l1, @NonNull TextView txtClickHere) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.imgDot = imgDot;
    this.imgHeader = imgHeader;
    this.imgLine = imgLine;
    this.imgRectangle = imgRectangle;
    this.imgTriangle = imgTriangle;
    this.l1 = l1;
    this.txtClickHere = txtClickHere;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters from it.
    // Attaching stays false here, and the next lines do it with addView, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.fragment_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both img_dot and l1 were absent,
    // the message would name img_dot only.
    missingId: {
      id = R.id.footerText;
      LinearLayout footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_rectangle;
      ImageView imgRectangle = ViewBindings.findChildViewById(rootView, id);
      if (imgRectangle == null) {
        break missingId;
      }

      id = R.id.img_triangle;
      ImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgTriangle == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.txtClickHere;
      TextView txtClickHere = ViewBindings.findChildViewById(rootView, id);
      if (txtClickHere == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a NestedScrollView. Any other root type fails here
      // with a ClassCastException, not with the missing-view message.
      return new FragmentAboutusBinding((NestedScrollView) rootView, footerText, imgDot, imgHeader,
          imgLine, imgRectangle, imgTriangle, l1, txtClickHere);
    }
    // Reached only through a break. getResourceName turns the int id into a full name such as
    // id.co.obribex.transcend:id/img_dot for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
