package com.cybetra.yami.ui.live.module.bubble;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * The chat-bubble picker of the live room's input bar; one panel at a time, closed when the room
 * goes away.
 */
public class BubblePanelView extends LinearLayout {
    private static Dialog showing;

    public BubblePanelView(Context context) {
        super(context);
    }

    public static void show(BubblePanelView panel) {
        dismiss();
        showing = new Dialog(panel.getContext());
        showing.setContentView(panel);
        showing.show();
    }

    public static void dismiss() {
        if (showing != null) {
            showing.dismiss();
            showing = null;
        }
    }
}
