/*
 * The pairing messages of the Android TV Remote protocol (v2), on the protocol buffer wire
 * format: PairingMessage{protocol_version = 1, status = 2, and one of pairing_request = 10,
 * pairing_request_ack = 11, pairing_option = 20, pairing_configuration = 30,
 * pairing_configuration_ack = 31, pairing_secret = 40, pairing_secret_ack = 41}.
 * Only the messages the pairing session builds and reads are here.
 */
package com.example.myapplication.kunal52.pairing;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class Pairingmessage {
    private Pairingmessage() {
    }

    /**
     * Holds only the status, which one-of field is set, and that field's raw bytes; inner messages
     * are built as byte arrays and are never parsed back.
     */
    public static final class PairingMessage {
        /**
         * These numbers are both the message kind and the protobuf field number: parseFrom stores
         * the field number, and toByteArray writes the payload under it.
         */
        public static final int PAIRING_REQUEST = 10;
        public static final int PAIRING_REQUEST_ACK = 11;
        public static final int PAIRING_OPTION = 20;
        public static final int PAIRING_CONFIGURATION = 30;
        public static final int PAIRING_CONFIGURATION_ACK = 31;
        public static final int PAIRING_SECRET = 40;
        public static final int PAIRING_SECRET_ACK = 41;

        private static final int ENCODING_TYPE_HEXADECIMAL = 3;
        private static final int ROLE_TYPE_INPUT = 1;

        public enum Status {
            UNKNOWN(0),
            STATUS_OK(200),
            STATUS_ERROR(400),
            STATUS_BAD_CONFIGURATION(401),
            STATUS_BAD_SECRET(402);

            private final int number;

            Status(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            /**
             * A linear search; any number not listed, such as 403, maps to UNKNOWN instead of
             * throwing.
             */
            public static Status forNumber(int number) {
                for (Status status : values()) {
                    if (status.number == number) {
                        return status;
                    }
                }
                return UNKNOWN;
            }
        }

        private final Status status;
        private final int messageField;
        /**
         * The encoded inner message; it is empty for failure markers and for parsed messages that
         * carry no one-of.
         */
        private final byte[] payload;

        private PairingMessage(Status status, int messageField, byte[] payload) {
            this.status = status;
            this.messageField = messageField;
            this.payload = payload;
        }

        public Status getStatus() {
            return status;
        }

        /** Which of the one-of messages this is (PAIRING_REQUEST_ACK, ...), 0 for none. */
        public int getMessageField() {
            return messageField;
        }

        /**
         * Reads one tag at a time; readTag returns 0 at the end of the data, which ends the loop.
         */
        public static PairingMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Status status = Status.UNKNOWN;
                int messageField = 0;
                byte[] payload = new byte[0];
                int tag;
                while ((tag = in.readTag()) != 0) {
                    // A tag is field << 3 | wire type, so 0x5A is field 11 with wire type 2.
                    int field = tag >>> 3;
                    if (field == 2) {
                        status = Status.forNumber(in.readInt32());
                    } else if (field >= PAIRING_REQUEST && (tag & 7) == 2) {
                        messageField = field;
                        payload = in.readByteArray();
                    } else {
                        // Skipped fields include protocol_version (field 1).
                        in.skipField(tag);
                    }
                }
                return new PairingMessage(status, messageField, payload);
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                // Other I/O errors are rethrown as InvalidProtocolBufferException, so callers
                // catch a single type.
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }

        public byte[] toByteArray() {
            return message(out -> {
                // Every outgoing message carries protocol version 2 in field 1 and its status
                // number in field 2, which is 200 for the built requests.
                out.writeInt32(1, 2);
                out.writeInt32(2, status.getNumber());
                out.writeByteArray(messageField, payload);
            });
        }

        /** Stands for a refusal the TV sent, so that a waiting session wakes up. */
        static PairingMessage failure(Status status) {
            // Only queued locally with field 0, meaning no one-of; it is never written to the TV.
            return new PairingMessage(status, 0, new byte[0]);
        }

        private static PairingMessage ok(int messageField, byte[] payload) {
            return new PairingMessage(Status.STATUS_OK, messageField, payload);
        }

        /** PairingRequest{service_name = 1, client_name = 2}. */
        public static PairingMessage pairingRequest(String serviceName, String clientName) {
            // The lambda writes the inner fields into a fresh buffer, and those bytes become the
            // payload of field 10.
            return ok(PAIRING_REQUEST, message(out -> {
                out.writeString(1, serviceName);
                out.writeString(2, clientName);
            }));
        }

        /** PairingOption{input_encodings = 1: {hexadecimal, 6 symbols}, preferred_role = 3: input}. */
        public static PairingMessage pairingOption() {
            return ok(PAIRING_OPTION, message(out -> {
                out.writeByteArray(1, hexadecimalEncoding());
                out.writeInt32(3, ROLE_TYPE_INPUT);
            }));
        }

        /** PairingConfiguration{encoding = 1: {hexadecimal, 6 symbols}, client_role = 2: input}. */
        public static PairingMessage pairingConfiguration() {
            return ok(PAIRING_CONFIGURATION, message(out -> {
                out.writeByteArray(1, hexadecimalEncoding());
                out.writeInt32(2, ROLE_TYPE_INPUT);
            }));
        }

        /** PairingSecret{secret = 1}. */
        public static PairingMessage pairingSecret(byte[] secret) {
            return ok(PAIRING_SECRET, message(out -> out.writeByteArray(1, secret)));
        }

        private static byte[] hexadecimalEncoding() {
            return message(out -> {
                out.writeInt32(1, ENCODING_TYPE_HEXADECIMAL);
                // Symbol length 6 matches the six-symbol code the TV shows.
                out.writeUInt32(2, 6);
            });
        }

        /**
         * Lets each builder write its own fields while message() handles the buffer and errors.
         */
        interface Fields {
            void write(CodedOutputStream out) throws IOException;
        }

        /**
         * Nesting is built from the inside out: the hexadecimalEncoding bytes become field 1 of
         * the option, and the option's bytes become field 20 of PairingMessage.
         */
        static byte[] message(Fields fields) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                fields.write(out);
                // Without this flush the buffered fields may not reach the byte array, and the
                // result could be empty.
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                // The target is an in-memory buffer, so an IOException is wrapped as unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
