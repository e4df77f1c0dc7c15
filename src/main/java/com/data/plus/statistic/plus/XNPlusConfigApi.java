/*
 * Collects SDK configuration through chained setters that each write one value into shared holders
 * and return the same instance. The holders are the UserInfo held by UserInfoManager, the
 * AppConfigs.Common and GameRoleConfigs.Holder singletons, and the callback lists of
 * AddParametersCallBackManager and XNInitCallBackManager. Nothing is sent from here; the setters
 * only store values in those holders. preInit and init pass the Application on to UserInfoManager,
 * and build runs the two in that order.
 */
package com.data.plus.statistic.plus;

import android.app.Application;
import android.text.TextUtils;

import com.data.plus.statistic.a.KvStore;
import com.data.plus.statistic.c.AppConfigs;
import com.data.plus.statistic.c.GameRoleConfigs;
import com.data.plus.statistic.g.AddParametersCallBackManager;
import com.data.plus.statistic.g.XNInitCallBackManager;
import com.data.plus.statistic.h.UserInfo;
import com.data.plus.statistic.h.UserInfoManager;
import com.data.plus.statistic.j.DebugLogger;
import com.data.plus.statistic.observer.AddParametersCallBack;
import com.data.plus.statistic.observer.XNInitCallBack;

import java.util.ArrayList;
import java.util.List;

public final class XNPlusConfigApi {

    /**
     * Created lazily by getInstance. It is volatile so that the double-checked locking there
     * publishes a fully constructed instance to other threads.
     */
    public volatile static XNPlusConfigApi sInstance;

    /**
     * Builds no URL; it only records the mode on UserInfoManager. setUploadUrlMode calls it after
     * that method has already rejected null.
     */
    private XNPlusConfigApi setAppendReportUrl(XNPlusUploadMode uploadMode) {
        UserInfoManager.getInstance().uploadMode = uploadMode;
        return this;
    }

    /**
     * Adds the callback at most once. A null callback is ignored, the manager's list is created on
     * first use, and a callback already in the list (by equals) is not added again. Registering
     * the same object twice therefore leaves a single entry.
     */
    public XNPlusConfigApi setAddParametersCallBack(AddParametersCallBack AddParametersCallBack) {
        AddParametersCallBackManager manager = AddParametersCallBackManager.getInstance();
        if (AddParametersCallBack != null) {
            List<AddParametersCallBack> callBacks = manager.callBacks;
            if (callBacks != null) {
                if (callBacks.contains(AddParametersCallBack)) {
                    return this;
                }
            } else {
                manager.callBacks = new ArrayList<>();
            }
            manager.callBacks.add(AddParametersCallBack);
        }
        return this;
    }

    /**
     * 设置项目名称
     *
     * @param appId 项目名称
     */
    public XNPlusConfigApi setAppId(String appId) {
        // The id is written both to the per-user UserInfo and to the common app config.
        // setMarketName does the same, while setChannelName and setProductName write only to the
        // common config.
        getConfigInfo().appId = appId;
        AppConfigs.Common.INSTANCE.appId = appId;
        return this;
    }

    /**
     * 设置不做Activity调用统计的名称，比如有时候，我们匹配Activity名称的时候
     * 有时候精度不够，我们不希望有进行activity统计，我们可以添加改名称
     * 在外部进行setXX的时候，可以写类的名称，内部将转换为类的名称进行排除
     * //手动添加需要黑名单拦截的Activity
     * XNPlusConfigApi.getInstance().setBlacklistActivity(list);
     *
     * @param blacklistActivity
     */
    public XNPlusConfigApi setBlacklistActivity(List<Class> blacklistActivity) {
        getConfigInfo().blacklistActivity = blacklistActivity;
        return this;
    }

    /**
     * 渠道名称设置
     *
     * @param channelName 渠道名称
     */
    public XNPlusConfigApi setChannelName(String channelName) {
        AppConfigs.Common.INSTANCE.channelName = channelName;
        return this;
    }

    /**
     * 纬度
     */
    public XNPlusConfigApi setLatitude(String latitude) {
        getConfigInfo().latitude = latitude;
        return this;
    }

    /**
     * 经度
     */
    public XNPlusConfigApi setLongitude(String longitude) {
        getConfigInfo().longitude = longitude;
        return this;
    }

    public XNPlusConfigApi setMarketName(String marketName) {
        getConfigInfo().marketName = marketName;
        AppConfigs.Common.INSTANCE.marketName = marketName;
        return this;
    }

    public XNPlusConfigApi setProductName(String productName) {
        AppConfigs.Common.INSTANCE.productName = productName;
        return this;
    }

    /**
     * 设置游戏角色ID
     *
     * @param roleId
     */
    public XNPlusConfigApi setRoleId(String roleId) {
        // The game role fields set here and in the next four setters live on
        // GameRoleConfigs.Holder.INSTANCE, apart from the UserInfo used by the other setters.
        GameRoleConfigs.Holder.INSTANCE.roleId = roleId;
        return this;
    }

    /**
     * 设置游戏角色name
     *
     * @param roleName
     */
    public XNPlusConfigApi setRoleName(String roleName) {
        GameRoleConfigs.Holder.INSTANCE.roleName = roleName;
        return this;
    }

    /**
     * 游戏角色 session id
     *
     * @param ssid
     */
    public XNPlusConfigApi setSSID(String ssid) {
        GameRoleConfigs.Holder.INSTANCE.ssid = ssid;
        return this;
    }

    /**
     * 游戏分区ID
     *
     * @param serverId
     */
    public XNPlusConfigApi setServerId(String serverId) {
        GameRoleConfigs.Holder.INSTANCE.serverId = serverId;
        return this;
    }

