/*
 * Holds a ban notice for one customer: the customer id plus a title and body text, readable
 * through getters and printed in full by toString.
 */
package com.garrolia.pick.im.model.privatechat;

import androidx.annotation.NonNull;

/**
 * @Description 用户封禁提示
 */
public class BanLoginOutEntity {

    private String customerId;
    private String tipsTitle;
    private String tipsContent;

    public String getCustomerId() {
        return customerId;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public String getTipsTitle() {
        return tipsTitle;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields show as the word null rather than
        // throwing.
        return "BanLoginOutEntity{" +
                "customerId='" + customerId + '\'' +
                ", tipsTitle='" + tipsTitle + '\'' +
                ", tipsContent='" + tipsContent + '\'' +
                '}';
    }
}
