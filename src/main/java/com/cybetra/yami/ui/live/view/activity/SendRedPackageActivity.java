package com.cybetra.yami.ui.live.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Send a red packet into a live room (extra live_room_id).
 * Shows its title; its content is not part of this build.
 */
public class SendRedPackageActivity extends AppCompatActivity {

    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, SendRedPackageActivity.class);
        intent.putExtra("live_room_id", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("发红包");
        setContentView(titleView);
    }
}
