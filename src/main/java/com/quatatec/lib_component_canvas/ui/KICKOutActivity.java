/*
 * Shows a non-cancelable dialog whose title is the room name passed through `start`. `onCreate`
 * turns off the open animation, makes the status bar transparent with dark icons, inflates the
 * dialog layout and hands the confirm button a `KickConfirmListener` built from this activity and
 * the dialog. `finish` also turns off the close animation. `onDestroy` dismisses the dialog if it
 * is still showing.
 */
package com.quatatec.lib_component_canvas.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quatatec.lib_component_canvas.R;
import com.cybetra.yami.common.utils.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class KICKOutActivity extends AppCompatActivity {
    private static final String EXTRA_ROOM_NAME = "ROOM_NAME";
    private Dialog mKickDialog;


    /**
     * On Lollipop and later, content is laid out under a transparent status bar. On KitKat, the
     * status bar is only made translucent. Older versions get no change, and any exception is
     * swallowed.
     */
    private void setTransparentStatusBar() {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = getWindow();
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }catch (Exception e){
        }
    }

    /**
     * Any failure to start the activity is swallowed, so the caller gets no signal. That includes
     * the exception Android raises when a non-Activity context starts an activity without
     * `FLAG_ACTIVITY_NEW_TASK`.
     */
    public static void start(Context context, String roomName) {
        try{
            Intent starter = new Intent(context, KICKOutActivity.class);
            starter.putExtra(EXTRA_ROOM_NAME, roomName);
            context.startActivity(starter);
        }catch (Exception e){
        }
    }

    /**
     * Passing false leaves only the transparent status bar and never clears a dark mode set
     * earlier.
     */
    protected void applyStatusBarStyle(boolean isDarkStyle) {
        setTransparentStatusBar();
        if (isDarkStyle) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  || RomUtils.isMiui() || RomUtils.isFlyme()) {
                setStatusBarDarkMode(true);
            }
        }
    }


    /**
     * Three separate `try` blocks handle MIUI reflection, Meizu reflection and the platform flag,
     * so a failure in one path does not skip the others. The MIUI and Meizu paths run on every
     * device and simply fail where the classes or fields are absent.
     */
    public void setStatusBarDarkMode(boolean isDarkMode) {
        try{
            Window window = KICKOutActivity.this.getWindow();
            Class clazz = getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // Reads a static field, so the argument passed to `getInt` is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isDarkMode) {
                // `setExtraFlags(value, mask)` only changes the bits in the mask: passing the flag
                // as the value sets that bit, and passing 0 clears it.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        }catch (Exception e){
        }


        try{
            //魅族状态栏字体变色
            Window window = KICKOutActivity.this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // A static field, read with a null instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isDarkMode) {
                // Example with a bit of 4: a value of 3 becomes 7 here, and clearing turns 7 back
                // into 3, with no other bits touched.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed attributes do not take effect until they are written back to the window.
            window.setAttributes(lp);
        }catch (Exception e){
        }

        try{
            //Android6.0以上的设置状态栏字体变色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isDarkMode) {
                    // Replaces the whole visibility value, so `LAYOUT_STABLE` from
                    // `setTransparentStatusBar` is dropped. Passing false changes nothing here.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }catch (Exception e){

        }
    }



    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity.
        if (mKickDialog != null && mKickDialog.isShowing()) {
            mKickDialog.dismiss();
        }
        mKickDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before `super.onCreate` so that no enter animation plays, matching the override
        // in `finish`.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        String roomName = getIntent().getStringExtra(EXTRA_ROOM_NAME);

        final Dialog dialog = new Dialog(this, R.style.canvas_custom_dialog);
        View cancelConfirmDialog = LayoutInflater.from(this).inflate(R.layout.dialog_canvas_kick_user, null);
        dialog.setContentView(cancelConfirmDialog);

        TextView tvTile = cancelConfirmDialog.findViewById(R.id.tvTile);
        // A missing extra gives null, and the title then shows empty.
        tvTile.setText(roomName);
        TextView btnYes = cancelConfirmDialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new KickConfirmListener(KICKOutActivity.this,dialog));
        // Back presses and outside touches cannot close the dialog, so only the `btnYes` listener
        // can end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Kept so that `onDestroy` can dismiss the dialog.
        mKickDialog = dialog;


    }
}
