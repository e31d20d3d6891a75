package ac.universal.tv.remote.activity.browsemedia;

import android.app.DownloadManager;
import android.net.Uri;
import android.webkit.DownloadListener;

import logging.AppLogger;

/**
 * Handles WebView download requests by building a DownloadManager request and logging it together
 * with the URL.
 */
public final class BrowserDownloadListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Uri.parse does not validate the string, but a null url throws.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        AppLogger.logger.debug("get the download result " + request + ",," + url);
    }
}
