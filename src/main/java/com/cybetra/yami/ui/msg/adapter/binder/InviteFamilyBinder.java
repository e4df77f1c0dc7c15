/*
 * Builds the family invitation text from a MsgInviteAddToFamilyEntity and sets the label of the
 * action button.
 */
package com.cybetra.yami.ui.msg.adapter.binder;

import android.graphics.Color;

import com.blankj.utilcode.util.SpanUtils;
import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

/**
 * 家族邀请和申请
 */
public class InviteFamilyBinder {

    public static void bindInviteAddToFamily(ItemViewHolder holder, ConversationMessage data) {
        MsgInviteAddToFamilyEntity content = (MsgInviteAddToFamilyEntity) data.getEntity().getMsgContent();
        // inviteStatus 1 gives the leader's invitation wording with the "同意加入" button. Any other
        // value gives the member's wording with the "申请加入" button.
        if (content.inviteStatus == 1) {
            SpanUtils builder = new SpanUtils();
            // In SpanUtils the family name sits between two fixed pieces. It is followed by a g
            // call with #FE645B, and each fixed piece is followed by one with #1A1A1A. The row
            // shows the result of builder.b().
            builder.a((CharSequence) "我是").g(Color.parseColor("#1A1A1A")).a((CharSequence) content.familyName).g(Color.parseColor("#FE645B"))
                    .a((CharSequence) "的族长，邀请你加入成为家族最重要的一员，未来与兄弟姐妹一起谈天说地，驰骋江湖。").g(Color.parseColor("#1A1A1A"));
            holder.setText(R.id.msg_invite_content, builder.b())
                    .setText(R.id.tv_invite_add_to_family_opera, "同意加入");
        } else {
            SpanUtils builder = new SpanUtils();
            builder.a((CharSequence) "我邀请你加入").g(Color.parseColor("#1A1A1A")).a((CharSequence) content.familyName).g(Color.parseColor("#FE645B")).a((CharSequence) "，一群帅哥美女陪你嗨，快来申请吧。").g(Color.parseColor("#1A1A1A"));
            holder.setText(R.id.msg_invite_content, builder.b())
                    .setText(R.id.tv_invite_add_to_family_opera, "申请加入");
        }
    }
}
