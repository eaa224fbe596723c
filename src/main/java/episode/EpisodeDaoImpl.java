/*
 * Implements EpisodeDao on a RoomDatabase. The constructor builds one insertion adapter and one
 * shared delete statement, both addressing TABLE. Each public method runs its statement inside a
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction.
 * LiveViewModel calls deleteAll and then insertAll to replace the whole list.
 */
package episode;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import models.LiveCategory;

/**
 * EpisodeDao as Room generates it.
 */
public final class EpisodeDaoImpl implements EpisodeDao {
    /**
     * The table's name, as the database declares it (AppDatabase_Impl's InvalidationTracker).
     */
    private static final String TABLE = StringDecoder.decode("ScKit-c4b5e23f988ba1f0f82b368ac8fccba0", "ScKit-fa625ef520756015");

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LiveCategory> __insertionAdapterOfLiveCategory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EpisodeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds each LiveCategory to the three placeholders in column order. INSERT OR REPLACE
        // overwrites a row whose id already exists, so if a list holds the same id twice, the
        // later entry is the one kept.
        this.__insertionAdapterOfLiveCategory = new EntityInsertionAdapter<LiveCategory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`id`,`name`,`parentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiveCategory value) {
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
    public void insertAll(final List<LiveCategory> categories) {
        // Fails fast if this thread is inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any row throws, setTransactionSuccessful is skipped, so endTransaction rolls back
            // every row of the list, not just the failing one.
            __insertionAdapterOfLiveCategory.insert(categories);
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
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement goes back to the shared pool only after the transaction has ended, and
            // this also happens when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
