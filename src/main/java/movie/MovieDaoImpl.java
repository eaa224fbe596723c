/*
 * Implements MovieDao on a RoomDatabase. Writes go through a reusable insertion adapter and a
 * shared DELETE statement, each in its own transaction. Every read builds a RoomSQLiteQuery, binds
 * its arguments and passes it to liveQuery. liveQuery turns the query into invalidation-tracker
 * LiveData watching TABLE, so any insert or delete there reruns each open read and maps the cursor
 * rows back into Movie objects. The column order in the INSERT text must match bind indexes 1 to
 * 5.
 */
package movie;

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

import model.Movie;

/**
 * MovieDao as Room generates it.
 */
public final class MovieDaoImpl implements MovieDao {
    /**
     * The table's name, as the database declares it (AppDatabase_Impl's InvalidationTracker).
     */
    private static final String TABLE = StringDecoder.decode("ScKit-9cf0ae25e6450640cc4079a6e79481c1", "ScKit-fa625ef520756015");

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MovieDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once and compiles createQuery into a statement that insert rebinds
        // for each movie in the list.
        this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE carries out MovieDao's REPLACE strategy: a row that clashes
                // with an existing one on a unique key replaces it instead of failing the batch.
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`streamId`,`title`,`imageUrl`,`categoryId`,`added`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
                // Bind indexes follow the column list above: 1 streamId, 2 title, 3 imageUrl, 4
                // categoryId, 5 added.
                stmt.bindLong(1, value.getStreamId());
                // Nullable text goes in through bindNull, because bindString does not accept null.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImageUrl());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategoryId());
                }
                stmt.bindLong(5, value.getAdded());
            }
        };
        // One compiled DELETE is shared across calls; acquire lends it out and release returns it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `" + TABLE + "`";
            }
        };
    }

    @Override
    public void insertAll(final List<Movie> movies) {
        // Throws if called inside a suspending transaction; the work blocks, and
        // MovieViewModel.saveMovies runs it through writeInBackground.
        __db.assertNotSuspendingTransaction();
        // The whole list is one transaction: an exception skips setTransactionSuccessful, so
        // endTransaction rolls back and none of the movies is stored.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMovie.insert(movies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; after the commit, the invalidation tracker reruns the live reads
            // of TABLE.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in finally, so the shared statement comes back even if the delete
            // throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Movie>> getAll() {
        final String _sql = "SELECT * FROM `" + TABLE + "` ORDER BY `title`";
        // The query has no placeholders, so it is acquired with zero bind slots.
        return liveQuery(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public LiveData<List<Movie>> getLatest(final int count) {
        final String _sql = "SELECT * FROM `" + TABLE + "` ORDER BY `added` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // count fills the LIMIT slot: 20 from MovieViewModel gives at most 20 rows, newest added
        // first, and 1 gives only the newest.
        _statement.bindLong(1, count);
        return liveQuery(_statement);
    }

    @Override
    public LiveData<List<Movie>> getByCategory(final String categoryId) {
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `categoryId` = ? ORDER BY `title`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // NULL never equals anything in SQL, so a null categoryId yields an empty list.
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        return liveQuery(_statement);
    }

    @Override
    public LiveData<List<Movie>> search(final String text) {
        // The text is bound, not pasted into the SQL, and the concatenation wraps it, so "war"
        // becomes '%war%'. Any % or _ in the text still acts as a wildcard, SQLite's LIKE ignores
        // case only for ASCII letters, and a null text makes the pattern NULL, which matches
        // nothing.
        final String _sql = "SELECT * FROM `" + TABLE + "` WHERE `title` LIKE '%' || ? || '%' ORDER BY `title`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (text == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, text);
        }
        return liveQuery(_statement);
    }

    /**
     * A LiveData that runs the query now and again whenever the movies table changes.
     */
    private LiveData<List<Movie>> liveQuery(final RoomSQLiteQuery _statement) {
        // false means the query runs outside a transaction; the array names the tables whose
        // changes rerun it.
        return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once per run, so the order of SELECT * does
                    // not matter; a missing column throws.
                    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
                    // getCount only sizes the list in advance; rows are still read one by one
                    // below.
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Text columns turn SQL NULL into Java null; streamId and added are read
                        // without a null check.
                        final Movie _item = new Movie(
                                _cursor.getInt(_cursorIndexOfStreamId),
                                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                                _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
                                _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId),
                                _cursor.getLong(_cursorIndexOfAdded));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is freed even if mapping a row
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every rerun reuses this same statement, so its pooled bind slots go back only
                // when the callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
