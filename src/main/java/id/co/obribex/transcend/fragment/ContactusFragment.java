/*
 * Shows a contact form under a header banner, fetches contact details from the server, and posts
 * the filled form back as an email request. onCreateView inflates the binding and runs the
 * inherited init. It then calls getContactUs, which starts the fetch and wires the submit button.
 * A tap checks four required fields before sendContactus sends all six. Both requests run through
 * Retrofit callbacks that close the progress dialog and report the outcome through inherited
 * dialog helpers. The banner is loaded after a successful fetch and again on every resume.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.databinding.FragmentContactusBinding;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Contactus;
import id.co.obribex.transcend.model.ContactusRequest;
import id.co.obribex.transcend.model.WSMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactusFragment extends BaseFragment implements IOnBackPressed {
    /**
     * Set in onCreateView before anything else runs, and read by every listener and callback in
     * this class.
     */
    private FragmentContactusBinding binding;
    protected View rootView;
    /**
     * Filled from the fetch response; a null result shows "Data not found" instead of loading the
     * banner.
     */
    private Contactus contactus;
    /**
     * Reassigned before each request, from getClientWithoutCookies rather than the getClient used
     * by the invoice and address screens.
     */
    private APIInterface apiInterface;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentContactusBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        getContactUs();
        return rootView;
    }

    /**
     * Despite its name this also wires the submit button; onCreateView calls it after init().
     */
    private void getContactUs() {
        apiInterface = RetrofitAPIClient.getClientWithoutCookies().create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getContactUs();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // The dialog is closed first on every response; a non-successful status then shows
                // nothing further.
                dismissDialog();
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        // Round-trips the untyped payload through Gson so its fields are mapped by
                        // name onto a Contactus.
                        String json = new Gson().toJson(wsMessage.getData());
                        contactus = new Gson().fromJson(json, Contactus.class);
                        if (contactus != null) {
                            setImage();
                        } else {
                            openDialogInformation("", "Data not found", null);
                        }
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dismissDialog();
                // Network errors, timeouts and bodies the converter cannot parse all end here with
                // the same message.
                openDialogInformation("", "Internal Server Error", null);
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first empty field, so each tap shows one
                // snackbar at most. Phone and company are optional. Whitespace-only input counts
                // as filled because isEmpty does not trim.
                if (binding.edtName.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Name cannot empty", Snackbar.LENGTH_SHORT).show();
                } else if (binding.edtEmail.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Email cannot empty", Snackbar.LENGTH_SHORT).show();
                } else if (binding.edtSubject.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Subject cannot empty", Snackbar.LENGTH_SHORT).show();
                } else if (binding.edtQuestion.getText().toString().isEmpty()) {
                    Snackbar.make(binding.lparent, "Question cannot empty", Snackbar.LENGTH_SHORT).show();
                } else {
                    // The request is only enqueued here. Retrofit delivers its callback later on
                    // the main thread, so the progress dialog opened next is already showing when
                    // the callback closes it.
                    sendContactus();
                    showDialogProgress();
                }

            }
        });
    }

    /**
     * Builds the request from the form fields in constructor order: name, phone, email, company,
     * subject and question.
     */
    private void sendContactus() {
        ContactusRequest contactusRequest = new ContactusRequest(binding.edtName.getText().toString(),
                binding.edtPhone.getText().toString(),binding.edtEmail.getText().toString(),binding.edtCompany.getText().toString(),
                binding.edtSubject.getText().toString(), binding.edtQuestion.getText().toString());
        apiInterface = RetrofitAPIClient.getClientWithoutCookies().create(APIInterface.class);
        Call<WSMessage> call = apiInterface.emailContactus(contactusRequest);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        // The form is cleared only when a body arrives, so a failed send keeps the
                        // user's input for another try.
                        clearText();
                        String alert = " Your message has been sent successfully\nWe will get back to you shortly.";
                        openDialogSuccess("Thank you!", alert, null);
                    } else {
                        openDialogInformation("", "Data not found", null);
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

    /**
     * Empties all six fields, including the optional phone and company.
     */
    private void clearText() {
        binding.edtName.setText("");
        binding.edtPhone.setText("");
        binding.edtEmail.setText("");
        binding.edtCompany.setText("");
        binding.edtSubject.setText("");
        binding.edtQuestion.setText("");
    }

    private void setImage() {
        // Loads a bundled banner drawable, not anything from the fetched contact data. The logo
        // shows while it loads or if loading fails, and centerCrop fills the header view.
        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.logo_transcends)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.banner_header_contactus)
                .centerCrop()
                .into(binding.imgHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the banner each time the screen returns. The cast below requires the host
        // activity to be a MainActivity.
        setImage();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    @Override
    public boolean onBackPressed() {
        // Takes no action and returns false.
        return false;
    }
}
