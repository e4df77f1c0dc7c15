package com.cybetra.yami.common.emq.model;

import java.io.Serializable;

/**
 * Room message announcing a flower change (RECEIVE_FLOWER_CHANGE_MESSAGE); its content carries when
 * the flower started (ms) and how many seconds it lasts.
 */
public class FlowerChangeMQMessage implements Serializable {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private long flowerTime;
        private int flowerSecond;

        public long getFlowerTime() {
            return flowerTime;
        }

        public int getFlowerSecond() {
            return flowerSecond;
        }
    }
}
