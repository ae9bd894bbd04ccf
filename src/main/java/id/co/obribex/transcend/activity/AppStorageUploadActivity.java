/*
 * Previews a list of attachments one at a time, lets the user edit each attachment's description,
 * and uploads them all to the server one after another. initialize loads the list from Helper's
 * item params, and the page index decides which attachment setPreviewAttachment shows: images
 * through Glide, videos through UniversalVideoView, and anything else as a generic file view. A
 * TextWatcher writes the description field back into the attachment at the current page. The
 * upload button starts a chain: each successful uploadImageWithProgress response with code 200
 * starts the next upload, until every attachment is sent and onBackPressed is called. Video
 * playback position is captured in onPause and kept across recreation through the instance-state
 * bundle.
 */
package id.co.obribex.transcend.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.ActivityAppStorageUploadBinding;
import id.co.obribex.transcend.helper.CustomProgress;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.ProgressRequestBody;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.AppStorage;
import id.co.obribex.transcend.model.Attachment;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as its own video view callback, for fullscreen switching and logging, and as the upload
 * progress listener for each ProgressRequestBody it creates.
 */
public class AppStorageUploadActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback, ProgressRequestBody.UploadCallbacks {

    private static final String TAG = "App Storage";
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * Playback position captured in onPause and restored from the bundle; the start button seeks
     * to it only when it is above zero.
     */
    private int mSeekPosition;
    private int cachedHeight;
    private boolean isFullscreen;
    private ActivityAppStorageUploadBinding binding;
    private final List<AppStorage> appStorageList = new ArrayList<>();
    /**
     * Replaced in initialize by the list stored under "Attachments"; its size fixes totalPage for
     * the life of the activity.
     */
    private List<Attachment> attachmentList = new ArrayList<>();
    /**
     * Zero-based index of the attachment being previewed; the counter text shows it plus one.
     */
    private int page = 0;
    private int totalPage = 0;
    private CustomProgress customProgress;
    private int percent;
    /**
     * Index of the next attachment to send, which also equals the number of uploads already
     * accepted in the current run.
     */
    private int upload = 0;
    private final int INDEX_UPLOAD = 0;
    private APIInterface apiInterface;
    private String path;
    /**
     * A new instance is made on each upload call, and only the ProgressRequestBody callbacks below
     * update it.
     */
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, so this line has to stay
        // ahead of the inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        binding = ActivityAppStorageUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBase();
        initialize();
    }

    public void initialize(){
        mVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.media_controller);
        // Unchecked cast: the stored item must be a List of Attachment, and it must not be null,
        // because size is called on it next.
        attachmentList = (List<Attachment>) Helper.getItemParam("Attachments");
        totalPage = attachmentList.size();
        countAttachment();
        setPreviewAttachment(page);
        binding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index; with 3 attachments, page moves 0 to 1 to 2 and no
                // further.
                if(page < totalPage - 1) {
                    page++;
                    countAttachment();
                    // page is incremented before setText, so the TextWatcher this triggers writes
                    // the text back into the newly shown attachment, not the previous one.
                    binding.edtDesc.setText(attachmentList.get(page).getFile_desc());
                    setPreviewAttachment(page);
                }
            }
        });

        binding.imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back only from page 1 or higher, so page never drops below zero.
                if(page <= totalPage - 1 && page != 0){
                    page--;
                    countAttachment();
                    binding.edtDesc.setText(attachmentList.get(page).getFile_desc());
                    setPreviewAttachment(page);
                }
            }
        });

        binding.lback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.edtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the description on the model as the user types; the upload later reads it
                // through getFile_desc.
                attachmentList.get(page).setFile_desc(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setPreviewAttachment(int position){

        // The type is decided from the URI, and each branch shows exactly one of the three preview
        // areas.
        if(Helper.isImage(this, attachmentList.get(position).getImgUri())) {
            binding.videoLayout.setVisibility(View.GONE);
            binding.imgFile.setVisibility(View.VISIBLE);
            binding.fileAttachment.setVisibility(View.GONE);
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.logo_transcends)
                            .error(R.drawable.logo_transcends)).load(attachmentList.get(position).getImgUri())
                    .centerCrop()
                    .dontAnimate()
                    .into(binding.imgFile);
        }else if(Helper.isVideo(this, attachmentList.get(position).getImgUri())){
            // Stored so the start button can show the file name as the controller title.
            this.path = attachmentList.get(position).getImgUri().getPath();
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.imgFile.setVisibility(View.GONE);
            binding.fileAttachment.setVisibility(View.GONE);
            setVideo();
        }else{
            binding.videoLayout.setVisibility(View.GONE);
            binding.imgFile.setVisibility(View.GONE);
            binding.fileAttachment.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every page change, but the upload always begins at the
        // first attachment, whichever page is on screen.
        binding.btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload = INDEX_UPLOAD;
                customProgress = CustomProgress.getInstance();
                // Integer division: 3 attachments give 33. The bar is reset to 0 right after, and
                // later values come from onResponse.
                percent = 100 / attachmentList.size();
                customProgress.showProgress(AppStorageUploadActivity.this, "Uploading..",false);
                customProgress.setProgressValue(0);
                // Shows "0/3" for 3 attachments before the first request finishes.
                customProgress.setProgressText("Uploading..", upload +"/"+ totalPage);
                uploadImageWithProgress(attachmentList.get(upload));
            }
        });
    }

    private void setVideo(){
        mVideoView.setMediaController(binding.mediaController);
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);

        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resumes from the position saved in onPause or restored from the bundle, instead
                // of starting over.
                if (mSeekPosition > 0) {
                    mVideoView.seekTo(mSeekPosition);
                }
                mVideoView.start();

                binding.mediaController.setTitle(Helper.getFileNameFromURL(path));
                binding.start.setVisibility(View.GONE);

            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "onCompletion ");
            }
        });

    }

    @Override
    protected void onPause(){
        super.onPause();

        Log.d(TAG, "onPause ");

        // The position is saved only while playing, so a paused video keeps the last saved value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
        // Stores the value captured in onPause, not the current position that the log line above
        // reports.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = binding.videoLayout.getLayoutParams();
            // The height is remembered before it is overwritten with MATCH_PARENT, so leaving
            // fullscreen can restore the original size.
            this.cachedHeight = layoutParams.height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.videoLayout.setLayoutParams(layoutParams);

        } else {
            ViewGroup.LayoutParams layoutParams = binding.videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // cachedHeight is the height the video area had before it went fullscreen.
            layoutParams.height = this.cachedHeight;
            binding.videoLayout.setLayoutParams(layoutParams);

        }

        // The action bar is hidden while the video is fullscreen and shown again when fullscreen
        // ends.
        switchTitleBar(!isFullscreen);
    }

    private void switchTitleBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video; only a second press reaches the normal back
        // handling.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    private void setVideoAreaSize(){
        // Posting defers the work until the layout has run, so the layout params exist when they
        // are changed and the URI is set.
        binding.videoLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.videoLayout.getWidth();
                ViewGroup.LayoutParams layoutParams = binding.videoLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.videoLayout.setLayoutParams(layoutParams);

                // Reads page, which equals the position passed to setPreviewAttachment, because
                // each page change updates page first.
                mVideoView.setVideoURI(attachmentList.get(page).getImgUri());
                mVideoView.requestFocus();

            }
        });
    }

    public void countAttachment(){
        binding.txtSize.setText("Attachment " + (page+1) + "/" + totalPage);
    }

    /**
     * Sends a single attachment as a multipart part named "attachment", wrapped in a
     * ProgressRequestBody so bytes written report back here. onResponse calls this method again
     * for the next index, so the requests run strictly one after another.
     */
    public void uploadImageWithProgress(Attachment file) {
        progressBar = new ProgressBar(this);
        ProgressRequestBody requestBody = new ProgressRequestBody(file.getFile(), file.getMimeType(), this);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("attachment", file.getFile_name(), requestBody);

        Retrofit retrofit = RetrofitAPIClient.getClient(this);
        apiInterface = retrofit.create(APIInterface.class);

        // A null description is sent as an empty text/plain part.
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file.getFile_desc() == null ? "" : file.getFile_desc());

        apiInterface.uploadImage(description, imgFile).enqueue(new Callback<WSMessage>() {

            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    upload++;
                    WSMessage wsMessage = response.body();

                    // Final attachment: with totalPage 3, upload reaches 3 after the third
                    // success, and 3 > 2.
                    if(upload > totalPage - 1){
                        customProgress.hideProgress();

                        // A 200 code in the body closes the screen; any other code shows the
                        // server message. The HTTP status alone is not enough.
                        if(wsMessage.getCode() == 200){
                            onBackPressed();
                            setToast("Upload Completed");
                        }else{
                            setToast(wsMessage.getMessage());
                        }
                    }else{
                        if(wsMessage.getCode() == 200){
                            // After 1 of 3 uploads, percent is 100/3 = 33; after 2, it is 200/3 =
                            // 66.
                            percent = ((upload * 100) / totalPage);

                            customProgress.setProgressValue(percent);
                            customProgress.setProgressText("Uploading..", upload +"/"+ totalPage);
                            // The next request starts only after this one is confirmed, so a
                            // failure anywhere stops the remaining attachments.
                            uploadImageWithProgress(attachmentList.get(upload));

                        }else{
                            customProgress.hideProgress();
                            setToast(wsMessage.getMessage());
                        }
                    }
                }
                else{
                    // A non-2xx status ends the chain. The next button press restarts from the
                    // first attachment, because upload is reset there.
                    call.cancel();
                    Snackbar.make(binding.lParent, "Upload failed", Snackbar.LENGTH_SHORT).show();
                    customProgress.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                Snackbar.make(binding.lParent, "Upload failed", Snackbar.LENGTH_SHORT).show();
                customProgress.hideProgress();
            }
        });
    }


    @Override
    public void onProgressUpdate(int percentage) {
        // Receives per-request byte progress from ProgressRequestBody, separate from the overall
        // dialog percentage set in onResponse.
        progressBar.setProgress(percentage);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Marks the current request body as fully written.
        progressBar.setProgress(100);
    }
}
