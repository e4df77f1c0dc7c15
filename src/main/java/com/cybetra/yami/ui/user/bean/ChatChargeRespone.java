/*
 * Models the chat charge settings for text, video and voice chat, each held as a ChatChargeBean.
 * Text settings carry a list of PayConfig tiers keyed by intimacy level, and voice settings carry
 * a voiceSwitch flag.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

public class ChatChargeRespone extends BaseBean {


    /**
     * textPayConfig : {"desc":"打字收费","intimacyLevel":0,"currentTextPaySum":0,"payConfig":[{"desc":"0级以上","intimacyLevel":0,"chatPaySum":0},{"desc":"5级以上","intimacyLevel":5,"chatPaySum":0},{"desc":"10级以上","intimacyLevel":10,"chatPaySum":0},{"desc":"20级以上","intimacyLevel":20,"chatPaySum":0}]}
     * videoPayConfig : {"desc":"视频收费","chatPaySum":99.9,"autoSet":0,"intimacyLevel":0}
     * voicePayConfig : {"desc":"语音收费","chatPaySum":66.6,"autoSet":1,"intimacyLevel":0,"voiceSwitch":1}
     */

    public ChatChargeBean textPayConfig;
    public ChatChargeBean videoPayConfig;
    public ChatChargeBean voicePayConfig;

    /**
     * One type serves all three channels. A field that only one channel uses, such as payConfig or
     * voiceSwitch, stays at 0 or null on the others, as in the sample above where video has no
     * payConfig.
     */
    public static class ChatChargeBean extends BaseBean {
        /**
         * desc : 打字收费
         * intimacyLevel : 0
         * currentTextPaySum : 0
         * payConfig : [{"desc":"0级以上","intimacyLevel":0,"chatPaySum":0},{"desc":"5级以上","intimacyLevel":5,"chatPaySum":0},{"desc":"10级以上","intimacyLevel":10,"chatPaySum":0},{"desc":"20级以上","intimacyLevel":20,"chatPaySum":0}]
         * chatPaySum : 99.9
         * autoSet : 0
         * voiceSwitch : 语音权限（0：有权限，1：无权限）
         */

        public int intimacyLevel;
        public float currentTextPaySum;
        public List<PayConfig> payConfig;
        public int voiceSwitch;

        public static class PayConfig {
            /**
             * desc : 0级以上
             * intimacyLevel : 0
             * chatPaySum : 0
             */

            public String desc;
            public int intimacyLevel;
            public float chatPaySum;

            /**
             * Returns desc, so a list or picker shows labels such as "0级以上" with no extra mapping.
             * A null desc makes this return null.
             */
            @Override
            public String toString() {
                return desc;
            }
        }
    }
}
