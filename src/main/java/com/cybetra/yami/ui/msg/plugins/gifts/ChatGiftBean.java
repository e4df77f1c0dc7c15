/*
 * Serializable data for one gift. Every field is read-only except typeName, which places the gift
 * under a tab.
 */
package com.cybetra.yami.ui.msg.plugins.gifts;

import java.io.Serializable;
import java.util.List;

/**
 * One gift of the gift panel; typeName is the tab it is shown under.
 */
public class ChatGiftBean implements Serializable {
    private int giftBaseId;
    private String giftName;
    private String staticIcon;
    private String animateUrl;
    private int animateFlag;
    /**
     * Kept as a double, unlike the integer id and flag fields.
     */
    private double giftPrice;
    private String typeName;
    /** Quantities offered in the quantity picker. */
    private List<String> giftAssembleList;

    public int getGiftBaseId() {
        return giftBaseId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getStaticIcon() {
        return staticIcon;
    }

    public String getAnimateUrl() {
        return animateUrl;
    }

    public int getAnimateFlag() {
        return animateFlag;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The only setter; every other field keeps the value the bean was created or deserialized
     * with.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * May be null, because no default list is created.
     */
    public List<String> getGiftAssembleList() {
        return giftAssembleList;
    }
}
