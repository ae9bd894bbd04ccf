/*
 * Shows an about-us screen. The layout is inflated through view binding, a bundled header banner
 * is loaded into an image view with Glide, and a text link opens a fixed video address with an
 * ACTION_VIEW intent. A Retrofit request can fetch the about-us record and turn it into an AboutUs
 * model, reporting an empty result or a network failure through the shared information dialog.
 * Back presses are reported as handled.
 */
package id.co.obribex.transcend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.databinding.FragmentAboutusBinding;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.AboutUs;
import id.co.obribex.transcend.model.WSMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutusFragment extends BaseFragment implements IOnBackPressed {
    private APIInterface apiInterface;
    private FragmentAboutusBinding binding;
    protected View rootView;
    private AboutUs aboutUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAboutusBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        binding.txtClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is opened by whichever app resolves it; startActivity throws
                // ActivityNotFoundException if no app can.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/kw33E0usxpM")));
            }
        });


        return rootView;
    }

    private void getAboutus() {

        // A new service is built from the cookie-less client on every call.
        apiInterface = RetrofitAPIClient.getClientWithoutCookies().create(APIInterface.class);
        apiInterface.getAboutUs()
                .enqueue(new Callback<WSMessage>() {
                    @Override
                    public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                        // The dialog is dismissed for every response, so a non-2xx response ends
                        // here with no message shown.
                        dismissDialog();
                        if (response.isSuccessful()) {
                            WSMessage body = response.body();
                            if (body != null) {
                                // The untyped data payload is serialised back to JSON and parsed
                                // as AboutUs; a null payload becomes "null", parses to null, and
                                // takes the "Data not found" branch.
                                String dataResult = new Gson().toJson(body.getData());
                                aboutUs = new Gson().fromJson(dataResult, AboutUs.class);
                                if (aboutUs == null) {
                                    openDialogInformation("", "Data not found", null);
                                } else {
                                    // setImage loads the bundled banner resource, so none of
                                    // aboutUs's fields are displayed.
                                    setImage();
                                }
                            }
                            else {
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

    private void setImage() {

        // Placeholder and error both use the logo, so a failed banner load still leaves the logo
        // visible.
        Glide.with(getActivity()).applyDefaultRequestOptions(
                new RequestOptions().placeholder(R.drawable.logo_transcends).error(R.drawable.logo_transcends))
                .load(R.drawable.banner_header_aboutus).centerCrop().into(binding.imgHeader);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is reloaded on each resume. The cast throws ClassCastException if the host
        // activity is not a MainActivity.
        setImage();
        ((MainActivity) getActivity()).showToolBarIcon();
    }
    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed without any navigation.
        return true;
    }

}
