/*
 * Declares three shared string key constants, each valued as its lowercase name.
 */
package com.cybetra.yami.constant;

public interface ExtraKeys {

    String EXTRA_SOURCE_PAGE = "extra_source_page";
    String EXTRA_CUSTOM_ID = "extra_custom_id";
    String OAUTH_PAGE = "oauth_page";

}
