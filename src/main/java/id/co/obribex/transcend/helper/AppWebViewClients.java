package id.co.obribex.transcend.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages inside the app's WebView; links of other schemes (tel:, mailto:, whatsapp: …)
 * are handed to the app that handles them.
 */
public class AppWebViewClients extends WebViewClient {

    private final Activity activity;

    public AppWebViewClients(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Web pages stay in this WebView; returning false lets it load them.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // nothing on the device handles this link: stay on the page
        }
        // Every non-web URL returns true, even when no app opened it, so the WebView never tries
        // to load a scheme it cannot show.
        return true;
    }
}
