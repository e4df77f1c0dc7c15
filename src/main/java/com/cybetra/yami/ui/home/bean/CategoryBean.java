package com.cybetra.yami.ui.home.bean;

/**
 * A voice-host category (VoicerListContract.View.onCategoriesLoaded; its one caller reads no field).
 */
public class CategoryBean {
}