    /**
     * 游戏分区昵称
     *
     * @param serverName
     */
    public XNPlusConfigApi setServerName(String serverName) {
        GameRoleConfigs.Holder.INSTANCE.serverName = serverName;
        return this;
    }

    /**
     * 设置注册信息
     *
     * @param smOrganization 合作伙伴ID
     * @param smPublicKey    公钥
     * @param smAppId        APP_ID，为空时使用 default
     */
    public XNPlusConfigApi setSmantifraudId(String smOrganization, String smPublicKey, String smAppId) {
        // smAppId is always stored, and falls back to the literal "default" when it is null or
        // empty. It is set before the checks below, so it takes effect even when the method
        // returns early.
        if (!TextUtils.isEmpty(smAppId)) {
            DebugLogger.log("smAppId为：" + smAppId);
            getConfigInfo().smAppId = smAppId;
        } else {
            DebugLogger.log("smAppId为空，默认为：" + "default");
            getConfigInfo().smAppId = "default";
        }
        // Organization and public key are stored only as a pair. If either is null or empty, the
        // method warns and returns, and any earlier values stay. For example, ("org", "", null)
        // sets smAppId to "default" but changes neither smOrganization nor smPublicKey.
        if (TextUtils.isEmpty(smOrganization)) {
            DebugLogger.warn("smorganization为空：" + smOrganization);
            return this;
        }

        if (TextUtils.isEmpty(smPublicKey)) {
            DebugLogger.warn("smpublicKey为空：" + smPublicKey);
            return this;
        }

        getConfigInfo().smOrganization = smOrganization;
        getConfigInfo().smPublicKey = smPublicKey;
        return this;
    }

    public XNPlusConfigApi setUa(String ua) {
        getConfigInfo().ua = ua;
        return this;
    }

    /**
     * 设置发射链接
     */
    public XNPlusConfigApi setUploadUrlMode(XNPlusUploadMode uploadMode) {
        // A null mode only logs a warning; no setting changes.
        if (uploadMode == null) {
            DebugLogger.warn("牛数plus 设置地址为空，请设置测试或者正式环境地址");
            return this;
        }
        // Debug mode turns logging on in both the user config and the common config before it
        // records the mode.
        if (uploadMode == XNPlusUploadMode.MODE_DEBUG) {
            getConfigInfo().setLogEnabled(true);
            AppConfigs.Common.INSTANCE.debugLog = true;
            setAppendReportUrl(uploadMode);
        } else if (uploadMode == XNPlusUploadMode.MODE_RELEASE) {
            // Release mode always clears the common debug flag. User-level logging stays on only
            // when UserInfoManager.debugEnabled is set and the stored "xn_key_open_log" flag is
            // true; that flag reads as false when the key is absent.
            setAppendReportUrl(uploadMode);
            if (UserInfoManager.getInstance().debugEnabled) {
                boolean isOpen = KvStore.getInstance().decodeBool("xn_key_open_log", false);
                getConfigInfo().setLogEnabled(isOpen);
            } else {
                getConfigInfo().setLogEnabled(false);
            }
            AppConfigs.Common.INSTANCE.debugLog = false;
        }
        // A mode other than MODE_DEBUG or MODE_RELEASE falls through both branches and changes
        // nothing.
        return this;
    }

    /**
     * 设置用户唯一ID
     *
     * @param userId
     */
    public XNPlusConfigApi setUserId(String userId) {
        getConfigInfo().userId = userId;
        return this;
    }

    /**
     * 注册初始化完成回调
     *
     * @param xnInitCallBack
     */
    public XNPlusConfigApi setXNInitCallBack(XNInitCallBack xnInitCallBack) {
        // If the UserInfo reports it is initialized, the callback runs at once on the calling
        // thread and is not stored. Otherwise it is added to XNInitCallBackManager's list with the
        // same rules as setAddParametersCallBack: null is ignored, the list is created on first
        // use and duplicates are skipped.
        UserInfo mUserInfo = UserInfoManager.getInstance().getUserInfo();
        //not initialize, we should set this call back
        if (mUserInfo != null && mUserInfo.initialized) {
            xnInitCallBack.onSuccess();
        } else {
            XNInitCallBackManager manager = XNInitCallBackManager.getInstance();
            if (xnInitCallBack != null) {
                List<XNInitCallBack> callBacks = manager.callBacks;
                if (callBacks != null) {
                    if (callBacks.contains(xnInitCallBack)) {
                        return this;
                    }
                } else {
                    manager.callBacks = new ArrayList<>();
                }
                manager.callBacks.add(xnInitCallBack);
            }
        }
        return this;
    }

    /**
     * Looks up UserInfoManager's UserInfo on every call instead of caching it, so each setter
     * writes into whatever instance the manager holds at that moment.
     */
    private UserInfo getConfigInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static XNPlusConfigApi getInstance() {
        if (sInstance == null) {
            synchronized (XNPlusConfigApi.class) {
                if (sInstance == null) {
                    sInstance = new XNPlusConfigApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Deprecated one-step start that chains preInit and then init on the manager. It does nothing
     * for a null Application, whereas init passes its argument on without a check.
     */
    @Deprecated
    public void build(Application application) {
        if (application != null) {
            UserInfoManager.getInstance().preInit(application).init(application);
        }
    }

    public void init(Application application) {
        UserInfoManager.getInstance().init(application);
    }

    /**
     * A null Application is ignored here. build shows the order these calls are chained in:
     * preInit first, then init.
     */
    public void preInit(Application application) {
        if (application != null) {
            UserInfoManager.getInstance().preInit(application);
        }
    }

}
