/*
 * Maps UserEntity objects to rows of the userEntity table and back for greenDAO, keyed by the text
 * user id. createTable and dropTable build or remove the table. The two bindValues methods fill
 * statements column by column, and readKey and readEntity read a cursor row starting at a given
 * column offset. Four places keep the same column order: the ordinals 0–8 in Properties, the
 * CREATE statement, the bind indexes 1–9 and the cursor offsets offset+0 to offset+8. Changing one
 * of them without the others puts values in the wrong columns.
 */
package com.garrolia.pick.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolia.pick.im.model.privatechat.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for userEntity rows, keyed by the user id.
 */
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    /**
     * createTable and dropTable write this name as a literal, so renaming the table means changing
     * all three places.
     */
    public static final String TABLENAME = "userEntity";

    /**
     * Each ordinal here equals the cursor offset used in readEntity and is one less than the bind
     * index used in bindValues.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property RemarkName = new Property(2, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property Portrait = new Property(3, String.class, "portrait", false, "PORTRAIT");
        public final static Property HeadFrameUrl = new Property(4, String.class, "headFrameUrl", false, "HEAD_FRAME_URL");
        /**
         * Sex, age and wealth level are primitive ints, so their columns are NOT NULL and are
         * bound on every write; a row cannot store them as missing.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(6, int.class, "age", false, "AGE");
        public final static Property WealthLevel = new Property(7, int.class, "wealthLevel", false, "WEALTH_LEVEL");
        public final static Property LevelIcon = new Property(8, String.class, "levelIcon", false, "LEVEL_ICON");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, running this on a database that already has the table does nothing
     * instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"userEntity\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"REMARK_NAME\" TEXT," + // 2: remarkName
                "\"PORTRAIT\" TEXT," + // 3: portrait
                "\"HEAD_FRAME_URL\" TEXT," + // 4: headFrameUrl
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"AGE\" INTEGER NOT NULL ," + // 6: age
                "\"WEALTH_LEVEL\" INTEGER NOT NULL ," + // 7: wealthLevel
                "\"LEVEL_ICON\" TEXT);"); // 8: levelIcon
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"userEntity\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first matters because null strings are skipped rather than bound: without it, a
        // reused statement would keep the previous entity's value in that column.
        stmt.clearBindings();
        bindText(stmt, 1, entity.getUserId());
        bindText(stmt, 2, entity.getName());
        bindText(stmt, 3, entity.getRemarkName());
        bindText(stmt, 4, entity.getPortrait());
        bindText(stmt, 5, entity.getHeadFrameUrl());
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getAge());
        stmt.bindLong(8, entity.getWealthLevel());
        bindText(stmt, 9, entity.getLevelIcon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
        // The bindings are the same as in the DatabaseStatement variant, written inline against
        // the plain SQLite statement.
        if (entity.getUserId() != null) stmt.bindString(1, entity.getUserId());
        if (entity.getName() != null) stmt.bindString(2, entity.getName());
        if (entity.getRemarkName() != null) stmt.bindString(3, entity.getRemarkName());
        if (entity.getPortrait() != null) stmt.bindString(4, entity.getPortrait());
        if (entity.getHeadFrameUrl() != null) stmt.bindString(5, entity.getHeadFrameUrl());
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getAge());
        stmt.bindLong(8, entity.getWealthLevel());
        if (entity.getLevelIcon() != null) stmt.bindString(9, entity.getLevelIcon());
    }

    /**
     * A null value leaves the parameter unbound, and after clearBindings an unbound SQLite
     * parameter is NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in the row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemarkName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortrait(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadFrameUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The integer columns are read without a null check because the table declares them NOT
        // NULL.
        entity.setSex(cursor.getInt(offset + 5));
        entity.setAge(cursor.getInt(offset + 6));
        entity.setWealthLevel(cursor.getInt(offset + 7));
        entity.setLevelIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The key is the user id the entity already carries, so the SQLite row id passed in is
        // ignored.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
