/*
 * Text message tagged "RC:PickTextMsg" that keeps its content and extra in its own fields and
 * converts to and from JSON bytes and Parcels. encode rewrites each "[/u<hex>]" marker in the
 * content into its character before writing the JSON, while the byte constructor stores whatever
 * text arrives. writeToParcel and the Parcel constructor must keep the same order: extra, content,
 * user info, mentioned info. getMessageEntity parses lazily through MessageBuilder and caches the
 * result until setContent clears it.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garrolia.pick.im.model.privatechat.MessageEntity;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:PickTextMsg", flag = 3)
public class PickMessage extends TextMessage {
    private static final String TAG = "PickMessage";

    private String content;
    protected String extra;
    protected MessageEntity messageEntity;
    public static final Parcelable.Creator<PickMessage> CREATOR = new PickMessageCreator();
    protected PickMessage() {
    }

    /**
     * Each "[/u<hex>]" becomes the character for that code point. For example, "[/u1F600]" becomes
     * one two-char surrogate pair. Values above 10FFFF are left as written.
     */
    private String getEmotion(String text){
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String replacement;
            try {
                // parseInt throws NumberFormatException, which is also an
                // IllegalArgumentException, so hex too long for an int, such as [/uFFFFFFFFF], is
                // likewise kept as written.
                replacement = String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
            } catch (IllegalArgumentException e) {
                replacement = matcher.group();
            }
            // quoteReplacement is needed because a decoded character can be a dollar sign or
            // backslash, which appendReplacement would otherwise read as a group reference or
            // escape; [/u24] decodes to a dollar sign.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static PickMessage obtain(String content) {
        PickMessage rc = new PickMessage();
        rc.setContent(content);
        return rc;
    }

    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Only the encoded copy is converted; the content field keeps its markers.
            jsonObj.put("content", getEmotion(this.getContent()));
            // Extra is left out when it is null or empty.
            if (!TextUtils.isEmpty(this.getExtra()))
                jsonObj.put("extra", this.getExtra());

            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

            if (this.getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());
        } catch (JSONException e) {
            RLog.e("PickMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Null is returned only if UTF-8 encoding throws.
        return null;
    }

    public String getContent() {
        return this.content;
    }

    public String getExtra() {
        return this.extra;
    }

    public MessageEntity getMessageEntity() {
        // Cached until setContent resets it, so repeated calls parse only once per content value.
        if (this.messageEntity == null) {
            this.messageEntity = MessageBuilder.parseMessageEntity(this);
        }
        return this.messageEntity;
    }

    public List<String> getSearchableWord() {
        List<String> wordList = new ArrayList<>();
        // Holds the content as stored, so a message built with obtain still contains its [/u…]
        // markers, while one decoded from bytes holds the converted characters.
        wordList.add(this.content);
        return wordList;
    }

    public void setContent(String content) {
        this.content = content;
        this.messageEntity = null;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    /**
     * Keys missing from the JSON leave their fields null; a JSONException is logged and keeps only
     * the fields set before it.
     */
    public PickMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedInfo")) {
                this.setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
            RLog.e("PickMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * Reads in the same order that writeToParcel writes; going through setContent also clears the
     * cached entity.
     */
    public PickMessage(Parcel in) {
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public int describeContents() {
        return 0;
    }
}
