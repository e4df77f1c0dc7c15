package com.cybetra.yami.common.bean;

/**
 * Tells the withdraw H5 page which native step finished (pageType) and its status or time
 * (pageStatus); XBrowserFragment passes both to the page's bindCardJumpPage.
 */
public class RefreshWithDrawExtraData {
    public String pageType;
    public long pageStatus;

    public RefreshWithDrawExtraData(String pageType, long pageStatus) {
        this.pageType = pageType;
        this.pageStatus = pageStatus;
    }
}
