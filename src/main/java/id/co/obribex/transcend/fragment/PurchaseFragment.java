/*
 * Fetches the user's orders once, when the view is created, and keeps the full list so that search
 * can filter it without a new request. The filter is a case-insensitive substring match on the
 * order name, and its results go to the adapter. A download request returns the PDF bytes, which
 * are written into the files dir and opened in a viewer through the FileProvider with authority
 * package name plus ".zenexprovider".
 */
package id.co.obribex.transcend.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.adapter.PurchaseAdapter;
import id.co.obribex.transcend.databinding.FragmentPurchaseBinding;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Purchase;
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

/**
 * Lists the user's orders with a name search; a tap offers the order's PDF, which is saved to the
 * files dir and opened through the app's FileProvider.
 */
public class PurchaseFragment extends BaseFragment implements IOnBackPressed {
    protected View rootView;
    private FragmentPurchaseBinding binding;
    private PurchaseAdapter purchaseAdapter;
    /**
     * The complete, unfiltered list from the last fetch; filterData always filters from it, so
     * clearing the search brings back every order.
     */
    private List<Purchase> purchaseList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPurchaseBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        // The progress dialog opens after the enqueue, and getPurchase's callback dismisses it.
        getPurchase();
        openDialogProgress();
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change; an empty query matches every order.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.btnBackMenu.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return rootView;
    }

    /**
     * For example, the query "s00" matches "S00012", because both the name and the query are
     * lowercased before the contains check.
     */
    private void filterData(String s) {
        ArrayList<Purchase> purchaseArrayList = new ArrayList<>();
        for (Purchase purchase : purchaseList) {
            if (purchase.getName().toLowerCase().contains(s.toLowerCase())) {
                purchaseArrayList.add(purchase);
            }
        }
        purchaseAdapter.filterList(purchaseArrayList);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    private void getPurchase() {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getOrders();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                // An unsuccessful reply only closes the progress dialog, and no message is shown.
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        String json = new Gson().toJson(wsMessage.getData());
                        // The parsed array is copied into an ArrayList so the list can be filtered
                        // and kept.
                        purchaseList = new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Purchase[].class)));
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
        // With no orders, the search box is hidden along with the list and only the empty
        // placeholder is shown.
        if (purchaseList.size() != 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rvPurchase.setVisibility(View.VISIBLE);
            binding.edtSearch.setVisibility(View.VISIBLE);
            // A new adapter is built from the full list on each successful fetch.
            purchaseAdapter = new PurchaseAdapter(this, purchaseList);
            binding.rvPurchase.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvPurchase.setHasFixedSize(true);
            binding.rvPurchase.setNestedScrollingEnabled(false);
            binding.rvPurchase.setAdapter(purchaseAdapter);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rvPurchase.setVisibility(View.GONE);
            binding.edtSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Public so that the list adapter, which is given this fragment, can open it for a tapped
     * order.
     */
    public void showDialogDownload(final Purchase data) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Download Order No." + data.getName() + " ?")
                .setCancelable(true)
                .setPositiveButton("Download", (d, which) -> {
                    // The download is enqueued first and the progress dialog opened second;
                    // downloadFile's callback dismisses it.
                    downloadFile(data);
                    openDialogProgress();
                })
                .setNegativeButton("Cancel", (d, which) -> d.cancel())
                .create()
                .show();
    }

    private void downloadFile(Purchase data) {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.downloadFile(data.getDownload_url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // e.g. order date "2024-01-05 10:30:00" and name "S00012" give
                    // "2024-01-05103000-S00012.pdf".
                    String fname = data.getOrder_date().replaceAll(":", "").replaceAll("\\s+", "") + "-" + data.getName().replaceAll("/", "-") + ".pdf";
                    // A second download of the same order writes to the same name in the files dir
                    // and replaces the earlier file.
                    File f = new File(getActivity().getFilesDir(), fname);
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        // bytes() reads the whole body into memory. The file is opened only after
                        // the write succeeds, and any exception, including one thrown while
                        // opening, leads to the failure toast.
                        IOUtils.write(response.body().bytes(), fos);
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
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths; that exception is caught by the caller's catch block.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".zenexprovider", f);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the viewer app open the content URI; NEW_TASK starts that app in its
        // own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // ActivityNotFoundException is thrown when no installed app handles application/pdf.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            setToast("No Application available to view PDF");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Answers false to every back press.
        return false;
    }
}
