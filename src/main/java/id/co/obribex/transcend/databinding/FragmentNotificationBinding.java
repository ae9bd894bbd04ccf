/*
 * Wraps the fragment_notification layout so its views are reachable through typed final fields.
 * inflate creates the root and passes it to bind, which resolves each id in order and throws a
 * NullPointerException naming the first one missing. One field, lparent, is the root itself, taken
 * by cast instead of by lookup.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Same object as rootView, so getRoot and lparent return the identical view.
   */
  @NonNull
  public final RelativeLayout lparent;

  /**
   * Found as a RecyclerView; the binding sets neither an adapter nor a layout manager, so callers
   * have to supply both.
   */
  @NonNull
  public final RecyclerView rvNotif;

  @NonNull
  public final TextView txt;

  @NonNull
  public final View view4;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout lparent,
      @NonNull RecyclerView rvNotif, @NonNull TextView txt, @NonNull View view4) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.lparent = lparent;
    this.rvNotif = rvNotif;
    this.txt = txt;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw with id holding the failing id, so the first missing
    // id in check order is the one reported.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // No id is assigned for lparent, because the root itself is used. A root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      RelativeLayout lparent = (RelativeLayout) rootView;

      id = R.id.rvNotif;
      RecyclerView rvNotif = ViewBindings.findChildViewById(rootView, id);
      if (rvNotif == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((RelativeLayout) rootView, emptyLayout, lparent,
          rvNotif, txt, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
