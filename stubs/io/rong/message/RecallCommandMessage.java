// Stand-in for RongCloud IMLib (io.rong.message.RecallCommandMessage): the command body that asks
// a receiver to withdraw a message (callers only test for it with instanceof).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:RcCmd", flag = MessageTag.NONE)
public class RecallCommandMessage extends MessageContent {
    private final String messageUId;

    public RecallCommandMessage(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public byte[] encode() {
        return messageUId == null ? new byte[0] : messageUId.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageUId);
    }
}
