package com.cybetra.yami.ui.community.nine.imp;

/** What the photo preview hands to its pages besides the pictures (set through GPreviewBuilder.setAdapter). */
public interface NineGridAdapter {
}
