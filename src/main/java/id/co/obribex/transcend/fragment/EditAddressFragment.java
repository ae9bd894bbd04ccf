/*
 * Shows an address-edit screen for a cart passed in through a shared parameter store, and fetches
 * the country list each time it resumes. onCreateView inflates the binding, runs the inherited
 * init, then setData, which reads the cart and wires the confirm and back buttons. Back navigation
 * pops the back stack through the entry named "Cart". getCountry parses the response into
 * countryList and reports a missing body or a failed call through the inherited dialogs.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import id.co.obribex.transcend.adapter.CartAdapter;
import id.co.obribex.transcend.databinding.FragmentEditAddressBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.Country;
import id.co.obribex.transcend.model.Package;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAddressFragment extends BaseFragment implements IOnBackPressed {
    private FragmentEditAddressBinding binding;
    protected View rootView;
    private APIInterface apiInterface;
    /**
     * Replaced with a new list on each successful country response.
     */
    private List<Country> countryList;
    private CartAdapter cartAdapter;
    private BottomSheetDialog dialog;

    private Cart cart;

    private Package aPackage;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEditAddressBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        setData();
        return rootView;
    }

    private void setData() {
        // The value stored under "keyCart" is cast to Cart. A null entry leaves cart null, and any
        // other type throws ClassCastException.
        cart = (Cart) Helper.getItemParam("keyCart");

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // With POP_BACK_STACK_INCLUSIVE the entry named "Cart" is removed along with everything
        // above it. If no entry has that name, nothing is popped.
        manager.popBackStack("Cart", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Returns true to report the back press as handled here.
        return true;
    }

    public void getCountry() {
        // Built with the activity through getClient, unlike the contact screen's
        // getClientWithoutCookies.
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getCountry();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // The progress dialog closes on every response, successful or not.
                dismissDialog();
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        String json = new Gson().toJson(wsMessage.getData());
                        // A JSON null payload makes the array null, which gives an empty list.
                        Country[] country = new Gson().fromJson(json, Country[].class);
                        countryList = country != null ? new ArrayList<>(Arrays.asList(country)) : new ArrayList<>();
                    } else {
                        openDialogInformation("", "Internal Server Error", null);
                    }

                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dismissDialog();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the countries again. The
        // call is enqueued before the dialog opens, and the callback arrives later on the main
        // thread to close it.
        getCountry();
        showDialogProgress();
    }
}
