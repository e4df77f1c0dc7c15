/*
 * Creates and drops the user and group-info tables together and registers both DAO classes, so
 * each DaoSession it opens finds a config for each. Sessions share this master's database and
 * config map. Schema version 1 is passed to the open helpers, which create the tables on first
 * open. On an upgrade, the drop-all helper rebuilds the tables and loses the stored rows.
 */
package com.garrolia.pick.im.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO entry point of the IM database: creates the user and group-info tables and opens
 * sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DropAllOpenHelper drop and recreate the tables on the next open,
     * discarding local data.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * onCreate passes false, so CREATE fails if a table already exists; passing true tolerates
     * existing tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserEntityDao.createTable(db, ifNotExists);
        ChatGroupInfoEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserEntityDao.dropTable(db, ifExists);
        ChatGroupInfoEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(ChatGroupInfoEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key within the session, so loading the same key again
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /**
     * On a schema upgrade every table is dropped and created again.
     */
    public static class DropAllOpenHelper extends OpenHelper {
        public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS tolerates tables that the old schema lacked; onCreate then builds the
            // current ones.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
