// Stand-in for ConnectSDK (not served): what is cast (URL, MIME type, title, description, icon).
package com.connectsdk.core;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    public static class ImageInfo {
        private final String url;

        public ImageInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String url;
    private final String mimeType;
    private String title;
    private String description;
    private final List<ImageInfo> images = new ArrayList<>();

    public MediaInfo(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String url, String mimeType) {
            info = new MediaInfo(url, mimeType);
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            info.description = description;
            return this;
        }

        public Builder setIcon(String iconUrl) {
            if (iconUrl != null) info.images.add(new ImageInfo(iconUrl));
            return this;
        }

        /**
         * Hands out the builder's one object, so setter calls made after build change a MediaInfo
         * already returned; Connect SDK's build makes a new MediaInfo on each call.
         */
        public MediaInfo build() {
            return info;
        }
    }
}
