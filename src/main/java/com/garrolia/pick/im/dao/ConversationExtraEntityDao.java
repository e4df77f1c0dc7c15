/*
 * Persists ConversationExtraEntity through greenDAO: per-conversation type, unread count, last
 * receive and send timestamps, and last message content. Rows are keyed by targetId in the _id
 * column of the ConversationExtraEntity table. The column order declared in Properties, 0 to 5, is
 * shared by createTable, both bindValues overloads and both readEntity methods. Adding or
 * reordering a column means changing all of them together.
 */
package com.garrolia.pick.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolia.pick.im.model.privatechat.ConversationExtraEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConversationExtraEntityDao extends AbstractDao<ConversationExtraEntity, Long> {

    public static final String TABLENAME = "ConversationExtraEntity";

    public static class Properties {
        /**
         * targetId is the key and also the SQLite row id, held as a primitive long.
         */
        public final static Property targetId = new Property(0, Long.TYPE, "targetId", true, "_id");
        /**
         * conversationType and unreadCount are ints in Java. They are stored in INTEGER columns
         * and bound with bindLong, which widens them without loss.
         */
        public final static Property conversationType = new Property(1, Integer.TYPE, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property unreadCount = new Property(2, Integer.TYPE, "unreadCount", false, "UNREAD_COUNT");
        public final static Property lastReceiveTimestamp = new Property(3, long.class, "lastReceiveTimestamp", false, "LAST_RECEIVE_TIMESTAMP");
        public final static Property lastSendTimestamp = new Property(4, long.class, "lastSendTimestamp", false, "LAST_SEND_TIMESTAMP");
        public final static Property lastMessageContent = new Property(5, String.class, "lastMessageContent", false, "LAST_MESSAGE_CONTENT");
    }


    public ConversationExtraEntityDao(DaoConfig config) {
        super(config);
    }

    public ConversationExtraEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except LAST_MESSAGE_CONTENT is NOT NULL, which matches the primitive Java
        // fields; only the text column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ConversationExtraEntity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: targetId
                "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," + // 1: conversationType
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 2: unreadCount
                "\"LAST_RECEIVE_TIMESTAMP\" INTEGER NOT NULL ," + // 3: lastReceiveTimestamp
                "\"LAST_SEND_TIMESTAMP\" INTEGER NOT NULL ," + // 4: lastSendTimestamp
                "\"LAST_MESSAGE_CONTENT\" TEXT);"); //5: lastMessage content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConversationExtraEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationExtraEntity entity) {
        // clearBindings resets all six parameters. A null lastMessageContent therefore leaves
        // position 6 NULL rather than keeping text bound for an earlier row.
        stmt.clearBindings();
        // Positions 1 to 5 are bound unconditionally because their values are primitives. For
        // example, an entity with targetId 42 and unreadCount 3 binds 42 at position 1 and 3 at
        // position 3.
        stmt.bindLong(1, entity.getTargetId());
        stmt.bindLong(2, entity.getConversationType());
        stmt.bindLong(3, entity.getUnreadCount());
        stmt.bindLong(4, entity.getLastReceiveTimestamp());
        stmt.bindLong(5, entity.getLastSendTimestamp());
        String lastMessageContent = entity.getLastMessageContent();
        if (lastMessageContent != null) {
            stmt.bindString(6, lastMessageContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationExtraEntity entity) {
        // Mirrors the DatabaseStatement overload for the SQLiteStatement path; the two must stay
        // in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTargetId());
        stmt.bindLong(2, entity.getConversationType());
        stmt.bindLong(3, entity.getUnreadCount());
        stmt.bindLong(4, entity.getLastReceiveTimestamp());
        stmt.bindLong(5, entity.getLastSendTimestamp());
        String lastMessageContent = entity.getLastMessageContent();
        if (lastMessageContent != null) {
            stmt.bindString(6, lastMessageContent);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row segment that starts at offset.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ConversationExtraEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type can be updated in place by key.
        return true;
    }

    /** @inheritdoc */
    @Override
    public ConversationExtraEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. Only lastMessageContent checks
        // isNull; the other five columns are NOT NULL and are read as primitives.
        ConversationExtraEntity entity = new ConversationExtraEntity( //
                cursor.getLong(offset + 0), // targetId
                cursor.getInt(offset + 1), // conversationType
                cursor.getInt(offset + 2), // unreadCount
                cursor.getLong(offset + 3), // lastReceiveTimestamp
                cursor.getLong(offset + 4), // lastSendTimestamp
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // lastMessageContent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationExtraEntity entity, int offset) {
        // Overwrites every field of an existing entity, key included, using the same offsets as
        // the constructor form.
        entity.setTargetId(cursor.getLong(offset + 0));
        entity.setConversationType(cursor.getInt(offset + 1));
        entity.setUnreadCount(cursor.getInt(offset + 2));
        entity.setLastReceiveTimestamp(cursor.getLong(offset + 3));
        entity.setLastSendTimestamp(cursor.getLong(offset + 4));
        entity.setLastMessageContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationExtraEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the returned row id is the key. When targetId was set
        // explicitly before the insert, the row id equals that value and the write-back leaves it
        // unchanged.
        entity.setTargetId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationExtraEntity entity) {
        // Returns null only for a null entity; otherwise it boxes the primitive targetId.
        if (entity != null) {
            return entity.getTargetId();
        } else {
            return null;
        }
    }
}
