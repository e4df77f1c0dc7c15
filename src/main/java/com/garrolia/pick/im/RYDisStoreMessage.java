/*
 * Message tagged "DisStore:QYTextMessage" whose content is itself a JSON string, with its integer
 * "type" field copied into type each time the content is set. Encoding to JSON bytes and writing
 * to a Parcel carry only content. Both decoding constructors call setContent, so the receiver
 * derives type again from that content. parse converts the content into a caller-chosen class
 * through JsonUtils and gives null for empty content.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.garrolia.pick.core.util.JsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "DisStore:QYTextMessage", flag = 16)
public class RYDisStoreMessage extends MessageContent {

    private String content;
    private int type;

    /**
     * Errors, such as content that does not parse as a JSON object, are printed and keep the
     * previous type; a missing "type" key yields 0.
     */
    private void handlerMessages(String bytes){
        try {
            this.type = new JSONObject(bytes).optInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private, so callers build instances through obtain or through the decoding constructors.
     */
    private RYDisStoreMessage() {
    }

    /**
     * 创建一个新的实例。
     *
     * @param content 文本消息内容。
     * @return 文本消息。
     */
    public static RYDisStoreMessage obtain(String content) {
        RYDisStoreMessage rc = new RYDisStoreMessage();
        rc.setContent(content);
        return rc;
    }

    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Only the content string is sent; type travels inside it.
            jsonObj.put("content", this.content);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return type;
    }

    /**
     * 将此消息内容的JSON字符串{@link #getContent()}解析为指定类型的实例，内容为空时返回null
     *
     * @param cls 目标类型
     */
    public <T> T parse(Class<T> cls) {
        if (!TextUtils.isEmpty(getContent())) {
            return JsonUtils.fromJson(getContent(), cls);
        }
        return null;
    }

    /**
     * 设置此消息内容，并从中解析type。
     *
     * @param content 文本消息内容。
     */
    public void setContent(String content) {
        this.content = content;
        handlerMessages(content);
    }

    /**
     * This value is not encoded, and the next setContent replaces it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds only content, and the Parcel constructor recomputes type from it.
        ParcelUtils.writeToParcel(dest, this.content);

    }

    public RYDisStoreMessage(Parcel in) {
        this.setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * A JSONException is swallowed; without a "content" key, or on bad JSON, content stays null
     * and type stays 0.
     */
    public RYDisStoreMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }

        } catch (JSONException e) {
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

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Parcelable.Creator<RYDisStoreMessage> CREATOR = new Parcelable.Creator<RYDisStoreMessage>() {
        @Override
        public RYDisStoreMessage createFromParcel(Parcel source) {
            return new RYDisStoreMessage(source);
        }

        @Override
        public RYDisStoreMessage[] newArray(int size) {
            return new RYDisStoreMessage[size];
        }
    };
}
