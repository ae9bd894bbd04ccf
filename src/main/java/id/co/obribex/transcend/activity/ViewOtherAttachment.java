/*
 * Shows one attachment read from Helper's item store under the key "Attachment", choosing the
 * display from the start of its MIME type. Images load into the image view, and videos into the
 * video view with playback held until the start button is tapped. Every other type is handed to
 * another app through a view intent, and this screen finishes straight away. On the image and
 * video screens, Delete enqueues a server request whose callback closes the screen on success and
 * shows an error otherwise. onPause pauses any video that is playing.
 */
package id.co.obribex.transcend.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import id.co.obribex.transcend.databinding.DialogAttachmentBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.Attachment;
import id.co.obribex.transcend.model.WSMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views the attachment AppStorageFragment left under "Attachment": an image in place, a video in
 * the video view, any other file handed to the app that opens its link. Delete removes it on the
 * server and closes.
 */
public class ViewOtherAttachment extends BaseActivity {

    private DialogAttachmentBinding binding;
    private Attachment attachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        binding = DialogAttachmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBase();

        // An Attachment must be stored under this key before launch; without one, the getLink call
        // right after this line throws.
        attachment = (Attachment) Helper.getItemParam("Attachment");
        Uri uri = Uri.parse(attachment.getLink());
        // The type the server keeps for the file; the link itself carries no extension.
        String mimeType = String.valueOf(attachment.getMimeType());
        // A null type becomes the text "null" above and matches neither prefix, so it goes to the
        // last branch.
        if (mimeType.startsWith("image/")) {
            binding.videoLayout.setVisibility(View.GONE);
            loadImage(binding.imgFile, attachment.getLink());
        } else if (mimeType.startsWith("video/")) {
            binding.imgFile.setVisibility(View.GONE);
            binding.videoView.setMediaController(binding.mediaController);
            binding.videoView.setVideoURI(uri);
            binding.start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.videoView.start();
                    binding.mediaController.setTitle(attachment.getDescription());
                    binding.start.setVisibility(View.GONE);
                }
            });
        } else {
            // If no app accepts the link with this type, startActivity throws and only a toast
            // appears; finish runs either way.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, attachment.getMimeType()));
            } catch (ActivityNotFoundException e) {
                setToast("No Application available to open this file");
            }
            finish();
        }

        binding.btnClose.setOnClickListener(view -> finish());
        // The request is enqueued first, but Retrofit posts its callback to the main thread, so
        // the callback runs only after this handler, including openDialogProgress, has returned.
        binding.btnDelete.setOnClickListener(view -> {
            deleteAttachment();
            openDialogProgress();
        });
    }

    private void deleteAttachment() {
        apiInterface = RetrofitAPIClient.getClient(this).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.deleteAttachment(attachment.getId());
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // Both outcomes dismiss the inherited dialog. Only a 2xx status closes the screen;
                // any other status leaves it open under an error.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    finish();
                } else {
                    openDialogInformation("", "Internal Server Error", null);
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }
}
