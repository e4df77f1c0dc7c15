package com.cybetra.yami.ui.app.loading;

/**
 * Loading dialog slot of DynamicDetailActivity, which only declares it (never set or shown).
 */
public class DialogMaker2 {
}
