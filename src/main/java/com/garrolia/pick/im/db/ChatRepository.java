/*
 * Lazily created singleton that reads and writes user and chat group rows through the DaoSession
 * held by DbManager. Each query catches every exception and returns null, while the save methods
 * let exceptions propagate.
 */
package com.garrolia.pick.im.db;

import com.garrolia.pick.im.dao.ChatGroupInfoEntityDao;
import com.garrolia.pick.im.dao.UserEntityDao;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;

public class ChatRepository {
    private static ChatRepository instance;

    /**
     * The class lock is taken on every call, not only the first, so creation cannot race.
     */
    public static ChatRepository getInstance() {
        synchronized (ChatRepository.class) {
            if (instance == null) {
                instance = new ChatRepository();
            }
        }
        return instance;
    }


    /**
     * Returns null when no row matches, when greenDAO's unique() finds more than one row, or when
     * the session is null.
     */
    public UserEntity queryUser(String uid) {
        try {
            return DbManager.getInstance().getSession().getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.UserId.eq(uid)).unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * insertOrReplace overwrites an existing row with the same key and returns the row id; a null
     * session throws here.
     */
    public long saveUser(UserEntity userEntity) {
        return DbManager.getInstance().getSession().getUserEntityDao().insertOrReplace(userEntity);
    }

    public long saveChatGroupInfo(ChatGroupInfoEntity chatGroupInfoEntity) {
        return DbManager.getInstance().getSession().getChatGroupInfoEntityDao().insertOrReplace(chatGroupInfoEntity);
    }

    /**
     * Uses the same null-on-failure rule as queryUser, keyed on the group id.
     */
    public ChatGroupInfoEntity queryChatGroupInfo(String groupId) {
        try {
            return DbManager.getInstance().getSession().getChatGroupInfoEntityDao()
                    .queryBuilder().where(ChatGroupInfoEntityDao.Properties.GroupId.eq(groupId)).unique();
        } catch (Exception e) {
            return null;
        }
    }
}
