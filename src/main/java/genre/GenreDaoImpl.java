/*
 * Implements GenreDao on a RoomDatabase. The constructor builds one insertion adapter and one
 * shared delete statement, both addressing TABLE. Writes run in transactions, and getAll returns
 * LiveData whose query reruns after each change to TABLE. GenreViewModel clears the table before
 * inserting, so rows receive rowids in insertion order, and ORDER BY rowid in getAll gives back
 * the last saved list in its original order.
 */
package genre;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import model.Genre;

/**
 * GenreDao as Room generates it.
 */
public final class GenreDaoImpl implements GenreDao {
    /**
     * The table's name, as the database declares it (AppDatabase_Impl's InvalidationTracker).
     */
    private static final String TABLE = StringDecoder.decode("ScKit-5f799d7b40cfc590101bf9b5269c470c", "ScKit-fa625ef520756015");

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Genre> __insertionAdapterOfGenre;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GenreDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds id, name and parentId in column order. If the list repeats an id, REPLACE deletes
        // the earlier row and inserts the new one with a fresh rowid, so that genre moves to the
        // later position.
        this.__insertionAdapterOfGenre = new EntityInsertionAdapter<Genre>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`id`,`name`,`parentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Genre value) {
                stmt.bindString(1, value.getId());
                // A null name is bound explicitly as SQL NULL rather than passed to bindString.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getParentId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `" + TABLE + "`";
            }
        };
    }

    @Override
    public void insertAll(final List<Genre> genres) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Any failing row skips setTransactionSuccessful, so none of the list is kept.
            __insertionAdapterOfGenre.insert(genres);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken from a pool shared by every call and released in the finally only
        // after the transaction ends.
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
    public LiveData<List<Genre>> getAll() {
        // Each inserted row gets a larger rowid than the rows already in the table, so ORDER BY
        // rowid follows save order. For example, saving [A, B, C] after a delete returns A, B, C.
        final String _sql = "SELECT * FROM `" + TABLE + "` ORDER BY rowid";
        // No arguments are bound. The pooled statement is held for the lifetime of the LiveData
        // and released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument runs the query outside a transaction. Observers receive a new list
        // after every write to TABLE, including the empty result between deleteAll and insertAll.
        return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new Callable<List<Genre>>() {
            @Override
            public List<Genre> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // An empty table yields an empty list, never null.
                    final List<Genre> _result = new ArrayList<Genre>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Genre _item = new Genre(
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                                _cursor.getInt(_cursorIndexOfParentId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is shared by every rerun of call, so it is released only when the
            // callable is garbage-collected.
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
