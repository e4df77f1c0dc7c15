package com.cybetra.yami.ui.community.activity;

/** Where a chat-up was started from. */
enum SourceType {
    /** the photo preview (full screen) */
    SCREEN
}
