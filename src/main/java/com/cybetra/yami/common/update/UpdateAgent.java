/*
 * Runs an in-app APK update. start shows a dialog with the version and description. On confirm,
 * the dialog checks the network, requests storage permission and calls update, which downloads
 * into a temp file through a DownloadTask. The download reports back through onStart, onProgress
 * and onComplete. When it completes without an error, the temp file is renamed to the target file
 * and installed. A forced update, when getForceUpdate() equals 1, keeps the dialog open and
 * uncancelable and mirrors progress into it; otherwise the dialog closes and only a notification
 * shows progress. forceUpdate and updateInfo are static and rewritten by every constructor. The
 * dialog's view fields are filled only when the dialog is shown, and the forced-mode progress
 * callbacks read them.
 */
package com.cybetra.yami.common.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.update.callback.CancelListener;
import com.cybetra.yami.common.update.callback.DialogView;
import com.cybetra.yami.common.update.callback.DownloadCallback;
import com.cybetra.yami.common.update.callback.FailureListener;
import com.cybetra.yami.common.update.callback.ProgressListener;
import com.cybetra.yami.common.update.callback.UpdateDownloader;
import com.cybetra.yami.common.update.callback.UpdateListener;
import com.cybetra.yami.common.utils.LogUtils;
import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.cybetra.yami.common.utils.notification.NotificationFactory;
import com.cybetra.yami.ui.home.bean.AppVersionBean;

import java.io.File;

public class UpdateAgent implements UpdateListener, DownloadCallback {
    /**
     * Static, so the most recently constructed agent decides this flag for every instance.
     */
    private static boolean forceUpdate;
    private static AppVersionBean updateInfo;
    final private DialogView dialog;
    final private CancelListener listener;
    final private Context context;
    final private UpdateDownloader downloader;
    final private FailureListener failureListener;
    final private ProgressListener notificationListener;
    /**
     * Set through setError; start reports it instead of showing the dialog, and onComplete reports
     * it instead of installing.
     */
    private UpdateError error = null;
    private ProgressListener dialogListener;
    /**
     * These view references are assigned only in UpdateDialog.show3, and DialogListener
     * dereferences them, so the dialog must have been shown before forced-mode download callbacks
     * arrive.
     */
    private TextView okButton;
    private Group progressGroup;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * The download is written to tempFile and moved to targetFile only after an error-free
     * completion, just before install.
     */
    private File tempFile;
    private File targetFile;

    public UpdateAgent(Activity context, AppVersionBean updateInfo, CancelListener listener) {
        this.context = context;
        this.updateInfo = updateInfo;
        this.listener = listener;
        this.downloader = new DefaultUpdateDownloader(this.context);
        this.dialog = new UpdateDialog(context);
        this.failureListener = new DefaultFailureListener(context);
        this.dialogListener = new DialogListener(context);
        // Only the value 1 means forced; any other value makes the update optional.
        forceUpdate = 1 == updateInfo.getForceUpdate();

        // Notification id 1, so every progress update replaces the same notification.
        notificationListener = new NotificationListener(this.context, 1);
    }

