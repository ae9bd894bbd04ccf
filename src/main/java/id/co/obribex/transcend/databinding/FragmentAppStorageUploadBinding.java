/*
 * Gives typed, non-null access to the views of the fragment_app_storage_upload layout, whose root
 * ConstraintLayout holds a button, images, a text field, a label and a video view with its
 * controller. Both inflate overloads end in bind. bind looks up each required child by id and only
 * then calls the private constructor. A missing child stops the lookup at the first gap and raises
 * a NullPointerException naming that id.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import id.co.obribex.transcend.R;

/**
 * Instances come only from bind, so callers can read any public field without a null check.
 */
public final class FragmentAppStorageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final ImageView start;

  @NonNull
  public final EditText txtFile;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final UniversalVideoView videoView;

  private FragmentAppStorageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpload, @NonNull ImageView imgFile, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrev, @NonNull UniversalMediaController mediaController,
      @NonNull RelativeLayout r1, @NonNull ImageView start, @NonNull EditText txtFile,
      @NonNull TextView txtSize, @NonNull FrameLayout videoLayout,
      @NonNull UniversalVideoView videoView) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.imgFile = imgFile;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.mediaController = mediaController;
    this.r1 = r1;
    this.start = start;
    this.txtFile = txtFile;
    this.txtSize = txtSize;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppStorageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppStorageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left false and done by hand below, so inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_app_storage_upload, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppStorageUploadBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out of this block without
    // trying the rest. For example, if btnUpload and imgFile are found but imgNext is not, id is
    // R.id.imgNext when the break happens.
    missingId: {
      id = R.id.btnUpload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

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

      id = R.id.txtFile;
      EditText txtFile = ViewBindings.findChildViewById(rootView, id);
      if (txtFile == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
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

      // Reached only when all eleven children were found. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentAppStorageUploadBinding((ConstraintLayout) rootView, btnUpload, imgFile,
          imgNext, imgPrev, mediaController, r1, start, txtFile, txtSize, videoLayout, videoView);
    }
    // getResourceName yields a name of the form package:id/entry, so the imgNext case above gives
    // a message ending in :id/imgNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
