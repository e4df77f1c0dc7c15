/*
 * Maps ChatGroupMentionMeEntity rows to the chatGroupMentionMeEntity table through greenDAO: four
 * columns keyed by the message id, stored in SQLite's _id INTEGER PRIMARY KEY column. Properties
 * gives each column's ordinal, Java type and column name. createTable, bindValues and readEntity
 * must keep that same order, because binding uses 1-based positions and reading uses offset plus
 * the ordinal.
 */
package com.garrolia.pick.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garrolia.pick.im.mention.ChatGroupMentionMeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatGroupMentionMeEntityDao extends AbstractDao<ChatGroupMentionMeEntity, Long> {

    public static final String TABLENAME = "chatGroupMentionMeEntity";

    public static class Properties {
        /**
         * Ordinal 0 is the key. Long.TYPE makes it a primitive long, so an entity never carries a
         * null key.
         */
        public final static Property messageId = new Property(0, Long.TYPE, "messageId", true, "_id");
        public final static Property chatGroupId = new Property(1, String.class, "ChatGroupId", false, "CHAT_GROUP_ID");
        public final static Property sendUserId= new Property(2, String.class, "sendUserId", false, "SEND_USER_ID");
        public final static Property sentTime = new Property(3, long.class, "sentTime", false, "SENT_TIME");
    }


    public ChatGroupMentionMeEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatGroupMentionMeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"chatGroupMentionMeEntity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"CHAT_GROUP_ID\" TEXT," + // 1: ChatGroupId
                "\"SEND_USER_ID\" TEXT," + // 2: sendUserId
                "\"SENT_TIME\" INTEGER NOT NULL );"); // 3: sentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"chatGroupMentionMeEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupMentionMeEntity entity) {
        // clearBindings resets every parameter to NULL. When a string getter returns null, the
        // skipped bind leaves that column NULL instead of a value bound earlier on this reused
        // statement.
        stmt.clearBindings();
        // Each bind position is the Properties ordinal plus one: messageId 1, chat group id 2,
        // sender 3, sentTime 4.
        stmt.bindLong(1, entity.getMessageId());

        String ChatGroupId = entity.getChatGroupId();
        if (ChatGroupId != null) {
            stmt.bindString(2, ChatGroupId);
        }

        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(3, sendUserId);
        }
        stmt.bindLong(4, entity.getSentTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupMentionMeEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());

        String ChatGroupId = entity.getChatGroupId();
        if (ChatGroupId != null) {
            stmt.bindString(2, ChatGroupId);
        }

        String sendUserId = entity.getSendUserId();
        if (sendUserId != null) {
            stmt.bindString(3, sendUserId);
        }
        stmt.bindLong(4, entity.getSentTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChatGroupMentionMeEntity entity) {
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

    @Override
    public ChatGroupMentionMeEntity readEntity(Cursor cursor, int offset) {
        // The two text columns check isNull first, so a NULL stays null instead of being read as a
        // string. The two long columns are read directly because the schema declares _id and
        // SENT_TIME NOT NULL.
        ChatGroupMentionMeEntity entity = new ChatGroupMentionMeEntity(//
                cursor.getLong(offset + 0), // messageId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ChatGroupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sendUserId
                cursor.getLong(offset + 3) // sentTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatGroupMentionMeEntity entity, int offset) {
        // Refills an existing entity in place, key included, using the same offsets as the
        // constructor form.
        entity.setMessageId(cursor.getLong(offset + 0));
        entity.setChatGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSendUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSentTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatGroupMentionMeEntity entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, SQLite's row id and the key are the same value.
        // Writing the row id back keeps the entity matching its row.
        entity.setMessageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatGroupMentionMeEntity entity) {
        // Returns null only for a null entity; otherwise it boxes the primitive message id.
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }
}
