/*
 * Lists the user's server-stored attachments in a two-column grid and lets the user add, open and
 * delete them. Every network call here follows the same order: it enqueues the Retrofit request
 * and then opens the base class's progress dialog, and the callback dismisses that dialog before
 * it acts on the reply. The list is fetched again on each resume and after each successful delete.
 * Picked files go through toAttachment, which copies each one into the cache dir, and are then
 * passed on through Helper's item params before MainActivity opens the upload screen.
 */
package id.co.obribex.transcend.fragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.adapter.AppStorageAdapter;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.FragmentAppStorageBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Attachment;
import id.co.obribex.transcend.model.WSMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "My folder": the user's attachments from the server, reloaded on every resume so uploads show
 * up. Add picks files for AppStorageUploadActivity, a tap views one, a long press deletes it.
 */
public class AppStorageFragment extends BaseFragment implements IOnBackPressed {
    private FragmentAppStorageBinding binding;
    protected View rootView;
    /**
     * This is the same list instance the adapter was built with, so each refresh clears and
     * refills it in place and then notifies the adapter; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private final List<Attachment> attachmentList = new ArrayList<>();
    private AppStorageAdapter appStorageAdapter;

    /**
     * The picked files are copied into the cache dir, since the upload body needs a File, and
     * handed to AppStorageUploadActivity under "Attachments".
     */
    private final ActivityResultLauncher<String> pickFiles = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(), uris -> {
                // GetMultipleContents gives back an empty list when the picker is closed without a
                // choice, so in that case nothing is stored and no screen is opened.
                if (uris.isEmpty()) {
                    return;
                }
                List<Attachment> picked = new ArrayList<>();
                // One unreadable file aborts the whole batch: nothing is stored or passed on, but
                // the files already copied into the cache dir stay there.
                try {
                    for (Uri uri : uris) {
                        picked.add(toAttachment(uri));
                    }
                } catch (IOException e) {
                    setToast("Cannot read the selected file");
                    return;
                }
                Helper.setItemParam(Constants.ATTACHMENTS, picked);
                ((MainActivity) getActivity()).callAppStorageUploadActivity();
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAppStorageBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        // The adapter is given this fragment so it can reach the public viewAttachment and
        // openDialogDelete methods.
        appStorageAdapter = new AppStorageAdapter(attachmentList, this);
        binding.rvGallery.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvGallery.setAdapter(appStorageAdapter);
        binding.fabBtnAdd.setOnClickListener(view -> pickFiles.launch("*/*"));
        // Routing through the dispatcher makes the on-screen back button behave the same as the
        // system back key.
        binding.btnBackMenu.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();
        // The progress dialog is opened after the enqueue. Retrofit delivers its callbacks on the
        // main thread, so the callback cannot run before onResume returns, and the dialog field is
        // therefore always set when onResponse dismisses it.
        getAttachment();
        openDialogProgress();
    }

    /**
     * The reply's data is serialized back to JSON and parsed as Attachment[], which turns whatever
     * getData holds into typed Attachment objects.
     */
    private void getAttachment() {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getAttachment();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // The dialog is dismissed before the result is checked, so it closes on both
                // branches.
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    String json = new Gson().toJson(response.body().getData());
                    attachmentList.clear();
                    attachmentList.addAll(Arrays.asList(new Gson().fromJson(json, Attachment[].class)));
                    appStorageAdapter.notifyDataSetChanged();
                    // Only one of the empty placeholder and the grid is visible at a time: an
                    // empty list shows the placeholder and any other list shows the grid.
                    binding.emptyLayout.setVisibility(attachmentList.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.rvGallery.setVisibility(attachmentList.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    // An unsuccessful reply or an empty body leaves the current list and its
                    // visibility as they were.
                    openDialogInformation("", "Data not found", null);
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

    public void viewAttachment(Attachment attachment) {
        // The viewer screen opened next reads the attachment from the key "Attachment".
        Helper.setItemParam("Attachment", attachment);
        ((MainActivity) getActivity()).callViewOtherAttachmentActivity();
    }

    public void openDialogDelete(Attachment attachment) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Delete " + attachment.getDescription() + " ?")
                .setPositiveButton("Delete", (d, which) -> {
                    // The delete is enqueued first and the progress dialog opened second, and
                    // deleteAttachment's callback closes that dialog.
                    deleteAttachment(attachment);
                    openDialogProgress();
                })
                .setNegativeButton("Cancel", (d, which) -> d.cancel())
                .create()
                .show();
    }

    /**
     * A successful delete triggers a fresh fetch instead of removing the item locally, so the grid
     * always matches what the server returns.
     */
    private void deleteAttachment(Attachment attachment) {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.deleteAttachment(attachment.getId());
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // The delete's dialog has already been dismissed; a new one is opened here for
                    // the reload, and getAttachment's callback dismisses it.
                    getAttachment();
                    openDialogProgress();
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

    /**
     * The name comes from the provider's DISPLAY_NAME, or else from the last part of the URI path.
     * The MIME type comes from the resolver, or else from the name's extension, so "report.pdf"
     * gives "application/pdf"; an unknown extension leaves it null.
     */
    private Attachment toAttachment(Uri uri) throws IOException {
        ContentResolver resolver = getActivity().getContentResolver();
        String name = null;
        // A null cursor or an empty one leaves the name null, and the fallback below then supplies
        // it.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        if (name == null) {
            name = Helper.getFileNameFromURL(uri.getPath());
        }
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
        }
        // The display name is used as the cache file name, so a file of the same name already in
        // the cache dir is overwritten.
        File file = new File(getActivity().getCacheDir(), name);
        // Both streams are closed even when the copy fails; an IOException propagates to the
        // picker callback, which shows the toast.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
        }
        return new Attachment(file, uri, name, mimeType);
    }

    @Override
    public boolean onBackPressed() {
        // Answers false to every back press.
        return false;
    }
}
