/*
 * Runs one of many unrelated tasks, chosen by the integer code a, with b as the target and c as
 * the payload. Each case casts both to the types it expects, so a mismatched pair fails with
 * ClassCastException only when run. The cases swap a video surface, split 188-byte transport
 * stream packets into frames, feed a MediaCodec decoder, and relay audio, video, DRM and metrics
 * events. They also run tasks with thread settings applied and hand results to futures, dialogs
 * and typeface receivers. The instance holds no mutable state; all state lives in the objects
 * passed in.
 */
package androidx.work.impl;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Surface;

import androidx.media3.common.A0_2;
import androidx.media3.exoplayer.U;
import androidx.media3.exoplayer.X_2;

import galvezo.DismissibleDialog;
import app.galvezo.NativeAdRenderer;
import app.dispatch.Consumer;
import dispatch.DeviceInfo;

import com.connectsdk.service.webos.lgcast.screenmirroring.uibc.UibcAppEventDispatcher;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Q_2 implements Runnable {
    public final Object c;
    public final Object b;
    public final int a;

    /**
     * type picks the branch in run(): codes 0 to 20 have cases, and any other value, negatives
     * included, takes the default typeface path; target and payload are stored uncast.
     */
    public Q_2(int type, Object target, Object payload) {
        this.a = type;
        this.b = target;
        this.c = payload;
    }

    @Override
    public final void run() {
        // Both stay null unless case 19 gets a 188-byte packet or case 18 drains non-empty output;
        // the later null checks skip work otherwise.
        mirroring.DecodedFrame decodedFrameInfo = null;
        mirroring.TsPacketHeader transportStreamPacket = null;

        switch (this.a) {
            case 20:
                display.SurfaceTextureHolder texture = (display.SurfaceTextureHolder) b;
                SurfaceTexture surfaceTexture = texture.surfaceTexture;
                Surface surface = texture.surface;

                SurfaceTexture newSurfaceTexture = (SurfaceTexture) c;
                // The holder's fields and every listener get the new surface before the old
                // texture and surface are released, and each old object is released only when
                // non-null.
                Surface newSurface = new Surface(newSurfaceTexture);
                texture.surfaceTexture = newSurfaceTexture;
                texture.surface = newSurface;
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (U u : (CopyOnWriteArrayList<U>) texture.listeners) u.a.t0(newSurface);
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                break;
            case 19:
                mirroring.TsDemuxer demuxer = (mirroring.TsDemuxer) b;
                // getClass() acts only as a null check: a null demuxer throws NullPointerException
                // before any packet is parsed.
                demuxer.getClass();
                byte[] packet = (byte[]) this.c;
                // 188 bytes is the size of one MPEG transport stream packet
                if (packet != null && packet.length == 188) {
                    transportStreamPacket = new mirroring.TsPacketHeader(packet);
                }
                // A null packet, or one of any other length, leaves the header null and is dropped
                // without touching demuxer state.
                if (transportStreamPacket != null) {
                    int startIndicator = transportStreamPacket.startIndicator;
                    int pid = transportStreamPacket.pid;
                    int adaptationControl = transportStreamPacket.adaptationControl;
                    int streamPid = demuxer.streamPid;
                    // Packets are routed by PID in this order: the learned stream PID, then PID 0,
                    // whose PAT section gives pmtPid, then pmtPid, whose PMT section gives
                    // streamPid.
                    if (pid == streamPid) {
                        mirroring.PesPayload pesPayload = new mirroring.PesPayload(startIndicator, packet, adaptationControl);
                        ByteArrayOutputStream pesBuffer = demuxer.pesBuffer;
                        // A set start flag marks the first packet of a new PES unit, so anything
                        // already buffered is a complete frame and is flushed before this packet's
                        // payload is added.
                        if (pesPayload.startFlag == 1) {
                            if (pesBuffer.size() > 0) {
                                byte[] frame = pesBuffer.toByteArray();
                                pesBuffer.reset();
                                // The low four bits of byte 4 pick the frame kind; for example, a
                                // byte of 0x67 gives 7 and 0x65 gives 5.
                                int nalType = frame[4] & 15;
                                if (nalType == 7) {
                                    demuxer.configSendCount = 0;
                                    demuxer.configFrame = Arrays.copyOf(frame, frame.length);
                                } else if (nalType == 5) {
                                    int sentCount = demuxer.configSendCount;
                                    if (sentCount < 5) {
                                        long configTimestamp = demuxer.timestamp;
                                        byte[] configFrame = demuxer.configFrame;
                                        Message configMessage = Message.obtain();
                                        configMessage.obj = new frames.FramePacket(configTimestamp, configFrame);
                                        Handler configHandler = demuxer.outputHandler;
                                        if (configHandler != null) {
                                            configHandler.sendMessage(configMessage);
                                        }
                                        demuxer.configSendCount = sentCount + 1;
                                    }
                                }
                                // Every flushed frame, including type 7 and type 5, is sent with
                                // the timestamp saved when its first packet arrived; a null
                                // outputHandler drops it.
                                long frameTimestamp = demuxer.timestamp;
                                Message frameMessage = Message.obtain();
                                frameMessage.obj = new frames.FramePacket(frameTimestamp, frame);
                                Handler frameHandler = demuxer.outputHandler;
                                if (frameHandler != null) {
                                    frameHandler.sendMessage(frameMessage);
                                }
                            }
                            // The timestamp is updated only after the flush, so the previous frame
                            // keeps its own timestamp; this packet's timestamp now belongs to the
                            // frame being started.
                            demuxer.timestamp = pesPayload.timestamp;
                        }
                        // After a flush the buffer is empty, so this payload slice starts the next
                        // frame. A frame is therefore emitted only when the next unit's first
                        // packet arrives.
                        pesBuffer.write(packet, pesPayload.offset, pesPayload.length);
                    } else if (pid == 0) {
                        demuxer.pmtPid = new mirroring.PatSection(startIndicator, packet, adaptationControl).pmtPid;
                    } else if (pid == demuxer.pmtPid) {
                        demuxer.streamPid = new mirroring.PmtSection(startIndicator, packet, adaptationControl).streamPid;
                    }
                }
                break;
            case 18:
                mirroring.FrameDecoder frameDecoder = (mirroring.FrameDecoder) b;
                mirroring.CodecSession codecSession = frameDecoder.codecSession;
                if (codecSession != null) {
                    byte[] input = (byte[]) c;
                    // MediaCodec timeouts are in microseconds, so each wait is at most 1 ms. A
                    // negative index means no input buffer was free and this input is dropped, but
                    // the output drain below still runs.
                    int dequeueInputBuffer = codecSession.codec.dequeueInputBuffer(1000L);
                    codecSession.inputIndex = dequeueInputBuffer;
                    MediaCodec codec = codecSession.codec;
                    if (dequeueInputBuffer >= 0) {
                        codecSession.inputBuffer = codec.getInputBuffer(dequeueInputBuffer);
                        // The casts to Buffer on clear, limit and position call the Buffer
                        // signatures, which keeps the bytecode valid on runtimes where ByteBuffer
                        // does not override those methods.
                        ByteBuffer inputBuffer = codecSession.inputBuffer;
                        ((Buffer) inputBuffer).clear();
                        inputBuffer.put(input);
                        ((Buffer) inputBuffer).limit(input.length);
                        // The input is queued with presentation time 0 and no flags, covering
                        // exactly input.length bytes.
                        codec.queueInputBuffer(codecSession.inputIndex, 0, input.length, 0L, 0);
                    }
                    ByteArrayOutputStream mDecodeOutputStream = new ByteArrayOutputStream();
                    codecSession.bufferInfo = new MediaCodec.BufferInfo();
                    // Drains each output buffer that becomes ready within 1 ms. Any negative
                    // result, including the try-again and format or buffer change notices, ends
                    // the loop.
                    while (true) {
                        int dequeueOutputBuffer = codec.dequeueOutputBuffer(codecSession.bufferInfo, 1000L);
                        codecSession.outputIndex = dequeueOutputBuffer;
                        if (dequeueOutputBuffer < 0) {
                            break;
                        }
                        int outputSize = codecSession.bufferInfo.size;
                        // Non-empty buffers are copied from bufferInfo.offset and appended to the
                        // stream; empty ones are only released. Release with render false returns
                        // the buffer to the codec without displaying it.
                        if (outputSize > 0) {
                            byte[] outputBytes = new byte[outputSize];
                            try {
                                ByteBuffer outputBuffer = codec.getOutputBuffer(dequeueOutputBuffer);
                                MediaCodec.BufferInfo mDecodeBufferInfo = codecSession.bufferInfo;
                                ((Buffer) outputBuffer).position(mDecodeBufferInfo.offset);
                                outputBuffer.get(outputBytes, 0, mDecodeBufferInfo.size);
                                mDecodeOutputStream.write(outputBytes, 0, outputSize);
                                codecSession.codec.releaseOutputBuffer(codecSession.outputIndex, false);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        } else {
                            codecSession.codec.releaseOutputBuffer(codecSession.outputIndex, false);
                        }
                    }
                    decodedFrameInfo = new mirroring.DecodedFrame();
                    byte[] decodedBytes = mDecodeOutputStream.toByteArray();
                    // Everything drained in this call becomes one frame; with no bytes drained, no
                    // message is sent.
                    if (decodedBytes.length > 0) {
                        decodedFrameInfo.data = decodedBytes;
                    } else {
                        decodedFrameInfo = null;
                    }
                }
                if (decodedFrameInfo != null) {
                    byte[] frameData = decodedFrameInfo.data;
                    Message decodedMessage = Message.obtain();
                    // Decoded frames are always sent with timestamp 0, and a null handler drops
                    // them.
                    decodedMessage.obj = new frames.FramePacket(0L, frameData);
                    Handler mDecodeHandler = frameDecoder.outputHandler;
                    if (mDecodeHandler != null) {
                        mDecodeHandler.sendMessage(decodedMessage);
                    }
                }
                break;
            case 17:
                video.VideoEventRelay videoRelay = (video.VideoEventRelay) b;
                androidx.media3.exoplayer.k_2 audioSink = (androidx.media3.exoplayer.k_2) c;
                // getClass() is a null check on the relay before any event is built.
                videoRelay.getClass();
                // The empty synchronized block only acquires and releases the counters' monitor,
                // so writes made under that lock by other threads are visible before the counters
                // are passed on.
                synchronized (audioSink) {
                }
                video.VideoEventListener videoListener = videoRelay.listener;
                int videoSdkLevel = DeviceInfo.sdkInt;
                analytics.AnalyticsEventDispatcher videoDispatcher = (analytics.AnalyticsEventDispatcher) ((U) videoListener).a.t;
                // One event time, built for the period queue's readingPeriodId, is used both for
                // sendEvent and inside the callback that carries the counters.
                analytics.EventTimestamp eventTime = videoDispatcher.createEventTime(videoDispatcher.periodQueue.readingPeriodId);
                videoDispatcher.sendEvent(eventTime, 1020, new callbacks.CallbackInvocation(eventTime, audioSink, 26));
                break;
            case 16:
                video.VideoEventRelay sizeRelay = (video.VideoEventRelay) b;
                sizeRelay.getClass();
                int sizeSdkLevel = DeviceInfo.sdkInt;
                X_2 player = ((U) sizeRelay.listener).a;
                A0_2 videoSize = (A0_2) c;
                player.h0 = videoSize;
                androidx.media3.exoplayer.S_2 sizeEvent = new androidx.media3.exoplayer.S_2(videoSize);
                player.n.d(25, sizeEvent);
                break;
            case 15:
                ((video.VideoOutput) ((com.google.firebase.crashlytics.internal.common.k_2) b).c).sizeListener.onSizeChanged((A0_2) c);
                break;
            case 14:
                ((DismissibleDialog) b).present((dialogs.DialogContent) c);
                break;
            case 13:
                ((Consumer) b).accept((NativeAdRenderer) c);
                break;
            case 12:
                drm.SessionReference sessionReference = (drm.SessionReference) b;
                drm.DrmSessionController controller = sessionReference.controller;
                // A session is acquired only while the controller still has references and this
                // reference is not released; otherwise the task does nothing, so a release that
                // lands before this task runs wins.
                if (controller.referenceCount != 0 && !sessionReference.released) {
                    // getClass() fails fast with NullPointerException when the playback looper is
                    // null.
                    controller.playbackLooper.getClass();
                    sessionReference.session = controller.acquireSession(controller.playbackLooper, sessionReference.eventContext, (androidx.media3.common.x_2) c, false);
                    // The reference joins the controller's references only after acquireSession
                    // returns; if it throws, the reference is not added.
                    controller.references.add(sessionReference);
                }
                break;
            case 11:
                audio.AudioTrackConfig trackConfig = (audio.AudioTrackConfig) c;
                audio.AudioEventRelay audioRelay = ((audio.AudioOutputRenderer) ((com.google.android.material.internal.d_2) b).a).eventRelay;
                Handler relayHandler = audioRelay.handler;
                // Without a handler on the relay, the track config event is dropped.
                if (relayHandler != null) {
                    relayHandler.post(new audio.AudioEventTask(audioRelay, trackConfig, 2));
                    break;
                }
                break;
            case 10:
                audio.AudioEventRelay audioEvents = (audio.AudioEventRelay) b;
                androidx.media3.exoplayer.k_2 sinkCounters = (androidx.media3.exoplayer.k_2) c;
                audioEvents.getClass();
                // As in case 17, the empty block makes writes to the counters made under their
                // lock visible; only an event action, not the counters, is sent.
                synchronized (sinkCounters) {
                }
                audio.AudioEventListener audioListener = audioEvents.listener;
                int audioSdkLevel = DeviceInfo.sdkInt;
                analytics.AnalyticsEventDispatcher audioDispatcher = (analytics.AnalyticsEventDispatcher) ((U) audioListener).a.t;
                audioDispatcher.sendEvent(audioDispatcher.createEventTime(audioDispatcher.periodQueue.readingPeriodId), 1013, new events.EventAction(29));
                break;
            case 9:
                ((com.google.firebase.crashlytics.internal.common.m_2) b).c((String) c, Boolean.FALSE);
                break;
            case 8:
                // Runs the callable on the current thread and passes its result to completer.B, or
                // any Exception it throws to completer.C, so such exceptions never escape run().
                // r_2 submits this case to an executor.
                Callable callable = (Callable) b;
                androidx.concurrent.futures.g_2 completer = (com.google.firebase.concurrent.g_2) ((com.google.android.material.internal.d_2) c).a;
                try {
                    completer.B(callable.call());
                } catch (Exception e) {
                    completer.C(e);
                }
                break;
            case 7:
                com.google.firebase.concurrent.a_2 threadConfig = (com.google.firebase.concurrent.a_2) b;
                // The priority and, when set, the StrictMode policy are applied to the current
                // thread before c runs, and they stay in effect on that thread afterwards.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) c).run();
                break;
            case 6:
                UibcAppEventDispatcher.c((UibcAppEventDispatcher) b, (KeyEvent) c);
                break;
            // Cases 1 to 5 each forward one platform media metrics object to the reporter's
            // playbackSession, with one report method per event kind.
            case 5:
                analytics.PlaybackMetricsReporter stateReporter = (analytics.PlaybackMetricsReporter) b;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) c;
                stateReporter.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                break;
            case 4:
                analytics.PlaybackMetricsReporter metricsReporter = (analytics.PlaybackMetricsReporter) b;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) c;
                metricsReporter.playbackSession.reportPlaybackMetrics(playbackMetrics);
                break;
            case 3:
                analytics.PlaybackMetricsReporter errorReporter = (analytics.PlaybackMetricsReporter) b;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) c;
                errorReporter.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                break;
            case 2:
                analytics.PlaybackMetricsReporter networkReporter = (analytics.PlaybackMetricsReporter) b;
                NetworkEvent networkEvent = (NetworkEvent) c;
                networkReporter.playbackSession.reportNetworkEvent(networkEvent);
                break;
            case 1:
                analytics.PlaybackMetricsReporter trackReporter = (analytics.PlaybackMetricsReporter) b;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) c;
                trackReporter.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                break;
            case 0:
                T_2 wrapper = (T_2) b;
                androidx.work.impl.utils.futures.h_2 future = (androidx.work.impl.utils.futures.i_2) c;
                // When wrapper.s.a is an a_2 instance, future c is cancelled with interruption
                // allowed; otherwise nothing happens.
                if (wrapper.s.a instanceof androidx.work.impl.utils.futures.a_2) {
                    future.cancel(true);
                }
                break;
            // Any code not matched above, not just one specific value, casts b and c and delivers
            // the Typeface.
            default:
                ((fonts.TypefaceReceiver) b).deliver((Typeface) c);
                break;
        }
    }
}
