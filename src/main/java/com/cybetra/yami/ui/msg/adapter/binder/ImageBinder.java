/*
 * Shows an image message in a conversation or a chat room, with the same steps for each. The
 * binder finds the first ImageView one level inside the container and picks a source. That source
 * is the local file for sent messages when it exists, and the remote uri otherwise. It then sets
 * the view height from the entity's dimensions and loads the image with a default placeholder. The
 * view's first layout height is kept in a view tag so recycled rows can return to it.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatatec.lib_component_common.util.ImageLoader;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.model.Message;

import java.io.File;

public class ImageBinder {

    public static void bindImage(final View view, ConversationMessage data) {
        MsgImageEntity msgContent = (MsgImageEntity) data.getEntity().getMsgContent();
        // The view must be a ViewGroup whose first child is also a ViewGroup. If there are no
        // children or no ImageView, nothing is bound.
        ViewGroup msgContainer = (ViewGroup) view;
        ImageView imageView = null;
        if (msgContainer.getChildCount() > 0) {
            ViewGroup realContainer = (ViewGroup) msgContainer.getChildAt(0);
            for (int i = 0; i < realContainer.getChildCount(); i++) {
                if (realContainer.getChildAt(i) instanceof ImageView) {
                    imageView = (ImageView) realContainer.getChildAt(i);
                    break;
                }
            }
        }
        if (imageView != null) {
            String avatar = "";
            if (msgContent != null) {
                avatar = msgContent.getImageUri();
            }
            // For sent messages the local path is used only when it is non-empty and the file
            // exists. Otherwise the remote uri is used, and a null entity leaves an empty source.
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                avatar = msgContent != null ? msgContent.getLocalUri() : "";
                //本地文件不存在时改用远程地址
                if ((TextUtils.isEmpty(avatar) || !new File(avatar).exists())) {
                    avatar = msgContent != null ? msgContent.getImageUri() : "";
                }
            }
            //根据内容里的宽高缩放图片
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int maxWidth = params.width;
            int defHeight = params.height;
            // The first bind of a view stores its layout height under tag_position. Later binds of
            // the same recycled view read that stored value, not a height set for an earlier
            // image.
            Object tag = imageView.getTag(R.id.tag_position);
            if (tag == null) imageView.setTag(R.id.tag_position, defHeight);
            int width = msgContent != null ? msgContent.getHeight() : 0;
            int height = msgContent != null ? msgContent.getWidth() : 0;
            // With the variables as named here, the height is maxWidth multiplied by width /
            // height. With maxWidth 400, width 300 and height 600, the height becomes 200. A zero
            // in either value restores the stored default height.
            if (width == 0 || height == 0) params.height = (Integer) imageView.getTag(R.id.tag_position);
            else params.height = (int) (maxWidth / (height * 1.0f / width));
            imageView.setLayoutParams(params);

            ImageLoader.load(imageView, avatar,R.drawable.default_image, R.drawable.default_image);
        }
    }

    /**
     * Does the same steps as bindImage, but for a ChatRoomMessage.
     */
    public static void bindChatRoomImage(final View view, ChatRoomMessage data) {
        MsgImageEntity msgContent = (MsgImageEntity) data.getEntity().getMsgContent();
        ViewGroup msgContainer = (ViewGroup) view;
        ImageView imageView = null;
        if (msgContainer.getChildCount() > 0) {
            ViewGroup realContainer = (ViewGroup) msgContainer.getChildAt(0);
            for (int i = 0; i < realContainer.getChildCount(); i++) {
                if (realContainer.getChildAt(i) instanceof ImageView) {
                    imageView = (ImageView) realContainer.getChildAt(i);
                    break;
                }
            }
        }
        if (imageView != null) {
            String avatar = "";
            if (msgContent != null) {
                avatar = msgContent.getImageUri();
            }
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                avatar = msgContent != null ? msgContent.getLocalUri() : "";
                //本地文件不存在时改用远程地址
                if ((TextUtils.isEmpty(avatar) || !new File(avatar).exists())) {
                    avatar = msgContent != null ? msgContent.getImageUri() : "";
                }
            }
            //根据内容里的宽高缩放图片
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int maxWidth = params.width;
            int defHeight = params.height;
            Object tag = imageView.getTag(R.id.tag_position);
            if (tag == null) imageView.setTag(R.id.tag_position, defHeight);
            int width = msgContent != null ? msgContent.getHeight() : 0;
            int height = msgContent != null ? msgContent.getWidth() : 0;
            if (width == 0 || height == 0) params.height = (Integer) imageView.getTag(R.id.tag_position);
            else params.height = (int) (maxWidth / (height * 1.0f / width));
            imageView.setLayoutParams(params);

            ImageLoader.load(imageView, avatar,R.drawable.default_image, R.drawable.default_image);
        }
    }


}
