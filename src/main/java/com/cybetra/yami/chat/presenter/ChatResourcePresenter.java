package com.cybetra.yami.chat.presenter;

import android.text.TextUtils;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.voice.GiftContract;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.update.UpdateAgent;
import com.cybetra.yami.common.utils.ChannelUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.FileDownloader;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.PathConfig;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.risk.config.SerialExecutor;
import com.cybetra.yami.ui.app.App;

import java.util.List;

public class ChatResourcePresenter extends BasePresenter<GiftContract.SendCallback> implements GiftContract.GiftRequester {

    /**
     * Makes requestGiftConfig send its request only once per presenter instance.
     */
    private boolean firstRun = true;
    UpdateAgent updateAgent;

    /**
     * Dismisses any pending update dialog and clears the agent, so a later version check can
     * create a new one.
     */
    public void cancelUpdate() {
        if (updateAgent != null) {
            updateAgent.dismissDialog();
            updateAgent = null;
        }
    }

    /**
     * Runs on SerialExecutor, so tasks queued after it wait until the environment name is set.
     */
    public void waitForAppReady() {
        SerialExecutor.getInstance().execute(new ConfigWaiter(this));
    }

    public void fetchResourceList() {
        subscribe(ApiClient.getChatApi().getGiftResourceUrls(), new FileListCallback(this));
    }

    /**
     * Requires a logged-in user, and the flag is cleared only after the request is issued.
     */
    public void requestGiftConfig() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        String channel = ChannelUtils.getChannel(App.getInstance().getApplicationContext());
        String versionName = DeviceUtils.getVersionName();
        if (this.firstRun) {
            // Sends page size "100" and status "1" with the current channel and version name.
            this.requestGiftList(String.valueOf(100), String.valueOf(1), channel, versionName);
            this.firstRun = false;
        }
    }

    public void markGuideShown() {
        EventBusUtils.postEventWithObject("on_guide_after", 0);
    }

    @Override
    public void requestGiftList(String pageSize, String status, String appChannel, String versionName) {
        subscribe(ApiClient.getUserApi().checkAppVersion(pageSize, status, appChannel, versionName), new VersionCheckCallback(this));
    }

    @Override
    public void registerMessageListener() {
        RongImHelper.getUnreadCountAll(new SendResultCallback(this));
    }

    /**
     * Only non-empty URLs ending in "svga" or "mp4" count. The suffix is matched without a dot, so
     * "xsvga" also qualifies.
     */
    final void downloadResources(List<String> fileUrls) {
        // Skip the download task when every svga/mp4 file is already cached.
        boolean allPresent = true;
        for (String url : fileUrls) {
            if (TextUtils.isEmpty(url)) continue;
            if (!url.endsWith("svga") && !url.endsWith("mp4")) continue;
            // For "a/b/x.svga" the cached name checked is "x.svga".
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // Ensures the cache directory exists before the existence check.
            PathConfig.ensureDir(PathConfig.resourceDir, "chat_gift");
            if (PathConfig.fileExists(PathConfig.resourceDir + fileName)) continue;
            allPresent = false;
            // The first missing file is enough to schedule the download task.
            break;
        }
        if (allPresent) {
            LogUtils.debug("downLoadTask: 最新svga");
            return;
        }
        // Downloads run on the serial executor, off the caller's thread.
        SerialExecutor.getInstance().execute(() -> {
            try {
                // Size is captured before removing entries, so the loop runs exactly that many
                // times. This empties the caller's list.
                int size = fileUrls.size();
                int currentCount = 0;
                while (currentCount < size) {
                    if (fileUrls.size() > 0) {
                        String url = fileUrls.remove(0);
                        if (!TextUtils.isEmpty(url) && (url.endsWith("svga") || url.endsWith("mp4"))) {
                            String fileName = url.substring(url.lastIndexOf("/"));
                            if (!PathConfig.fileExists(PathConfig.resourceDir + fileName)) {
                                this.downloadFile(url, fileName, 0);
                            }
                        }
                    }
                    // The counter advances even for skipped entries, keeping the iteration count
                    // fixed.
                    ++currentCount;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Download failures go through DownloadRetryListener. Exceptions thrown while starting the
     * download are only logged.
     */
    final void downloadFile(String url, String savePath, int attempt) {
        try {
            FileDownloader.getInstance().download(url, PathConfig.resourceDir, savePath, new DownloadRetryListener(this, attempt, url, savePath));
        }
        catch (Exception exception) {
            LogUtils.error(exception.getMessage());
        }
    }
}
