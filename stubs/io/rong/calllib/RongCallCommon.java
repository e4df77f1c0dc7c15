// Stand-in for RongCloud CallLib (io.rong.calllib.RongCallCommon): call enums. The int values are
// this stand-in's own numbering.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallDisconnectedReason {
        CANCEL(1), REJECT(2), HANGUP(3), BUSY_LINE(4), NO_RESPONSE(5), ENGINE_UNSUPPORTED(6), NETWORK_ERROR(7),
        INIT_VIDEO_ERROR(8), JOIN_ROOM_ERROR(9), KICKED_BY_SERVER(10), OTHER_DEVICE_HAD_ACCEPTED(11),
        SERVICE_NOT_OPENED(12), SERVICE_DISCONNECTED(13),
        REMOTE_CANCEL(21), REMOTE_REJECT(22), REMOTE_HANGUP(23), REMOTE_BUSY_LINE(24), REMOTE_NO_RESPONSE(25),
        REMOTE_ENGINE_UNSUPPORTED(26), REMOTE_NETWORK_ERROR(27);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** No call error ever happens in this stand-in, so the enum has no constants. */
    public enum CallErrorCode {
        ;

        public int getValue() {
            return ordinal();
        }
    }
}
