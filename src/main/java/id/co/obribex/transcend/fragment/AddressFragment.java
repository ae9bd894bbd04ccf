/*
 * Drives the address step after the cart. On creation it inflates the layout, reads the cart
 * stored under "keyCart" from Helper's parameter store and wires the back button. On every resume
 * it requests the country list over Retrofit while a progress dialog is shown, then turns the
 * generic data payload into a mutable List<Country>. Back navigation, whether from the on-screen
 * button or the host, pops the back stack through the entry named "Cart".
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
import id.co.obribex.transcend.databinding.FragmentAddressBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.Country;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressFragment extends BaseFragment implements IOnBackPressed {

    private APIInterface apiInterface;
    private FragmentAddressBinding binding;
    protected View rootView;
    private BottomSheetDialog dialog;
    private Cart cart;
    private CartAdapter cartAdapter;
    /**
     * This stays null until the first successful country response and is replaced, not merged, on
     * each later one.
     */
    private List<Country> countryList;

    private id.co.obribex.transcend.model.Package aPackage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAddressBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        setData();
        return rootView;
    }

    private void setData() {
        // The cast throws ClassCastException if the stored value is not a Cart.
        cart = (Cart) Helper.getItemParam("keyCart");

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen button reuses onBackPressed, so it and the host's back handling
                // pop the same entries.
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onBackPressed() {
        // INCLUSIVE also removes the "Cart" entry itself, so the screen below the cart is shown;
        // if no entry has that name, nothing is popped.
        getActivity().getSupportFragmentManager().popBackStack("Cart", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    public void getCountry() {
        // The activity-context client is used here, unlike the cookie-less client on the about-us
        // screen.
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        apiInterface.getCountry()
                .enqueue(new Callback<WSMessage>() {
                    @Override
                    public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                        dismissDialog();
                        // A non-2xx response only dismisses the dialog and leaves countryList
                        // unchanged.
                        if (response.isSuccessful()) {
                            WSMessage body = response.body();
                            if (body != null) {
                                String dataResult = new Gson().toJson(body.getData());
                                // Gson yields null for a JSON null payload, which gives an empty
                                // list.
                                Country[] entries = new Gson().fromJson(dataResult, Country[].class);
                                // Arrays.asList returns a fixed-size view, so it is copied into an
                                // ArrayList; a payload of two entries gives a list of size 2.
                                countryList = entries != null ? new ArrayList<>(Arrays.asList(entries)) : new ArrayList<>();
                            }
                            else {
                                openDialogInformation("", "Internal Server Error", null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WSMessage> call, Throwable t) {
                        // As on the success path, the progress dialog is dismissed before the error
                        // message.
                        call.cancel();
                        dismissDialog();
                        openDialogInformation("", "Internal Server Error", null);

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent again on every resume, so returning to this screen refreshes the
        // countries.
        getCountry();
        // Retrofit delivers callbacks on the main thread, which is running this method, so the
        // dismiss in a callback cannot run before this dialog is shown.
        showDialogProgress();
    }

}
