/*
 * Connects the app-storage layout to a back button, an empty-state layout, a floating add button
 * and a gallery RecyclerView. inflate builds the tree from R.layout.fragment_app_storage and
 * passes its root to bind. bind finds the four children by id and fails on the first missing one.
 * The root is exposed as a RelativeLayout through getRoot.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.obribex.transcend.R;

public final class FragmentAppStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBackMenu;

  /**
   * Found together with rvGallery, but the binding does not switch between them. Showing one or
   * the other is left to callers.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FloatingActionButton fabBtnAdd;

  @NonNull
  public final RecyclerView rvGallery;

  private FragmentAppStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBackMenu, @NonNull LinearLayout emptyLayout,
      @NonNull FloatingActionButton fabBtnAdd, @NonNull RecyclerView rvGallery) {
    this.rootView = rootView;
    this.btnBackMenu = btnBackMenu;
    this.emptyLayout = emptyLayout;
    this.fabBtnAdd = fabBtnAdd;
    this.rvGallery = rvGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root with addView when asked, so it is never
    // attached twice.
    View root = inflater.inflate(R.layout.fragment_app_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If emptyLayout and rvGallery were both absent, only
    // emptyLayout is named.
    missingId: {
      id = R.id.btnBackMenu;
      MaterialButton btnBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMenu == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fabBtnAdd;
      FloatingActionButton fabBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabBtnAdd == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      // Needs the layout's root to be a RelativeLayout, or the cast throws a ClassCastException
      // instead of the missing-view error.
      return new FragmentAppStorageBinding((RelativeLayout) rootView, btnBackMenu, emptyLayout,
          fabBtnAdd, rvGallery);
    }
    // Turns the recorded id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
