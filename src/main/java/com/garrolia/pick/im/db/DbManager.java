/*
 * Holds one database session per user. init stores the context and user id, and getSession lazily
 * opens a database named from that id and caches the session. reset closes the helper and clears
 * both the session and the id, so the next getSession opens a database for whatever id is set by
 * then. init must run before getSession, or the helper gets a null context.
 */
package com.garrolia.pick.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.garrolia.pick.im.dao.DaoMaster;
import com.garrolia.pick.im.dao.DaoSession;

import java.util.Locale;

public class DbManager {
    public static final String DB_NAME_PREFIX = "voice_data";

    private DaoSession session;
    private SQLiteOpenHelper openHelper;
    private String userId;
    private Context context;

    private static DbManager instance;

    public static DbManager getInstance() {
        synchronized (DbManager.class) {
            if (instance == null) {
                instance = new DbManager();
            }
        }
        return instance;
    }

    public void init(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public DaoSession getSession() {
        if (session == null) {
            try {
                // If opening fails, the exception is swallowed, session stays null and is
                // returned, and the next call tries again.
                SQLiteOpenHelper helper = new DaoMaster.DropAllOpenHelper(context,
                        buildDbName(userId)
                        , null);
                DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
                session = daoMaster.newSession();
                openHelper = helper;
            } catch (Exception e) {
            }
        }
        return session;
    }

    public void setUserId(String uid) {
        // Null or empty becomes "", which names the database "voice_data_". An open session is not
        // reopened until reset is called.
        userId = TextUtils.isEmpty(uid) ? "" : uid;
    }

    public void reset() {
        userId = "";
        session = null;
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    private String buildDbName(String uid) {
        // For example, a uid of "42" gives "voice_data_42".
        return String.format(Locale.getDefault(), "%s_%s", DB_NAME_PREFIX, uid);
    }
}
