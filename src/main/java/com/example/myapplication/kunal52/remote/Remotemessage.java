/*
 * The remote-control messages of the Android TV Remote protocol (v2), on the protocol buffer wire
 * format: RemoteMessage{remote_configure = 1, remote_set_active = 2, remote_error = 3,
 * remote_ping_request = 8, remote_ping_response = 9, remote_key_inject = 10,
 * remote_ime_key_inject = 20, remote_ime_batch_edit = 21, remote_app_link_launch_request = 90,
 * ...}. Only the messages the remote session builds and reads are here. Key codes are Android's
 * KeyEvent codes.
 */
package com.example.myapplication.kunal52.remote;

import android.view.KeyEvent;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Only a namespace: the private constructor keeps it from being instantiated, and every message is
 * a static nested type read with CodedInputStream and written with CodedOutputStream.
 */
public final class Remotemessage {
    private Remotemessage() {
    }

    /**
     * Each constant keeps its platform key code in number, and keyInject writes that number as the
     * key_code field, so the enum's order and ordinals never reach the wire.
     */
    public enum RemoteKeyCode {
        KEYCODE_0(KeyEvent.KEYCODE_0),
        KEYCODE_1(KeyEvent.KEYCODE_1),
        KEYCODE_2(KeyEvent.KEYCODE_2),
        KEYCODE_3(KeyEvent.KEYCODE_3),
        KEYCODE_4(KeyEvent.KEYCODE_4),
        KEYCODE_5(KeyEvent.KEYCODE_5),
        KEYCODE_6(KeyEvent.KEYCODE_6),
        KEYCODE_7(KeyEvent.KEYCODE_7),
        KEYCODE_8(KeyEvent.KEYCODE_8),
        KEYCODE_9(KeyEvent.KEYCODE_9),
        KEYCODE_HOME(KeyEvent.KEYCODE_HOME),
        KEYCODE_BACK(KeyEvent.KEYCODE_BACK),
        KEYCODE_DPAD_UP(KeyEvent.KEYCODE_DPAD_UP),
        KEYCODE_DPAD_DOWN(KeyEvent.KEYCODE_DPAD_DOWN),
        KEYCODE_DPAD_LEFT(KeyEvent.KEYCODE_DPAD_LEFT),
        KEYCODE_DPAD_RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT),
        KEYCODE_DPAD_CENTER(KeyEvent.KEYCODE_DPAD_CENTER),
        KEYCODE_VOLUME_UP(KeyEvent.KEYCODE_VOLUME_UP),
        KEYCODE_VOLUME_DOWN(KeyEvent.KEYCODE_VOLUME_DOWN),
        KEYCODE_POWER(KeyEvent.KEYCODE_POWER),
        KEYCODE_ENTER(KeyEvent.KEYCODE_ENTER),
        KEYCODE_DEL(KeyEvent.KEYCODE_DEL),
        KEYCODE_MENU(KeyEvent.KEYCODE_MENU),
        KEYCODE_SEARCH(KeyEvent.KEYCODE_SEARCH),
        KEYCODE_MUTE(KeyEvent.KEYCODE_MUTE),
        KEYCODE_MEDIA_PLAY(KeyEvent.KEYCODE_MEDIA_PLAY),
        KEYCODE_MEDIA_PAUSE(KeyEvent.KEYCODE_MEDIA_PAUSE),
        KEYCODE_VOLUME_MUTE(KeyEvent.KEYCODE_VOLUME_MUTE),
        KEYCODE_CHANNEL_UP(KeyEvent.KEYCODE_CHANNEL_UP),
        KEYCODE_CHANNEL_DOWN(KeyEvent.KEYCODE_CHANNEL_DOWN),
        KEYCODE_TV(KeyEvent.KEYCODE_TV),
        KEYCODE_SETTINGS(KeyEvent.KEYCODE_SETTINGS),
        KEYCODE_TV_INPUT(KeyEvent.KEYCODE_TV_INPUT),
        KEYCODE_TV_INPUT_HDMI_1(KeyEvent.KEYCODE_TV_INPUT_HDMI_1);

        private final int number;

