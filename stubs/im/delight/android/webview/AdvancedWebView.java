// Stand-in for Android-AdvancedWebView (JitPack only, not on Maven Central): a WebView that tells a listener of page events and sends extra HTTP headers.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's WebViewClient is kept and called through a client of this view's own, which also
 * reports page start, finish and error to the listener. Every loadUrl carries the headers in l.
 */
public class AdvancedWebView extends WebView {
    /** The activity the view works for. */
    public WeakReference<Activity> a;
    /** The listener of page events. */
    public Listener b;
    /** Request code for a file chooser result. */
    public int g;
    /** Extra HTTP headers sent with every loadUrl. */
    public final HashMap<String, String> l = new HashMap<>();

    private WebViewClient client;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Installs only the forwarding WebViewClient, whereas the library's init also enables
     * JavaScript and DOM storage and sets a WebChromeClient for file uploads; this stub leaves
     * those at WebView's defaults.
     */
    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (b != null) b.onPageStarted(url, favicon);
                if (client != null) client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (b != null) b.onPageFinished(url);
                if (client != null) client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && b != null) {
                    b.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
                if (client != null) client.onReceivedError(view, request, error);
            }

            // Without an app client this returns false for every URL, whereas the library first
            // checks its hostname whitelist and can report an external page to the listener.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return client == null ? null : client.shouldInterceptRequest(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (client != null) client.onLoadResource(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (client != null) client.doUpdateVisitedHistory(view, url, isReload);
            }
        });
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void setListener(Activity activity, Listener listener) {
        a = activity == null ? null : new WeakReference<>(activity);
        b = listener;
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void addHttpHeader(String name, String value) {
        l.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        if (l.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, l);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHeaders) {
        Map<String, String> headers = new HashMap<>(l);
        headers.putAll(additionalHeaders);
        super.loadUrl(url, headers);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    public void onDestroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        destroy();
    }

    /** Page events; the app's listener interfaces extend this. */
    public interface Listener {
        /**
         * The library's Listener also has download and external-page callbacks, which this stub
         * leaves out.
         */
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);
    }
}
