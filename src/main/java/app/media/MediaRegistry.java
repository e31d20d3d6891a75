/*
 * Gathers image and video entries reported by callers into separate lists and drops any entry
 * whose URL is already in its list. Each add logs its raw arguments, builds a MediaItem, scans the
 * list and appends only when no match is found. The getters return the stored list itself, or a
 * new empty list in some empty cases. getVideos also rewrites titles from referer, so referer must
 * be set before videos are read.
 */
package app.media;

import ac.universal.tv.remote.activity.browsemedia.decompiled.MediaType2;

import android.util.Log;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class MediaRegistry {
    public final ArrayList<MediaItem> allMedia;
    public final ArrayList<MediaItem> images;
    public final ArrayList<MediaItem> videos;
    /**
     * When non-null, getVideos copies this value into the title of every stored video on each
     * call.
     */
    public String referer;
    public final ArrayList<String> videoExt = new ArrayList<>();
    public final ArrayList<String> imageExt = new ArrayList<>();

    public MediaRegistry() {
        this.images = new ArrayList<>();
        this.videos = new ArrayList<>();
        this.referer = null;
        videoExt.add("mp4");
        videoExt.add("wmv");
        videoExt.add("avi");
        MessageFormatter.addStrings(imageExt, "png", "jpg", "gif", "webp");
        this.allMedia = new ArrayList<>();
        new ArrayList();
    }

    /**
     * Only imageUrl and imageTitle reach the item; extra is only logged, and the item's referer
     * stays null.
     */
    public final void addImage(String imageUrl, String imageTitle, String extra) {
        Log.e("ki4", "flow-->1: ");
        Log.e("ki4", "Ki4-->IMAGE: null -->> image -->> " + imageUrl + " -->> " + imageTitle + " -->> " + extra);
        MediaItem imgItem = new MediaItem(imageTitle, imageUrl, MediaType2.IMAGE, null);
        ArrayList<MediaItem> imgList = this.images;
        boolean bExists = false;
        // A linear scan with no early exit; adding the same URL twice, e.g. a.png, keeps one
        // entry. Stored items with a null URL never count as matches.
        try {
            Iterator<MediaItem> it = imgList.iterator();
            while (it.hasNext()) {
                String mediaUrl = it.next().url;
                if (mediaUrl != null && mediaUrl.equals(imgItem.url)) {
                    bExists = true;
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }
        // The item is appended unless a match was seen; a scan cut short by a concurrent change
        // still reaches this point and adds it.
        if (!bExists) {
            imgList.add(imgItem);
        }
    }

    /**
     * pageUrl becomes the item's referer; embedUrl and thumbnail are only logged.
     */
    public final void addVideo(String pageUrl, String embedUrl, String videoUrl, String videoTitle, String thumbnail) {
        Log.e("ki4", "flow-->5: ");
        StringBuilder sb = new StringBuilder("Ki4-->VIDEO: ");
        sb.append(pageUrl);
        sb.append(" -->> ");
        MessageFormatter.appendStrings(sb, embedUrl, " -->> ", videoUrl, " -->> ");
        Log.e("ki4", sb.append(videoTitle).append(" -->> ").append(thumbnail).toString());
        MediaItem videoItem = new MediaItem(videoTitle, videoUrl, MediaType2.VIDEO, pageUrl);
        String url = videoItem.url;
        // blob: URLs cannot be played outside the page, so they are skipped
        if (url != null && !url.startsWith("blob")) {
            ArrayList<MediaItem> videoList = this.videos;
            try {
                boolean exists = false;
                Iterator<MediaItem> it = videoList.iterator();
                while (it.hasNext()) {
                    // Every item this method adds has a non-null URL, which the equals call on
                    // stored entries relies on; any exception in the scan is swallowed, and the
                    // new item is then not added.
                    if (it.next().url.equals(videoItem.url)) {
                        exists = true;
                    }
                }
                if (!exists) {
                    videoList.add(videoItem);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns the shared list when it has entries, so changes made through the result reach the
     * registry; an empty list is replaced by a fresh one that the registry never sees.
     */
    public final ArrayList getAllMedia() {
        ArrayList<MediaItem> imgList = this.allMedia;
        try {
            if (imgList == null || imgList.size() <= 0) {
                return new ArrayList();
            }
            return imgList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Same rule as getAllMedia: a non-empty images list is returned shared, and an empty one is
     * swapped for a new list.
     */
    public final ArrayList getImages() {
        ArrayList<MediaItem> imgList = this.images;
        if (imgList == null || imgList.size() <= 0) {
            return new ArrayList();
        }
        return imgList;
    }

    public final ArrayList getVideos() {
        ArrayList<MediaItem> videoList = this.videos;
        try {
            Iterator<MediaItem> it = videoList.iterator();
            // The referer check runs before each step, so with referer null no title changes.
            // Otherwise every video's title is overwritten; e.g. a referer of page.html gives each
            // video that title.
            while (it.hasNext() && this.referer != null) {
                it.next().title = this.referer;
            }
            // Unlike getImages, the shared videos list is returned even when it is empty.
            if (videoList != null) {
                return videoList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList();
    }
}
