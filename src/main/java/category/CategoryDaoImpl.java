/*
 * Implements CategoryDao's writes and its live read against the table that TABLE names. The
 * constructor builds three reusable statements on the given database. The insert and update
 * statements share bindCategory, so one column order serves both. Each write runs in its own
 * transaction, so a list is stored all or nothing, and getAll returns LiveData that re-runs its
 * query whenever the table is invalidated.
 */
package category;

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

import models.Category;

/**
 * CategoryDao as Room generates it.
 */
public final class CategoryDaoImpl implements CategoryDao {
    /**
     * The table's name, as the database declares it (AppDatabase_Impl's InvalidationTracker).
     */
    private static final String TABLE = StringDecoder.decode("ScKit-6adea9c7452c33d8d25eb797e85d9094", "ScKit-fa625ef520756015");

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

    private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

    /**
     * These three statements are built once and reused by every call; the shared DELETE is
     * compiled once and lent out on each deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a category whose id already exists replaces that row
                // instead of failing, as CategoryDao's REPLACE strategy asks.
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`id`,`name`,`parentId`,`locked`,`order`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                bindCategory(stmt, value);
            }
        };
        this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 5 set the columns and placeholder 6 selects the row by its id;
                // a category with no stored row changes nothing.
                return "UPDATE OR ABORT `" + TABLE + "` SET `id` = ?,`name` = ?,`parentId` = ?,`locked` = ?,`order` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                bindCategory(stmt, value);
                // Binds the id a second time, for the WHERE clause, because bindCategory fills
                // only the first five placeholders.
                stmt.bindString(6, value.getId());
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
     * The placeholder numbers must match both statements' column lists: 1 id, 2 name, 3 parentId,
     * 4 locked, 5 order.
     */
    private static void bindCategory(SupportSQLiteStatement stmt, Category value) {
        // id is bound without a null branch, unlike name, so every category must carry an id.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getParentId());
        // SQLite has no boolean type: locked is stored as 1 or 0, and getAll reads any non-zero
        // value back as true.
        stmt.bindLong(4, value.isLocked() ? 1 : 0);
        stmt.bindLong(5, value.getOrder());
    }

    @Override
    public void insertAll(final List<Category> categories) {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategory.insert(categories);
            // If any row throws, this line is skipped and endTransaction rolls back, so none of
            // the list is kept.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Category category) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<Category> categories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once for each element, in list order, all inside this
            // one transaction.
            __updateAdapterOfCategory.handleMultiple(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so an error still returns it.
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
    public LiveData<List<Category>> getAll() {
        // rowid breaks ties: with two categories of order 0 saved as A and then B, the result is
        // A, B.
        final String _sql = "SELECT * FROM `" + TABLE + "` ORDER BY `order`, rowid";
        // The 0 is the number of placeholders the query binds.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query needs no transaction. The LiveData runs the Callable when it gains
        // an observer and again after each change to TABLE.
        return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name once per run, so the order of SELECT * columns
                    // does not matter, and a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only name is read with a NULL check; getInt gives 0 for a NULL parentId
                        // or order.
                        final Category _item = new Category(
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                                _cursor.getInt(_cursorIndexOfParentId),
                                _cursor.getInt(_cursorIndexOfLocked) != 0,
                                _cursor.getInt(_cursorIndexOfOrder));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so that a failure mid-read does not leave the cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query returns to Room's pool only when this Callable is collected, because
                // the LiveData may re-run it until then.
                _statement.release();
            }
        });
    }

    /**
     * Every column maps to a string, an integer or a boolean, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
