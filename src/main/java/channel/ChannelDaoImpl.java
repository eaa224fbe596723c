/*
 * Implements ChannelDao against the table that TABLE names. The constructor prepares an insert, an
 * update and a delete statement on the given database. Insert and update share bindChannel, so
 * both bind the eight columns in the same order. Each write is a single transaction. Each read
 * builds a RoomSQLiteQuery, binds its argument if it has one, and passes it to liveQuery, which
 * turns it into LiveData that re-runs whenever the table changes.
 */
package channel;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import models.Channel;

/**
 * ChannelDao as Room generates it.
 */
public final class ChannelDaoImpl implements ChannelDao {
    /**
     * The table's name, as the database declares it (AppDatabase_Impl's InvalidationTracker).
     */
    private static final String TABLE = StringDecoder.decode("ScKit-c29562561b0a5afb5505dd2e8e257bc8", "ScKit-fa625ef520756015");

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

    private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

    /**
     * Built once in the constructor and reused by every call; the shared DELETE is compiled once
     * and lent out on each deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChannelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // A channel whose streamId is already stored replaces the whole row, including its
                // favorite and locked flags.
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`streamId`,`name`,`icon`,`categoryId`,`tvArchive`,`order`,`favorite`,`locked`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                bindChannel(stmt, value);
            }
        };
        this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 8 set every column and placeholder 9 selects the row by
                // streamId; a channel with no stored row changes nothing.
                return "UPDATE OR ABORT `" + TABLE + "` SET `streamId` = ?,`name` = ?,`icon` = ?,`categoryId` = ?,`tvArchive` = ?,`order` = ?,`favorite` = ?,`locked` = ? WHERE `streamId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                bindChannel(stmt, value);
                // Placeholder 9 is the WHERE streamId, beyond the eight placeholders that
                // bindChannel fills.
                stmt.bindLong(9, value.getStreamId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `" + TABLE + "`";
            }
        };
    }

    /**
     * The placeholder numbers must match both statements' column lists: 1 streamId, 2 name, 3
     * icon, 4 categoryId, 5 tvArchive, 6 order, 7 favorite, 8 locked.
     */
    private static void bindChannel(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getStreamId());
        // Nullable text columns get bindNull instead of a string.
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getIcon());
        }
        if (value.getCategoryId() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getCategoryId());
        }
        // tvArchive is stored as the int it is; getOnDemand selects only the value 1, so a channel
        // with 2 would not be listed there.
        stmt.bindLong(5, value.getTvArchive());
        stmt.bindLong(6, value.getOrder());
        // Booleans become 1 or 0, which is what getFavorites' favorite = 1 relies on.
        stmt.bindLong(7, value.isFavorite() ? 1 : 0);
        stmt.bindLong(8, value.isLocked() ? 1 : 0);
    }

    @Override
    public void insertAll(final List<Channel> channels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert runs the statement once per channel inside this transaction; if one channel
            // fails, none of the list is kept.
            __insertionAdapterOfChannel.insert(channels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Channel channel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The update commits only if handle returns normally; on an exception endTransaction
            // rolls it back.
            __updateAdapterOfChannel.handle(channel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared DELETE is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the pool even on error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Channel>> getAll() {
        final String _sql = "SELECT * FROM `" + TABLE + "` ORDER BY `order`, rowid";
        // The query has no placeholders, so the count passed is 0.
        return liveQuery(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public LiveData<List<Channel>> getByCategory(final String categoryId) {
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `categoryId` = ? ORDER BY `order`, rowid";
        // One placeholder, filled with the category id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as SQL NULL, and categoryId = NULL matches nothing, so the result is
        // an empty list rather than the channels that have no category.
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        return liveQuery(_statement);
    }

    @Override
    public LiveData<List<Channel>> getFavorites() {
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `favorite` = 1 ORDER BY `order`, rowid";
        return liveQuery(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public LiveData<List<Channel>> getOnDemand() {
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `tvArchive` = 1 ORDER BY `order`, rowid";
        return liveQuery(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public LiveData<List<Channel>> search(final String text) {
        // The pattern finds the text anywhere in the name, and SQLite's LIKE ignores case for
        // ASCII letters, so "news" matches "World News". A % or _ in the text acts as a wildcard,
        // and an empty text matches every non-null name.
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `name` LIKE '%' || ? || '%' ORDER BY `order`, rowid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null text makes the whole pattern NULL, which matches no channel.
        if (text == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, text);
        }
        return liveQuery(_statement);
    }

    /**
     * A LiveData that runs the query now and again whenever the channels table changes.
     */
    private LiveData<List<Channel>> liveQuery(final RoomSQLiteQuery _statement) {
        // false means the query needs no transaction. The LiveData runs call when it is observed
        // and again after each invalidation of TABLE.
        return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name once per run, so the order of SELECT * columns
                    // does not matter, and a missing column throws.
                    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
                    // Sized to the row count; no rows give an empty list, never null.
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Text columns are checked for NULL; the int columns read NULL as 0, so
                        // favorite and locked then come back false.
                        final Channel _item = new Channel(
                                _cursor.getInt(_cursorIndexOfStreamId),
                                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                                _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),
                                _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId),
                                _cursor.getInt(_cursorIndexOfTvArchive),
                                _cursor.getInt(_cursorIndexOfOrder),
                                _cursor.getInt(_cursorIndexOfFavorite) != 0,
                                _cursor.getInt(_cursorIndexOfLocked) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so that an exception mid-read does not leave the cursor
                    // open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query, with its bound argument, goes back to Room's pool only when this
                // Callable is collected, because every later invalidation re-runs it.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // All columns are ints, strings or booleans, so none needs a converter.
        return Collections.emptyList();
    }
}