        RemoteKeyCode(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * keyInject writes the number, not the ordinal, as the direction field; here the two happen to
     * coincide, 0 to 3.
     */
    public enum RemoteDirection {
        UNKNOWN_DIRECTION(0),
        START_LONG(1),
        END_LONG(2),
        SHORT(3);

        private final int number;

        RemoteDirection(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /** RemoteTextFieldStatus{counter_field = 1, value = 2, start = 3, end = 4, label = 6}. */
    public static final class RemoteTextFieldStatus {
        private int counterField;
        private String value = "";
        private int start;
        private int end;
        private String label = "";

        public int getCounterField() {
            return counterField;
        }

        public String getValue() {
            return value;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Reads fields until readTag returns 0 at the end of data, and tag >>> 3 gives the field
         * number, so field 5 and any unknown field are skipped by wire type. An absent field keeps
         * its default (0 or empty string), and a repeated field keeps its last value. Example:
         * bytes 08 07 give counterField 7, with everything else at its default.
         */
        static RemoteTextFieldStatus parseFrom(byte[] data) throws IOException {
            RemoteTextFieldStatus status = new RemoteTextFieldStatus();
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1: status.counterField = in.readInt32(); break;
                    case 2: status.value = in.readString(); break;
                    case 3: status.start = in.readInt32(); break;
                    case 4: status.end = in.readInt32(); break;
                    case 6: status.label = in.readString(); break;
                    default: in.skipField(tag);
                }
            }
            return status;
        }
    }

    /**
     * One outer message reduced to the single field that is set: which field it is and the bytes
     * inside it. The constants are those outer field numbers, compared against getMessageField and
     * passed as messageField by the factories.
     */
    public static final class RemoteMessage {
        public static final int REMOTE_CONFIGURE = 1;
        public static final int REMOTE_SET_ACTIVE = 2;
        public static final int REMOTE_ERROR = 3;
        public static final int REMOTE_PING_REQUEST = 8;
        public static final int REMOTE_PING_RESPONSE = 9;
        public static final int REMOTE_KEY_INJECT = 10;
        public static final int REMOTE_IME_KEY_INJECT = 20;
        public static final int REMOTE_IME_BATCH_EDIT = 21;
        public static final int REMOTE_APP_LINK_LAUNCH_REQUEST = 90;

        /**
         * messageField is the number of the outer field that held the body (one of the constants
         * above, or 0), and payload is that field's raw bytes, stored as passed and decoded only
         * when a getter asks.
         */
        private final int messageField;
        private final byte[] payload;

        private RemoteMessage(int messageField, byte[] payload) {
            this.messageField = messageField;
            this.payload = payload;
        }

        /** Which message this is (REMOTE_CONFIGURE, ...), 0 for none. */
        public int getMessageField() {
            return messageField;
        }

        /**
         * Returns at the first length-delimited field: its number becomes messageField and its
         * bytes the payload, and nothing after it is read. Fields of other wire types before it
         * are skipped. Empty data, or data with no such field, yields field 0 with an empty
         * payload. Example: 42 02 08 01 gives field 8 (0x42 >>> 3) with payload 08 01.
         */
        public static RemoteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if ((tag & 7) == 2) {
                        return new RemoteMessage(tag >>> 3, in.readByteArray());
                    }
                    in.skipField(tag);
                }
                return new RemoteMessage(0, new byte[0]);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }

        /**
         * Writes the payload back as one length-delimited field numbered messageField, so a
         * message from parseFrom serializes to that field alone, without anything parseFrom
         * skipped.
         */
        public byte[] toByteArray() {
            return message(out -> out.writeByteArray(messageField, payload));
        }

        /** The first varint field of this message's body (ping val1, set_active active, ...). */
        public int getFirstInt() throws IOException {
            // Takes the first varint (wire type 0) field, whatever its number, and reads it as
            // int32; other wire types are skipped. With no such field it returns 0, so a missing
            // field and a real 0 look the same. Example: payload 08 05 gives 5.
            CodedInputStream in = CodedInputStream.newInstance(payload);
            int tag;
            while ((tag = in.readTag()) != 0) {
                if ((tag & 7) == 0) {
                    return in.readInt32();
                }
                in.skipField(tag);
            }
            return 0;
        }

        /** For remote_ime_key_inject{app_info = 1{counter = 1}, text_field_status = 2}: the IME counter. */
        public int getImeCounter() throws IOException {
            // The app_info bytes are wrapped in a throwaway RemoteMessage with field 0 only so
            // that getFirstInt can be reused on them; without app_info the counter is 0.
            byte[] appInfo = nested(1);
            return appInfo == null ? 0 : new RemoteMessage(0, appInfo).getFirstInt();
        }

        /** For remote_ime_key_inject: the text field the TV is editing. */
        public RemoteTextFieldStatus getTextFieldStatus() throws IOException {
            // Without field 2 this returns an empty status: counter, start and end are 0, and
            // value and label are empty.
            byte[] status = nested(2);
            return status == null ? new RemoteTextFieldStatus() : RemoteTextFieldStatus.parseFrom(status);
        }

        /**
         * Returns the bytes of the first field that has this number and is length-delimited. A
         * field with the same number but another wire type is skipped, and null means none was
         * found; callers treat null as absent, not as empty bytes.
         */
        private byte[] nested(int field) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(payload);
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag >>> 3 == field && (tag & 7) == 2) {
                    return in.readByteArray();
                }
                in.skipField(tag);
            }
            return null;
        }

        /** RemoteConfigure{code1 = 1, device_info = 2{model, vendor, unknown1, unknown2, package_name, app_version}}. */
        public static RemoteMessage configure(int code1, String model, String vendor, String packageName, String appVersion) {
            // device_info is encoded first so that it can be embedded as the length-delimited
            // field 2 of the configure body; fields 3 and 4 are always written as 1 and "1",
            // whatever the arguments.
            byte[] deviceInfo = message(out -> {
                out.writeString(1, model);
                out.writeString(2, vendor);
                out.writeInt32(3, 1);
                out.writeString(4, "1");
                out.writeString(5, packageName);
                out.writeString(6, appVersion);
            });
            return new RemoteMessage(REMOTE_CONFIGURE, message(out -> {
                out.writeInt32(1, code1);
                out.writeByteArray(2, deviceInfo);
            }));
        }

        /** RemoteSetActive{active = 1}. */
        public static RemoteMessage setActive(int active) {
            // The body is a single varint field 1, the layout that getFirstInt reads back from an
            // incoming message.
            return new RemoteMessage(REMOTE_SET_ACTIVE, message(out -> out.writeInt32(1, active)));
        }

        /** RemotePingResponse{val1 = 1}. */
        public static RemoteMessage pingResponse(int val1) {
            // Same single-varint body as setActive, under outer field 9 instead of 2.
            return new RemoteMessage(REMOTE_PING_RESPONSE, message(out -> out.writeInt32(1, val1)));
        }

        /** RemoteKeyInject{key_code = 1, direction = 2}. */
        public static RemoteMessage keyInject(RemoteKeyCode keyCode, RemoteDirection direction) {
            // Key code and direction are written as their numbers. Example: KEYCODE_DPAD_CENTER
            // with SHORT gives the body 08 17 10 03, since KeyEvent.KEYCODE_DPAD_CENTER is 23.
            return new RemoteMessage(REMOTE_KEY_INJECT, message(out -> {
                out.writeInt32(1, keyCode.getNumber());
                out.writeInt32(2, direction.getNumber());
            }));
        }

        /**
         * RemoteImeBatchEdit{ime_counter = 1, field_counter = 2, edit_info = 3{insert = 1,
         * text_field_status = 2{start = 1, end = 2, value = 3}}}: the field's whole new text, cursor at its end.
         */
        public static RemoteMessage imeBatchEdit(int imeCounter, int fieldCounter, String value) {
            // The three levels are built innermost first, because each length-delimited field
            // needs the finished bytes of the message inside it.
            byte[] imeObject = message(out -> {
                // Start and end both come from value.length() - 1, so for "abc" both are 2.
                out.writeInt32(1, value.length() - 1);
                out.writeInt32(2, value.length() - 1);
                out.writeString(3, value);
            });
            byte[] editInfo = message(out -> {
                // insert is always written as 1, whatever the arguments.
                out.writeInt32(1, 1);
                out.writeByteArray(2, imeObject);
            });
            return new RemoteMessage(REMOTE_IME_BATCH_EDIT, message(out -> {
                // imeCounter and fieldCounter are copied as given; getImeCounter and
                // getTextFieldStatus().getCounterField() read counters of the same names from an
                // incoming remote_ime_key_inject.
                out.writeInt32(1, imeCounter);
                out.writeInt32(2, fieldCounter);
                out.writeByteArray(3, editInfo);
            }));
        }

        /** RemoteAppLinkLaunchRequest{app_link = 1}: the TV opens the link in the app that handles it. */
        public static RemoteMessage appLinkLaunchRequest(String appLink) {
            // appLink is written as plain string field 1; an empty string still produces the
            // field, with length 0.
            return new RemoteMessage(REMOTE_APP_LINK_LAUNCH_REQUEST, message(out -> out.writeString(1, appLink)));
        }

        /**
         * Lets each factory pass a lambda that writes its fields while message() owns the stream;
         * unlike Runnable, write may throw IOException.
         */
        interface Fields {
            void write(CodedOutputStream out) throws IOException;
        }

        /**
         * CodedOutputStream buffers internally, so the flush before toByteArray is what moves the
         * written fields into bytes; without it the result would be short or empty. Any
         * IOException is rethrown unchecked, so the factories need no throws clause.
         */
        static byte[] message(Fields fields) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                fields.write(out);
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
