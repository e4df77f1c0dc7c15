package com.cybetra.yami.ui.live.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The anchor's start-live screen (reached when the signed-in user turns out to be the room's own anchor).
 * Shows its title; its content is not part of this build.
 */
public class StartLiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("开始直播");
        setContentView(titleView);
    }
}