    /**
     * Start update.
     */
    public void start() {
        // A pending error ends start early: it is reported and no dialog is shown.
        if (error != null) {
            handleError(error);
            return;
        }

        if (updateInfo == null) {
            // A missing version record is reported as error code 2001.
            handleError(new UpdateError(2001));
            return;
        }

        // Both paths are resolved before the dialog appears, so update and startDownload have a
        // destination when the user confirms.
        targetFile = UpdateFiles.targetFile(this.context);
        this.tempFile = new File(UpdateFiles.tempPath(this.context));

        showDialog();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Start download task.
     */
    void startDownload() {
        downloader.download(this, updateInfo.getUpdateUrl(), tempFile);
    }

    /**
     * Install new version apk.
     */
    void install() {
        UpdateFiles.installApk(this.context, targetFile, forceUpdate);
    }

    void showDialog() {
        this.dialog.show3(this);
    }

    @Override
    public void onProgress(int progress) {
        // Forced: the dialog bar, the dialog button text and the notification all advance.
        // Optional: the dialog is already dismissed, so only the notification moves.
        if (forceUpdate) {
            dialogListener.onProgress(progress);
            dialog.updateButtonText();
            notificationListener.onProgress(progress);
        } else {
            notificationListener.onProgress(progress);
        }
    }

    @Override
    public void onStart() {
        if (forceUpdate) {
            dialogListener.onStart();
            notificationListener.onStart();
        } else {
            notificationListener.onStart();
        }
    }

    @Override
    public void update() {
        this.targetFile = UpdateFiles.targetFile(this.context);

        startDownload();
        // In the optional case the dialog closes as soon as the download starts, and that
        // dismissal also fires the dialog's dismiss listener, which calls onCancel.
        if (!forceUpdate) {
            dialog.dismiss();
        }
    }

    @Override
    public CancelListener getListener() {
        return listener;
    }

    void handleError(UpdateError error) {
        // Only errors whose isError() is true reach the failure listener; others are dropped
        // silently.
        if (error.isError()) {
            failureListener.onFailure(error);
        }
    }

    @Override
    public void setError(UpdateError error) {
        this.error = error;
    }

    @Override
    public void onComplete() {
        if (forceUpdate) {
            dialogListener.onComplete();
            notificationListener.onComplete();
        } else {
            notificationListener.onComplete();
        }

        // An error recorded during the download leaves the temp file in place and reports the
        // error; otherwise the file is renamed to the target path and handed to the installer.
        if (error != null) {
            failureListener.onFailure(error);
        } else {
            tempFile.renameTo(targetFile);
            install();
        }
    }


    private static class DefaultUpdateDownloader implements UpdateDownloader {

        final Context context;

        public DefaultUpdateDownloader(Context context) {
            this.context = context;
        }

        @Override
        public void download(DownloadCallback callback, String downloadUrl, File target) {
            // Each download call builds a new DownloadTask, which reports back to the agent
            // through the DownloadCallback methods.
            DownloadTask task = new DownloadTask(callback, context, downloadUrl, target);
            task.execute();
        }

    }

    private static class NotificationListener implements ProgressListener {

        private final int notificationId;
        private final Context context;

        public NotificationListener(Context context, int resource) {
            this.context = context;
            this.notificationId = resource;
        }

        private NotificationCompat.Builder builder;

        @Override
        public void onStart() {
            // The builder is created on the first onStart only; later starts reuse it and reset
            // the displayed progress to 0.
            if (builder == null) {
                String contentTitle = "下载中 - " + context.getString(context.getApplicationInfo().labelRes);
                NotificationFactory notificationFactory = new NotificationFactory(context, true);
                builder = notificationFactory.create(contentTitle, "");
                builder.setSound((Uri) null);
                builder.setVibrate((long[]) null);
                builder.setAutoCancel(false);
            }
            onProgress(0);
        }

        @Override
        public void onProgress(int progress) {
            if (builder != null) {
                // Once progress is above 0, priority drops to -1 (low) and setDefaults(0) clears
                // default sound and vibration, so repeated updates stay quiet.
                if (progress > 0) {
                    builder.setPriority(-1);
                    builder.setDefaults(0);
                }
                // Progress is treated as a percentage out of 100 on a determinate bar.
                builder.setProgress(100, progress, false);
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.notify(notificationId, builder.build());
            }
        }

        @Override
        public void onComplete() {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(new File(UpdateFiles.apkPath(context))), "application/vnd.android.package-archive");
            } else {
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", new File(UpdateFiles.apkPath(context)));
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping the finished notification opens the installer; FLAG_UPDATE_CURRENT refreshes
            // any existing pending intent with request code 0.
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                // Any exception while updating the notification is only logged, so completion
                // handling in the agent still continues.
                builder.setContentTitle("下载完成").setContentText("点击安装").setContentIntent(pi)
                        .setProgress(100, 100, false).setAutoCancel(true);
                nm.notify(notificationId, builder.build());
                //检查文件是否存在
                boolean apkIsExist = (new File(UpdateFiles.apkPath(context)).exists());
                if (!apkIsExist) {
                    //不存在则移除通知
                    nm.cancel(notificationId);
                }
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Non-static, so it can write to the agent's dialog views; it is used only in forced mode.
     */
    private class DialogListener implements ProgressListener {
        public DialogListener(Context context) {
        }

        @Override
        public void onStart() {
            // Hiding the confirm button while the progress group is visible stops a second tap
            // from starting another download.
            progressGroup.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }

        @Override
        public void onProgress(int progress) {
            progressText.setText("正在更新(" + progress + "%)");
            progressBar.setProgress(progress);
        }

        @Override
        public void onComplete() {
            progressText.setText("下载完成");
        }
    }


    private static class DefaultFailureListener implements FailureListener {
        final private Context context;

        public DefaultFailureListener(Context context) {
            this.context = context;
        }


        @Override
        public void onFailure(UpdateError error) {
            UpdateFiles.log(error.toString());
            Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private class UpdateDialog implements DialogView {
        /**
         * activity
         */
        private final Activity activity;
        /**
         * 对话框
         */
        private Dialog dialog;

        public UpdateDialog(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void show3(UpdateListener listener) {
            // No dialog is shown for a finishing activity, and a dialog that is already showing is
            // not stacked again on a repeated start.
            if (activity.isFinishing()) {
                return;
            }

            if (null != dialog && dialog.isShowing()) {
                return;
            }
            dialog = new Dialog(activity, R.style.dialog_2_button);
            View view = View.inflate(activity, R.layout.update_dialog, null);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView updateContent = view.findViewById(R.id.update_content);
            okButton = view.findViewById(R.id.update_id_ok);
            TextView cancelButton = view.findViewById(R.id.update_id_cancel);
            TextView title = view.findViewById(R.id.update_version_num);
            progressText = view.findViewById(R.id.tv_progress);
            progressGroup = view.findViewById(R.id.group_progress);
            progressBar = view.findViewById(R.id.progress_bar);
            // Literal backslash-n sequences in the description are turned into real line breaks.
            updateContent.setText(updateInfo.getUpdateDescription().replace("\\n", "\n"));
            title.setText("V " + updateInfo.getAppVersion());
            // Confirm goes network check, then permission request, then update; when offline it
            // only shows a toast.
            okButton.setOnClickListener(v -> {
                if (ConnectivityUtils.isNetworkConnected(activity)) {
                    requestPermissionAndUpdate(listener);
                } else {
                    ToastUtils.showToast("网络异常，请检查网络后再试");
                }
            });
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            // In forced mode the back key and outside touches cannot close the dialog, and the
            // cancel button is hidden.
            if (forceUpdate) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                cancelButton.setVisibility(View.GONE);
            }
            dialog.show();
            // Registered after show; in optional mode every dismissal path (cancel button, back
            // key, outside touch, or update() closing it) notifies the CancelListener, while a
            // forced dialog never does.
            dialog.setOnDismissListener(dialog -> {
                if (!forceUpdate) {
                    //非强更,则直接关掉的时候回调
                    listener.getListener().onCancel();
                }
            });
        }



        public void requestPermissionAndUpdate(UpdateListener listener) {
            // When write access to external storage is granted, update runs; when it is denied, an
            // EventBus message of type 3 carries the explanation text.
            String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(permissions).subscribe(granted -> {
                if (granted) {
                    listener.update();
                } else {
                    EventBusUtils.sendMessageWithObject(3, "需要打开文件读写权限");
                }
            });
        }

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void updateButtonText() {
            // Called on each forced-mode progress tick; the text changes only while the dialog is
            // showing and its button is bound.
            if (null != okButton && dialog.isShowing()) {
                okButton.setText("正在下载,即将完成");
            }
        }
    }

}
