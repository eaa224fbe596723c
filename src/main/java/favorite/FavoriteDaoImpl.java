/*
 * Implements FavoriteDao. Writes go through one insertion adapter inside a transaction, which
 * FavoritesViewModel runs on the transaction executor. countFavorites runs a one-off query on the
 * calling thread. getByType returns LiveData whose callable reruns the query whenever the
 * invalidation tracker reports a change to TABLE.
 */
package favorite;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import models.FavoriteEntry;

/**
 * FavoriteDao as Room generates it.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * The table's name, as the database declares it (AppDatabase_Impl's InvalidationTracker).
     */
    private static final String TABLE = StringDecoder.decode("ScKit-ebc58e14dda8f87b3971fc54313f982066512b067a5cc8526af4211925233411", "ScKit-fa625ef520756015");

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavoriteEntry> __insertionAdapterOfFavoriteEntry;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteEntry = new EntityInsertionAdapter<FavoriteEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`id`,`order`,`favorite`,`locked`,`type`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteEntry value) {
                stmt.bindString(1, value.getId());
                stmt.bindLong(2, value.getOrder());
                // Booleans are stored as 1 or 0. countFavorites matches favorite = 1, and
                // getByType reads any non-zero value back as true.
                stmt.bindLong(3, value.isFavorite() ? 1 : 0);
                stmt.bindLong(4, value.isLocked() ? 1 : 0);
                stmt.bindLong(5, value.getType());
            }
        };
    }

    @Override
    public void insert(final FavoriteEntry entry) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoriteEntry.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<FavoriteEntry> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list commits or rolls back together. An empty list opens and commits a
            // transaction that writes nothing.
            __insertionAdapterOfFavoriteEntry.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countFavorites(final String id, final int type) {
        final String _sql = "SELECT COUNT(*) FROM `" + TABLE + "` WHERE `id` = ? AND `type` = ? AND `favorite` = 1";
        // Takes a pooled statement with two arguments. It must be released in the finally below,
        // after the cursor has closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null id is bound as NULL. Because NULL = NULL is not true in SQL, the count is then 0.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        _statement.bindLong(2, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields exactly one row. The fallback of 0 only covers a cursor that has
            // none.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<FavoriteEntry>> getByType(final int type) {
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `type` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, type);
        // The callable runs on Room's query executor once the LiveData becomes active, and again
        // after each write to TABLE. The false argument means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new Callable<List<FavoriteEntry>>() {
            @Override
            public List<FavoriteEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized by the row count. A type with no rows yields an empty list, never
                    // null.
                    final List<FavoriteEntry> _result = new ArrayList<FavoriteEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns are read by the indices looked up above, so the column order of
                        // SELECT * does not matter.
                        final FavoriteEntry _item = new FavoriteEntry(
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.getInt(_cursorIndexOfOrder),
                                _cursor.getInt(_cursorIndexOfFavorite) != 0,
                                _cursor.getInt(_cursorIndexOfLocked) != 0,
                                _cursor.getInt(_cursorIndexOfType));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same statement is reused on every rerun, so it is released only when the
            // callable itself is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
