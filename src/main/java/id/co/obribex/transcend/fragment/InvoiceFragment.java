/*
 * Lists the user's invoices with a search-by-name filter, and downloads a chosen invoice as a PDF
 * and opens it in another app. onCreateView starts the invoice fetch, opens the progress dialog
 * and attaches the search watcher. The fetch callback fills invoiceList, and initData then builds
 * the adapter or shows the empty layout. showDialogDownload is public for callers outside this
 * class; after confirmation, downloadFile writes the response to the app's files directory and
 * openPdfFile shows it through a FileProvider URI. The fetch and the download each close the
 * progress dialog in their callbacks.
 */
package id.co.obribex.transcend.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.adapter.InvoiceAdapter;
import id.co.obribex.transcend.databinding.FragmentInvoiceBinding;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Invoice;
import id.co.obribex.transcend.model.WSMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceFragment extends BaseFragment implements IOnBackPressed {
    protected View rootView;
    private FragmentInvoiceBinding binding;
    /**
     * Created by initData only when the list is non-empty; filterData hands it each filtered
     * result.
     */
    private InvoiceAdapter invoiceAdapter;
    private LinearLayoutManager manager;
    /**
     * Full list from the last fetch. filterData reads it and never changes it, so clearing the
     * search brings every invoice back.
     */
    private List<Invoice> invoiceList;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentInvoiceBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        getInvoice();
        // Opened after the call is enqueued; the fetch callback runs later on the main thread and
        // closes it.
        openDialogProgress();
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change using the whole current text, not only the part that
                // changed.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Sends back presses to the activity's dispatcher rather than calling this fragment's
        // onBackPressed.
        binding.btnBackMenu.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return rootView;
    }

    /**
     * Case-insensitive substring match on the name. For example, "inv/0" matches both "INV/001"
     * and "INV/002". An empty query matches every invoice. Each call builds a new list for the
     * adapter and leaves invoiceList untouched.
     */
    private void filterData(String s) {
        ArrayList<Invoice> invoiceArrayList = new ArrayList<>();

        for (Invoice invoice : invoiceList) {
            String name = invoice.getName().toLowerCase();
            if (name.contains(s.toLowerCase())) {
                invoiceArrayList.add(invoice);
            }
        }
        invoiceAdapter.filterList(invoiceArrayList);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    private void getInvoice() {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getInvoices();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // The progress dialog closes on any response, including unsuccessful ones, which
                // show nothing further.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        String json = new Gson().toJson(wsMessage.getData());
                        Invoice[] invoices = new Gson().fromJson(json, Invoice[].class);
                        // Copies the fixed-size Arrays.asList view into a resizable ArrayList.
                        invoiceList = new ArrayList<>(Arrays.asList(invoices));
                        // initData runs only when a body arrives; a successful response without
                        // one shows a dialog and leaves the layout as inflated.
                        initData();
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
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

    private void initData() {
        // A null list and an empty list both take the empty branch, which hides the search box as
        // well as the list.
        if (invoiceList != null && invoiceList.size() != 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rvPurchase.setVisibility(View.VISIBLE);
            binding.edtSearch.setVisibility(View.VISIBLE);
            invoiceAdapter = new InvoiceAdapter(this, invoiceList);
            manager = new LinearLayoutManager(getActivity());
            binding.rvPurchase.setLayoutManager(manager);
            // The list is marked fixed-size and its nested scrolling is turned off before the
            // adapter is attached.
            binding.rvPurchase.setHasFixedSize(true);
            binding.rvPurchase.setNestedScrollingEnabled(false);
            binding.rvPurchase.setAdapter(invoiceAdapter);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rvPurchase.setVisibility(View.GONE);
            binding.edtSearch.setVisibility(View.GONE);
        }
    }

    public void showDialogDownload(final Invoice data) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage("Download Order No." + data.getName() + " ?");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(
                "Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same order as the fetch: the request is enqueued first, and
                        // downloadFile's callback later closes the dialog opened here.
                        downloadFile(data);
                        openDialogProgress();
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the prompt; nothing is downloaded.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void downloadFile(Invoice data) {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.downloadFile(data.getDownload_url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Saves into the app's internal files directory, which needs no storage
                        // permission. A file with the same name is overwritten.
                        String destinationDir = getActivity().getFilesDir().getAbsolutePath() + File.separator;
                        File dest = new File(destinationDir);
                        // Builds a file name safe for the file system: colons and whitespace are
                        // stripped from the date, and slashes in the name become dashes. For
                        // example date "2020-01-05 10:30:00" and name "INV/001" give
                        // "2020-01-05103000-INV-001.pdf".
                        String fname = data.getInvoice_date().replaceAll(":", "").replaceAll("\\s+", "") + "-" + data.getName().replaceAll("/", "-") + ".pdf";
                        File f = new File(dest, fname);
                        // try-with-resources closes the stream before the viewer starts. bytes()
                        // reads the whole PDF into memory at once.
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            IOUtils.write(response.body().bytes(), fos);
                        }
                        // Any exception in this block shows the same toast, including a null body,
                        // a null date or name, a write error, or a failure in openPdfFile.
                        openPdfFile(f);
                    } catch (Exception e) {
                        setToast("Download failed, please contact our customer service.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    private void openPdfFile(File f) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority, the package name plus ".zenexprovider", must match a FileProvider
        // registered for the app. Otherwise getUriForFile throws, and the catch in downloadFile
        // turns that into the failure toast.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".zenexprovider", f);
        intent.setDataAndType(uri, "application/pdf");

        // Let every app that can show the PDF access the provider URI
        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // NEW_TASK starts the viewer in its own task. The grant flags give the app that handles
        // the intent access to this one URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can show PDFs, the file stays saved and only this toast appears.
            Toast.makeText(getActivity(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onBackPressed() {
        // Takes no action and returns false; the back button goes through the activity dispatcher
        // instead.
        return false;
    }

}
