// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a video page's title, length, thumbnails and
// streams, read from the player response (ytInitialPlayerResponse JSON) in the page the Downloader fetches.
package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class StreamInfo {
    private final String name;
    private final long duration;
    private final List<Image> thumbnails = new ArrayList<>();
    private final List<VideoStream> videoStreams = new ArrayList<>();

    private StreamInfo(JSONObject player) {
        JSONObject details = player.optJSONObject("videoDetails");
        if (details == null) details = new JSONObject();
        name = details.optString("title");
        duration = details.optLong("lengthSeconds");
        JSONObject thumbnail = details.optJSONObject("thumbnail");
        JSONArray images = thumbnail == null ? null : thumbnail.optJSONArray("thumbnails");
        for (int i = 0; images != null && i < images.length(); i++) {
            thumbnails.add(new Image(images.optJSONObject(i).optString("url")));
        }
        JSONObject streaming = player.optJSONObject("streamingData");
        JSONArray formats = streaming == null ? null : streaming.optJSONArray("formats");
        for (int i = 0; formats != null && i < formats.length(); i++) {
            JSONObject format = formats.optJSONObject(i);
            // Formats without a plain URL (ciphered) cannot be played as they are.
            if (format.has("url")) {
                videoStreams.add(new VideoStream(format.optString("url"), format.optString("qualityLabel")));
            }
        }
    }

    /** Fetches the page at url through NewPipe's Downloader and reads the player response in it. */
    public static StreamInfo getInfo(String url) throws IOException, ExtractionException {
        String page = NewPipe.getDownloader().get(url).responseBody();
        int at = page == null ? -1 : page.indexOf("ytInitialPlayerResponse");
        int start = at < 0 ? -1 : page.indexOf('{', at);
        if (start < 0) {
            throw new ParsingException("Could not find the player response in " + url);
        }
        try {
            return new StreamInfo((JSONObject) new JSONTokener(page.substring(start)).nextValue());
        } catch (JSONException | ClassCastException e) {
            throw new ParsingException("Could not parse the player response in " + url, e);
        }
    }

    public String getName() {
        return name;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
