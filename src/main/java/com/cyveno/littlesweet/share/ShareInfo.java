package com.cyveno.littlesweet.share;

/**
 * 分享内容. Only type 1 (text) is shared by the platforms; content holds the text, in which an
 * <a>…</a> span marks where the link goes.
 */
public class ShareInfo {

    public int type;
    public String imageUrl;
    public String content;
    public String description;
    public String shareUrl;
    public String downAppUrl;

    public ShareInfo(int type) {
        this.type = type;
    }
}
