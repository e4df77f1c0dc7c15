/*
 * System text message tagged "PRIVATE:SystemTextMessage" that keeps its text in a field declared
 * here, with getContent and setContent overridden to use that field. encode writes the text as the
 * single "content" key of a JSON object in UTF-8. The byte constructor reads that key back, and
 * the Parcel pair carries just the same string.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.message.TextMessage;

import org.json.JSONObject;

@MessageTag(value = "PRIVATE:SystemTextMessage", flag = 16)
public class RYSystemMessage extends TextMessage {


    private String content;

    /**
     * Stores the content as given, with no JSON parsing.
     */
    public RYSystemMessage(String content) {
        this.content = content;
    }

    /**
     * Any failure, whether from JSON or from encoding, is printed and yields null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", this.content);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, this.content);
    }

    /**
     * Any exception is printed, and content stays null unless it was set before the failure; a
     * missing "content" key also leaves it null.
     */
    public RYSystemMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public RYSystemMessage(Parcel in) {
        // Reads the single string that writeToParcel wrote, assigning the field directly.
        this.content = ParcelUtils.readFromParcel(in);
    }


    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Parcelable.Creator<RYSystemMessage> CREATOR = new Parcelable.Creator<RYSystemMessage>() {

        public RYSystemMessage createFromParcel(Parcel source) {
            return new RYSystemMessage(source);
        }

        public RYSystemMessage[] newArray(int size) {
            return new RYSystemMessage[size];
        }
    };

}
