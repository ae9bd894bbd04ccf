/*
 * Shows the mobile FAQ page in a WebView, reusing the cart screen's layout binding and the same
 * WebView settings. Unlike the cart screen, it passes no session cookie to the WebView before
 * loading. Back presses and logo taps share one handler: on the terms page it steps back in
 * WebView history, otherwise it closes the screen.
 */
package id.co.obribex.transcend.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.activity.OnBackPressedCallback;

import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.ActivityCartBinding;
import id.co.obribex.transcend.helper.AppWebViewClients;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.Partner;

public class FaqActivity extends BaseActivity {

    private ActivityCartBinding binding;
    private Partner partner;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to precede setContentView; Android refuses feature requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();

        // Initial view binding
        binding = ActivityCartBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initBase();

        // Use a default web chrome client
        binding.webView.setWebChromeClient(new WebChromeClient());

        // Internal web viewer
        binding.webView.setWebViewClient(new AppWebViewClients(FaqActivity.this));

        WebSettings settings = binding.webView.getSettings();
        // Enable DOM storage
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // Any javascript enabler
        settings.setJavaScriptEnabled(true);

        // Allow file access for the WebView.
        settings.setAllowFileAccess(true);

        // Fit the page to the screen width.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);

        // Load url to the webview here.
        binding.webView.loadUrl(Helper.getItemParam(Constants.BASE_URL).toString().concat("/faq-mobile"));

        // Routes the logo through the dispatcher so it behaves exactly like the back button.
        binding.imgLogo.setOnClickListener(view1 -> getOnBackPressedDispatcher().onBackPressed());

        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Needs an exact string match with base URL plus "/terms", so a trailing slash or
                // query string falls through to finish().
                if (binding.webView.getUrl().equals(Helper.getItemParam(Constants.BASE_URL).toString().concat("/terms"))) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        };

        // Registered against this activity's lifecycle and removed automatically when it is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }
}
