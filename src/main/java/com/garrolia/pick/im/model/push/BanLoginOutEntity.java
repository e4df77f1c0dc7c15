/*
 * Carries a customer id, a tip title and tip content as three Serializable String fields, set and
 * read through plain accessors with no validation.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

import androidx.annotation.NonNull;

/**
 * 封禁类
 */
public class BanLoginOutEntity implements Serializable {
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
        // String fields are wrapped in single quotes, so a null field prints as the text null
        // inside quotes and can be told apart from the surrounding separators in logs.
        return "BanLoginOutEntity{" +
                "customerId='" + customerId + '\'' +
                ", tipsTitle='" + tipsTitle + '\'' +
                ", tipsContent='" + tipsContent + '\'' +
                '}';
    }
}
