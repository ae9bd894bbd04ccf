/*
 * Binds the dialog_attachment layout, a RelativeLayout root, to nine child views. These are two
 * Buttons, two ImageViews, a FrameLayout, l1, r1, and a UniversalVideoView with a
 * UniversalMediaController from the universalvideoview library. inflate builds the tree and passes
 * it to bind, which finds every child by id in a fixed order. bind either returns a binding
 * holding all nine or throws a NullPointerException naming the first id it could not find. All
 * fields are final, so each instance stays tied to the one tree it was bound to.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import id.co.obribex.transcend.R;

public final class DialogAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final LinearLayout l1;

  /**
   * The lookup's result type is inferred from this field, so the view with id media_controller
   * must be a UniversalMediaController or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Like mediaController, typed to the library class, so the videoView id must name a
   * UniversalVideoView in the layout.
   */
  @NonNull
  public final UniversalVideoView videoView;

  private DialogAttachmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnDelete, @NonNull ImageView imgFile, @NonNull LinearLayout l1,
      @NonNull UniversalMediaController mediaController, @NonNull RelativeLayout r1,
      @NonNull ImageView start, @NonNull FrameLayout videoLayout,
      @NonNull UniversalVideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.imgFile = imgFile;
    this.l1 = l1;
    this.mediaController = mediaController;
    this.r1 = r1;
    this.start = start;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing false keeps the returned view the inflated
    // root.
    View root = inflater.inflate(R.layout.dialog_attachment, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      // The nine lookups run in field order, so btnClose is reported ahead of any later missing
      // view such as videoView.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // The id resource is media_controller while the field is mediaController; a maintainer
      // searching the layout must use the underscored id.
      id = R.id.media_controller;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      UniversalVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child was found.
      return new DialogAttachmentBinding((RelativeLayout) rootView, btnClose, btnDelete, imgFile,
          l1, mediaController, r1, start, videoLayout, videoView);
    }
    // Reached only by a break; a missing videoView, for instance, gives a message ending in
    // :id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
