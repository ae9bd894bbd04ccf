/*
 * Binds the views of the app storage upload screen layout to typed, final fields so callers reach
 * each widget without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up every required child by id in a fixed order and builds the object only when all of them
 * are present. Otherwise it throws with the resource name of the first absent id. The private
 * constructor sets every field once, and none of them changes afterwards.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityAppStorageUploadBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind fills both this and lParent from the
   * same root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final ImageView fileAttachment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same
   * instance as rootView.
   */
  @NonNull
  public final ConstraintLayout lParent;

  @NonNull
  public final LinearLayout lback;

  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final UniversalVideoView videoView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private ActivityAppStorageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpload, @NonNull EditText edtDesc,
      @NonNull ImageView fileAttachment, @NonNull ImageView imageView, @NonNull ImageView imgFile,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev, @NonNull ConstraintLayout lParent,
      @NonNull LinearLayout lback, @NonNull UniversalMediaController mediaController,
      @NonNull RelativeLayout r1, @NonNull ImageView start, @NonNull TextView textView,
      @NonNull TextView txtSize, @NonNull FrameLayout videoLayout,
      @NonNull UniversalVideoView videoView) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.edtDesc = edtDesc;
    this.fileAttachment = fileAttachment;
    this.imageView = imageView;
    this.imgFile = imgFile;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.lParent = lParent;
    this.lback = lback;
    this.mediaController = mediaController;
    this.r1 = r1;
    this.start = start;
    this.textView = textView;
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
  public static ActivityAppStorageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppStorageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses parent only to build layout params and returns
    // the layout's own root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_app_storage_upload, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppStorageUploadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The block only completes normally through the return at its end, so reaching the code after
    // it means a lookup failed. Lookups run in the order shown: if both btnUpload and videoView
    // are absent, btnUpload is the one reported.
    missingId: {
      id = R.id.btnUpload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.fileAttachment;
      ImageView fileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The root is cast rather than searched for; if the layout's root is not a ConstraintLayout
      // this throws ClassCastException instead of the missing-view error.
      ConstraintLayout lParent = (ConstraintLayout) rootView;

      id = R.id.lback;
      LinearLayout lback = ViewBindings.findChildViewById(rootView, id);
      if (lback == null) {
        break missingId;
      }

      // The resource id is spelled with an underscore while the field is camel case, so the layout
      // must declare media_controller, not mediaController.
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      return new ActivityAppStorageUploadBinding((ConstraintLayout) rootView, btnUpload, edtDesc,
          fileAttachment, imageView, imgFile, imgNext, imgPrev, lParent, lback, mediaController, r1,
          start, textView, txtSize, videoLayout, videoView);
    }
    // id still holds the value of the lookup that broke out, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
