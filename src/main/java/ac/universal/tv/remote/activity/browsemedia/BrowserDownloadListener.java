package ac.universal.tv.remote.activity.browsemedia;

import android.app.DownloadManager;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import logging.AppLogger;
import webview.WebViewListener;

/**
 * Handles WebView download requests by building a DownloadManager request and logging it together
 * with the URL, then hands the download to the browser's listener, which enqueues it.
 */
public final class BrowserDownloadListener implements DownloadListener {
    public final WebViewListener listener;

    public BrowserDownloadListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Uri.parse does not validate the string, but a null url throws.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        AppLogger.logger.debug("get the download result " + request + ",," + url);
        listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType));
    }
}
