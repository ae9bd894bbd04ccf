/*
 * Loads the user's coin transactions from the web service, shows them in a list, and filters that
 * list by name as the user types. getCoinTransactions queues the request. Its callback turns the
 * response data into tCoinList and hands it to initData, which shows either the list or the empty
 * layout. filterData reads tCoinList and tCoinTransactionAdapter, which are set only after a
 * successful response with a body.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.adapter.TCoinTransactionAdapter;
import id.co.obribex.transcend.databinding.FragmentTcoinTransactionBinding;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.TCoin;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TCoinTransactionFragment extends BaseFragment implements IOnBackPressed {

    protected View rootView;
    private LinearLayoutManager manager;
    private FragmentTcoinTransactionBinding binding;
    private TCoinTransactionAdapter tCoinTransactionAdapter;
    private List<TCoin> tCoinList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTcoinTransactionBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        init();
        getCoinTransactions();
        // enqueue returns at once and Retrofit runs the callbacks later on the main thread, so the
        // progress dialog opened here is up before either callback dismisses dialog.
        openDialogProgress();

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the text, so the list narrows or widens with each
                // keystroke.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sends the on-screen back button through the activity's back dispatcher, so it acts the
        // same as the system back key.
        binding.btnBackMenu.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return rootView;
    }

    /**
     * Builds a new list each time and never changes tCoinList, so clearing the search restores
     * every entry. The match is a case-insensitive substring: "btc" matches a name "BTC Transfer".
     * An empty query matches every item.
     */
    private void filterData(String query){
        ArrayList<TCoin> filtered = new ArrayList<>();

        for (TCoin model : tCoinList){
            if (model.getName().toLowerCase().contains(query.toLowerCase())){
                filtered.add(model);
            }
        }

        tCoinTransactionAdapter.filterList(filtered);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).showToolBarIcon();
    }

    private void getCoinTransactions() {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getCoinTransactions();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dialog.dismiss();
                // A non-2xx status only closes the dialog and shows no message.
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        // getData is untyped, so it is written back to JSON and then parsed as a
                        // TCoin array.
                        String result = new Gson().toJson(wsMessage.getData());
                        TCoin[] listData = new Gson().fromJson(result, TCoin[].class);
                        // The list is copied into an ArrayList, so it can be resized later.
                        tCoinList =  new ArrayList<>(Arrays.asList(listData));
                        initData();
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                // Reached on network or conversion errors, not on HTTP error statuses.
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    private void initData() {
        // With no transactions, the search field is hidden too, since there is nothing to filter.
        if (tCoinList == null || tCoinList.size() == 0){
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rvPurchase.setVisibility(View.GONE);
            binding.edtSearch.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rvPurchase.setVisibility(View.VISIBLE);
            binding.edtSearch.setVisibility(View.VISIBLE);

            // The adapter starts with the full list, and filterData later swaps its contents.
            tCoinTransactionAdapter = new TCoinTransactionAdapter(this, tCoinList);
            manager = new LinearLayoutManager(getActivity());
            binding.rvPurchase.setLayoutManager(manager);
            binding.rvPurchase.setHasFixedSize(true);
            binding.rvPurchase.setNestedScrollingEnabled(false);
            binding.rvPurchase.setAdapter(tCoinTransactionAdapter);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
