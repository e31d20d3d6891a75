/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift-generated call and reply structs of the
 * SimplePlayer service that the app's clients use.
 */
package com.amazon.whisperlink.service.fling.media;

import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.ThriftStruct;

public final class SimplePlayer {
    private SimplePlayer() {
    }

    public static class play_args extends ThriftStruct {
    }

    public static class play_result extends ThriftStruct {
        public SimplePlayerException ue;
    }

    public static class pause_args extends ThriftStruct {
    }

    public static class pause_result extends ThriftStruct {
        public SimplePlayerException ue;
    }

    public static class stop_args extends ThriftStruct {
    }

    public static class stop_result extends ThriftStruct {
        public SimplePlayerException ue;
    }

    public static class getMediaInfo_args extends ThriftStruct {
    }

    public static class getMediaInfo_result extends ThriftStruct {
        public SimplePlayerMediaInfo success;
        public SimplePlayerException ue;
    }

    public static class getDuration_args extends ThriftStruct {
    }

    public static class getDuration_result extends ThriftStruct {
        public Long success;
        public SimplePlayerException ue;
        /** [0]: whether success was sent. */
        public boolean[] __isset_vector = new boolean[1];

        /**
         * The flag is derived afterwards from success being non-null, whereas generated code sets
         * it while the field is read.
         */
        @Override
        public void read(org.apache.thrift.protocol.TProtocol in) throws org.apache.thrift.TException {
            super.read(in);
            __isset_vector[0] = success != null;
        }
    }

    public static class getPosition_args extends ThriftStruct {
    }

    public static class getPosition_result extends ThriftStruct {
        public Long success;
        public SimplePlayerException ue;
        /** [0]: whether success was sent. */
        public boolean[] __isset_vector = new boolean[1];

        @Override
        public void read(org.apache.thrift.protocol.TProtocol in) throws org.apache.thrift.TException {
            super.read(in);
            __isset_vector[0] = success != null;
        }
    }

    public static class removeStatusCallback_args extends ThriftStruct {
        public DeviceCallback callback;

        /**
         * This class has no no-argument constructor, while generated Thrift args classes have one
         * besides this.
         */
        public removeStatusCallback_args(DeviceCallback callback) {
            this.callback = callback;
        }
    }

    public static class removeStatusCallback_result extends ThriftStruct {
    }
}
