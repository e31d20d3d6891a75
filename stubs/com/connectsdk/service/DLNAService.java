// Stand-in for ConnectSDK (not served): a UPnP/DLNA MediaRenderer. Casting goes through AVTransport
// SOAP (SetAVTransportURI, Play, Pause, Stop, Seek, GetPositionInfo, GetTransportInfo, GetMediaInfo),
// volume through RenderingControl (GetVolume, SetVolume, SetMute), at the controlURLs of the device
// description. Subscriptions report the current value once (no GENA eventing).
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Only Seek, Position, Duration and Volume_Get are listed, so hasCapability answers false for
 * play, volume setting, mute and volume steps even though this class implements them; ConnectSDK's
 * DLNAService lists those capabilities as well.
 */
public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, PlaylistControl, VolumeControl {
    public static final String ID = "DLNA";
    public static final String FILTER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AV_TRANSPORT = ":AVTransport:";
    static final String RENDERING_CONTROL = ":RenderingControl:";

    public DLNAService(ServiceDescription serviceDescription) {
        super(serviceDescription);
        capabilities.add(MediaControl.Seek);
        capabilities.add(MediaControl.Position);
        capabilities.add(MediaControl.Duration);
        capabilities.add(VolumeControl.Volume_Get);
    }

    <T> void soap(String service, String action, String arguments, Parser<T> parser, ResponseListener<T> listener) {
        for (Map.Entry<String, String> entry : serviceDescription.serviceList.entrySet()) {
            if (!entry.getKey().contains(service)) continue;
            String type = entry.getKey();
            String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                    + "<s:Body><u:" + action + " xmlns:u=\"" + type + "\"><InstanceID>0</InstanceID>" + arguments
                    + "</u:" + action + "></s:Body></s:Envelope>";
            send(new Request.Builder().url(entry.getValue())
                    .header("SOAPACTION", "\"" + type + "#" + action + "\"")
                    .post(RequestBody.create(body, MediaType.get("text/xml; charset=\"utf-8\"")))
                    .build(), parser, listener);
            return;
        }
        error(listener, getServiceName() + " has no" + service.replace(':', ' ') + "service");
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** "h:mm:ss[.fff]" to milliseconds; anything else (NOT_IMPLEMENTED) is -1, which the app shows as live. */
    static long millis(String time) {
        if (time == null || !time.matches("\\d+:\\d{2}:\\d{2}(\\.\\d+)?")) return -1;
        String[] p = time.split(":");
        return (Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60) * 1000 + Math.round(Double.parseDouble(p[2]) * 1000);
    }

    static String time(long millis) {
        long s = millis / 1000;
        return String.format(java.util.Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String mime = mediaInfo.getMimeType();
        String kind = mime.startsWith("image") ? "imageItem" : mime.startsWith("audio") ? "audioItem" : "videoItem";
        String icon = mediaInfo.getImages().isEmpty() ? "" : "<upnp:albumArtURI>" + escape(mediaInfo.getImages().get(0).getUrl()) + "</upnp:albumArtURI>";
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>" + escape(mediaInfo.getTitle()) + "</dc:title>"
                + "<dc:description>" + escape(mediaInfo.getDescription()) + "</dc:description>" + icon
                + "<res protocolInfo=\"http-get:*:" + escape(mime) + ":*\">" + escape(mediaInfo.getUrl()) + "</res>"
                + "<upnp:class>object.item." + kind + "</upnp:class></item></DIDL-Lite>";
        soap(AV_TRANSPORT, "SetAVTransportURI", "<CurrentURI>" + escape(mediaInfo.getUrl()) + "</CurrentURI><CurrentURIMetaData>"
                + escape(metadata) + "</CurrentURIMetaData>", body -> body, new ResponseListener<String>() {
            @Override
            public void onSuccess(String body) {
                soap(AV_TRANSPORT, "Play", "<Speed>1</Speed>", b -> new MediaLaunchObject(DLNAService.this, DLNAService.this), listener);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        playMedia(mediaInfo, false, listener);
    }

    @Override
    public void getMediaInfo(MediaInfoListener listener) {
        soap(AV_TRANSPORT, "GetMediaInfo", "", body -> {
            String didl = unescape(String.valueOf(tag(body, "CurrentURIMetaData")));
            String res = tag(didl, "res");
            Matcher mime = Pattern.compile("protocolInfo=\"[^:]*:[^:]*:([^:\"]*)").matcher(didl);
            MediaInfo.Builder info = new MediaInfo.Builder(res == null ? tag(body, "CurrentURI") : unescape(res), mime.find() ? mime.group(1) : null)
                    .setTitle(tag(didl, "title")).setDescription(tag(didl, "description"));
            String icon = tag(didl, "albumArtURI");
            return info.setIcon(icon == null ? null : unescape(icon)).build();
        }, listener);
    }

    @Override
    public void subscribeMediaInfo(MediaInfoListener listener) {
        getMediaInfo(listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Play", "<Speed>1</Speed>", body -> body, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Pause", "", body -> body, listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Stop", "", body -> body, listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Seek", "<Unit>REL_TIME</Unit><Target>" + time(position) + "</Target>", body -> body, listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", body -> millis(tag(body, "TrackDuration")), listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", body -> millis(tag(body, "RelTime")), listener);
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        soap(AV_TRANSPORT, "GetTransportInfo", "", body -> {
            String state = String.valueOf(tag(body, "CurrentTransportState"));
            switch (state) {
                case "PLAYING": return PlayStateStatus.Playing;
                case "PAUSED_PLAYBACK": return PlayStateStatus.Paused;
                case "TRANSITIONING": return PlayStateStatus.Buffering;
                case "STOPPED": return PlayStateStatus.Finished;
                case "NO_MEDIA_PRESENT": return PlayStateStatus.Idle;
                default: return PlayStateStatus.Unknown;
            }
        }, listener);
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        getPlayState(listener);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        soap(RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>", body -> Integer.parseInt(tag(body, "CurrentVolume")) / 100f, listener);
    }

    @Override
    public void subscribeVolume(VolumeListener listener) {
        getVolume(listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        soap(RENDERING_CONTROL, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + Math.round(volume * 100) + "</DesiredVolume>", body -> body, listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        soap(RENDERING_CONTROL, "SetMute", "<Channel>Master</Channel><DesiredMute>" + (isMute ? 1 : 0) + "</DesiredMute>", body -> body, listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        stepVolume(0.01f, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        stepVolume(-0.01f, listener);
    }

    void stepVolume(float step, ResponseListener<Object> listener) {
        getVolume(new VolumeListener() {
            @Override
            public void onSuccess(Float volume) {
                setVolume(Math.max(0f, Math.min(1f, volume + step)), listener);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }
}
