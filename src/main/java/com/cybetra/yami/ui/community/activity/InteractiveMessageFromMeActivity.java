/*
 * Hosts InteractiveMessageFragment, created with the argument 2, inside a FrameLayout built in
 * code with no XML layout; start launches the screen and onCreate does the rest.
 */
package com.cybetra.yami.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cybetra.yami.ui.community.fragment.InteractiveMessageFragment;

/** The dynamics I liked. */
public class InteractiveMessageFromMeActivity extends FragmentActivity {

    /**
     * This adds no FLAG_ACTIVITY_NEW_TASK, unlike PreviewVideoActivity.intent, so callers pass an
     * Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InteractiveMessageFromMeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction needs a container id, and generateViewId gives one that does
        // not clash with resource ids.
        root.setId(android.view.View.generateViewId());
        setContentView(root);
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the one it already had.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(root.getId(), InteractiveMessageFragment.newInstance(2)).commit();
        }
    }
}
