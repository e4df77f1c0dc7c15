/*
 * Maps ChatGroupInfoEntity to a three-column table: the group id is the text primary key, and name
 * and portrait are nullable text. The two bindValues methods write an entity into insert and
 * update statements, binding columns 1 to 3 in Properties order. readKey and the two readEntity
 * methods read the columns back from a cursor, starting at a given offset. The key is the entity's
 * own group id, not the SQLite row id, so an entity must carry its id before it is stored.
 */
package com.garrolia.pick.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for chatGroupInfoEntity rows, keyed by the group id.
 */
public class ChatGroupInfoEntityDao extends AbstractDao<ChatGroupInfoEntity, String> {

    public static final String TABLENAME = "chatGroupInfoEntity";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key. The ordinals are the column positions
         * that the cursor offsets below rely on.
         */
        public final static Property GroupId = new Property(0, String.class, "ChatGroupId", true, "CHAT_GROUP_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Portrait = new Property(2, String.class, "portrait", false, "PORTRAIT");
    }

    public ChatGroupInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatGroupInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, createTable can run on a database that may already have the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"chatGroupInfoEntity\" (" +
                "\"CHAT_GROUP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ChatGroupId
                "\"NAME\" TEXT," + // 1: name
                "\"PORTRAIT\" TEXT);"); // 2: portrait
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"chatGroupInfoEntity\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupInfoEntity entity) {
        // Clearing comes first because the statement is reused. A null field is skipped rather
        // than bound, so it stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        bindText(stmt, 1, entity.getChatGroupId());
        bindText(stmt, 2, entity.getName());
        bindText(stmt, 3, entity.getPortrait());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupInfoEntity entity) {
        stmt.clearBindings();
        if (entity.getChatGroupId() != null) stmt.bindString(1, entity.getChatGroupId());
        if (entity.getName() != null) stmt.bindString(2, entity.getName());
        if (entity.getPortrait() != null) stmt.bindString(3, entity.getPortrait());
    }

    /**
     * Leaves a null value unbound, so after clearBindings that parameter is written as NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + n is column n of this table within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChatGroupInfoEntity readEntity(Cursor cursor, int offset) {
        // The arguments are id, name, portrait, in the same order as the Properties ordinals.
        return new ChatGroupInfoEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ChatGroupInfoEntity entity, int offset) {
        entity.setChatGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatGroupInfoEntity entity, long rowId) {
        return entity.getChatGroupId();
    }

    @Override
    public String getKey(ChatGroupInfoEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getChatGroupId() : null;
    }

    @Override
    public boolean hasKey(ChatGroupInfoEntity entity) {
        // Expects a non-null entity; a null group id means the entity has no key yet.
        return entity.getChatGroupId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
