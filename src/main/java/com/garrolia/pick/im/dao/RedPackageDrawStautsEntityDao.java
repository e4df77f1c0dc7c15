/*
 * Persists red-package draw status records through greenDAO, one row per message id in the
 * "RedPackageDrawStautsEntity" table. The Properties ordinals match column positions. bindValues
 * writes fields as 1-based statement parameters, and readEntity reads them at cursor offset plus
 * ordinal, so both must change together if a column is added. messageId is also the SQLite row id,
 * so an insert hands the row id back to the entity through updateKeyAfterInsert.
 */
package com.garrolia.pick.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolia.pick.im.model.privatechat.RedPackageDrawStautsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RedPackageDrawStautsEntityDao extends AbstractDao<RedPackageDrawStautsEntity, Long> {

    public static final String TABLENAME = "RedPackageDrawStautsEntity";


    /**
     * Column metadata for each field: ordinal, Java type, property name, primary-key flag and
     * column name. messageId is stored in the "_id" column.
     */
    public static class Properties {
        public final static Property messageId = new Property(0, long.class, "messageId", true, "_id");
        public final static Property status = new Property(1, int.class, "status", false, "STATUS");
    }


    public RedPackageDrawStautsEntityDao(DaoConfig config) {
        super(config);
    }

    public RedPackageDrawStautsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this when the table already exists leaves it in place
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RedPackageDrawStautsEntity\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"STATUS\" INTEGER NOT NULL );"); // 1: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RedPackageDrawStautsEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RedPackageDrawStautsEntity entity) {
        // Clearing first ensures no value from an earlier use of a reused statement stays bound.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RedPackageDrawStautsEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first selected column, since messageId has ordinal 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public RedPackageDrawStautsEntity readEntity(Cursor cursor, int offset) {
        RedPackageDrawStautsEntity entity = new RedPackageDrawStautsEntity(
                cursor.getLong(offset + 0), // messageId
                cursor.getInt(offset + 1) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RedPackageDrawStautsEntity entity, int offset) {
        // Fills an existing entity in place instead of allocating one, using the same column
        // offsets as the constructor form above.
        entity.setMessageId(cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(RedPackageDrawStautsEntity entity, long rowId) {
        // Because messageId is declared INTEGER PRIMARY KEY, the row id SQLite assigns on insert
        // is the key itself.
        entity.setMessageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RedPackageDrawStautsEntity entity) {
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RedPackageDrawStautsEntity entity) {
        // Always throws, so callers must not ask this DAO whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
