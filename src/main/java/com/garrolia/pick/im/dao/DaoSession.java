/*
 * Clones each registered DaoConfig so this session has its own identity scope. It then builds the
 * two DAOs with those configs and registers them by entity class, so the generic session methods
 * can find them. The map must contain both DAO classes, as DaoMaster's map does, or construction
 * fails.
 */
package com.garrolia.pick.im.dao;

import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One greenDAO session over the IM database, holding the user and group-info DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserEntityDao userEntityDao;
    private final ChatGroupInfoEntityDao chatGroupInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning leaves the master's shared config untouched, so the identity scope set next
        // belongs to this session only.
        DaoConfig userConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userConfig.initIdentityScope(type);
        DaoConfig groupConfig = daoConfigMap.get(ChatGroupInfoEntityDao.class).clone();
        groupConfig.initIdentityScope(type);
        userEntityDao = new UserEntityDao(userConfig, this);
        chatGroupInfoEntityDao = new ChatGroupInfoEntityDao(groupConfig, this);
        // Registering by entity class lets insert, load and delete on the session pick the right
        // DAO.
        registerDao(UserEntity.class, userEntityDao);
        registerDao(ChatGroupInfoEntity.class, chatGroupInfoEntityDao);
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public ChatGroupInfoEntityDao getChatGroupInfoEntityDao() {
        return chatGroupInfoEntityDao;
    }
}
