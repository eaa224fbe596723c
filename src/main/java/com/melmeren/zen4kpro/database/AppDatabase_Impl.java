/*
 * Supplies the concrete Room database behind AppDatabase: it hands out one lazily built DAO object
 * per DAO type, builds the SQLite open helper whose callback creates, drops, opens and validates
 * the tables, and registers seven table names with the invalidation tracker. Every SQL text, table
 * name, column name and message here comes from a call to decode with a data string and a key
 * string, so the literals carry no readable meaning in this class. Room calls createOpenHelper and
 * createInvalidationTracker during setup. Application code later calls the DAO getters and
 * clearAllTables, and each DAO is built around this same instance.
 */
package com.melmeren.zen4kpro.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import category.CategoryDao;
import category.CategoryDaoImpl;
import channel.ChannelDao;
import channel.ChannelDaoImpl;
import episode.EpisodeDao;
import episode.EpisodeDaoImpl;
import favorite.FavoriteDao;
import favorite.FavoriteDaoImpl;
import genre.GenreDao;
import genre.GenreDaoImpl;
import movie.MovieDao;
import movie.MovieDaoImpl;
import series.SeriesDao;
import series.SeriesDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static strings.secure.runtime.codec.internal.support.StringDecoder.decode;

/**
 * Overrides the abstract getters and Room hooks of AppDatabase. Seven private volatile fields each
 * cache one DAO and start out null. The class is final, so no subclass can override a getter and
 * get around the caching below.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile is what makes the unlocked null check in each getter correct. A thread that reads a
     * non-null value also sees the fully constructed DAO that was written inside the synchronized
     * block. Without it, a reader could get the reference before the constructor's writes are
     * visible. All seven fields follow the same rule.
     */
    private volatile FavoriteDao favoriteDao;
    private volatile MovieDao movieDao;
    private volatile EpisodeDao episodeDao;
    private volatile ChannelDao channelDao;
    private volatile GenreDao genreDao;
    private volatile CategoryDao categoryDao;
    /**
     * Only the matching getter ever assigns each of these fields, and nothing in this class sets
     * one back to null. The first DAO built is therefore returned for the rest of this object's
     * life.
     */
    private volatile SeriesDao seriesDao;

    // Each DAO is created lazily, double-checked under the instance lock.
    @Override
    public FavoriteDao getFavoriteDao() {
        // Fast path: once the field holds a DAO, the getter returns it without taking the lock, so
        // repeated calls stay cheap.
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            // The lock is this instance, and all seven getters share it. Two threads building
            // different DAOs at the same moment still wait for each other, but only for the length
            // of one constructor call.
            synchronized(this) {
                // This second check runs inside the lock. If another thread built the DAO between
                // the first check and this point, its instance is kept and no second
                // FavoriteDaoImpl is created. Example: threads A and B both see null; A locks
                // first and assigns; B then locks, finds the field set and returns A's object.
                if(favoriteDao == null) {
                    // The DAO is handed this database, so the work it does goes through this
                    // instance and not through some other AppDatabase.
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                // Returning inside the block reads the field while the lock is still held, so the
                // caller gets exactly the value that was just checked or assigned.
                return favoriteDao;
            }
        }
    }

    /**
     * Same pattern as getFavoriteDao, applied to the movieDao slot.
     */
    @Override
    public MovieDao getMovieDao() {
        if (movieDao != null) {
            return movieDao;
        } else {
            synchronized(this) {
                if(movieDao == null) {
                    // As in the other getters, MovieDaoImpl is constructed at most once per
                    // database object, and only by the first call that still finds the field null
                    // under the lock.
                    movieDao = new MovieDaoImpl(this);
                }
                return movieDao;
            }
        }
    }

    /**
     * Same pattern as getFavoriteDao, applied to the episodeDao slot.
     */
    @Override
    public EpisodeDao getEpisodeDao() {
        if (episodeDao != null) {
            return episodeDao;
        } else {
            synchronized(this) {
                if(episodeDao == null) {
                    // When several threads race here, all of them get the same EpisodeDaoImpl, the
                    // one created by whichever thread first took the lock.
                    episodeDao = new EpisodeDaoImpl(this);
                }
                return episodeDao;
            }
        }
    }

    /**
     * Same pattern as getFavoriteDao, applied to the channelDao slot.
     */
    @Override
    public ChannelDao getChannelDao() {
        if (channelDao != null) {
            return channelDao;
        } else {
            synchronized(this) {
                if(channelDao == null) {
                    // The ChannelDaoImpl constructor runs while this instance is locked. A
                    // constructor that blocked would stall the other six getters on their slow
                    // path too.
                    channelDao = new ChannelDaoImpl(this);
                }
                return channelDao;
            }
        }
    }

    /**
     * Same pattern as getFavoriteDao, applied to the genreDao slot.
     */
    @Override
    public GenreDao getGenreDao() {
        if (genreDao != null) {
            return genreDao;
        } else {
            synchronized(this) {
                if(genreDao == null) {
                    // The field is written only here, under the lock. The unlocked read in the
                    // getter depends on that single write point together with volatile.
                    genreDao = new GenreDaoImpl(this);
                }
                return genreDao;
            }
        }
    }

    /**
     * Same pattern as getFavoriteDao, applied to the categoryDao slot.
     */
    @Override
    public CategoryDao getCategoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    // Construction happens at most once. An exception thrown by the
                    // CategoryDaoImpl constructor leaves the field null, and the next call tries
                    // again.
                    categoryDao = new CategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Same pattern as getFavoriteDao, applied to the seriesDao slot.
     */
    @Override
    public SeriesDao getSeriesDao() {
        if (seriesDao != null) {
            return seriesDao;
        } else {
            synchronized(this) {
                if(seriesDao == null) {
                    // Like the other six, SeriesDaoImpl receives this instance, so all seven DAOs
                    // share one database object and its open helper.
                    seriesDao = new SeriesDaoImpl(this);
                }
                return seriesDao;
            }
        }
    }

    /**
     * Runs a fixed sequence of seven statements on the writable handle between
     * beginTransaction() and setTransactionSuccessful(). Cleanup runs afterwards on both the
     * success path and the failure path.
     */
    @Override
    public void clearAllTables() {
        // Room's check here throws when called on the main thread, unless the database was built
        // to allow main-thread queries. In that case nothing below runs and no transaction is
        // opened.
        super.assertNotMainThread();
        // The handle is fetched before the try block. If this line or assertNotMainThread()
        // throws, none of the cleanup below runs.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The catch clause takes Throwable, so errors as well as exceptions from beginTransaction
        // or any statement lead to the cleanup branch before they propagate.
        try {
            // beginTransaction() runs before any of the seven statements. If it throws, the catch
            // block still runs the cleanup.
            super.beginTransaction();
            // The seven statements run strictly in this order. The first one to throw skips all
            // the later ones and also skips setTransactionSuccessful().
            _db.execSQL(decode("ScKit-afdccc2f22de766af5a00547d028d161ec5d664da470e30a7b219dda356ab305", "ScKit-9663328566a40e4d"));
            // Each statement runs on the writable handle taken above. Its changes stay pending
            // inside the open transaction until endTransaction decides whether they are kept.
            _db.execSQL(decode("ScKit-afdccc2f22de766af5a00547d028d1614c2bbac3169c9a25476ff974add5ba8a", "ScKit-9663328566a40e4d"));
            _db.execSQL(decode("ScKit-0bafbe2d1d1c95e7acbe20a271d8119fd0d41f9fcf33a38389a2ad2b566bf8c3", "ScKit-9663328566a40e4d"));
            _db.execSQL(decode("ScKit-0bafbe2d1d1c95e7acbe20a271d8119f9e03471338a476e68f1b0bd26ff0e79b", "ScKit-9663328566a40e4d"));
            _db.execSQL(decode("ScKit-5fb545a12cfaa86541dc08064651090a11d620d10abbc3dd1ebdff33e51843c4", "ScKit-9663328566a40e4d"));
            _db.execSQL(decode("ScKit-5fb545a12cfaa86541dc08064651090a520322907ee2106a359e722e4eca54ab", "ScKit-9663328566a40e4d"));
            // If this last statement throws, the six before it have already run inside the open
            // transaction. setTransactionSuccessful is then skipped, so endTransaction in the
            // catch block rolls back all six, and the clear takes effect fully or not at all.
            _db.execSQL(decode("ScKit-d469e4510d4efcc6c787b1ba212671c1bb32ed1b51ab3b1c19c4194847f237ba0422f2fe6a9010ad65252e5f00240786", "ScKit-9663328566a40e4d"));
            // setTransactionSuccessful() is reached only after all seven statements succeed. It
            // never runs on the failure path.
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            // endTransaction() runs first on both paths, before the query on the same handle.
            super.endTransaction();
            // The result of query() is closed immediately and never kept, so only the call's side
            // effect matters here.
            _db.query(decode("ScKit-96259880c65b2d30b1baf992c83b21f4225179060d928f2a64c92a2c17599005", "ScKit-fa625ef520756015")).close();
            // The statement runs only when inTransaction() returns false. The same guard is used on
            // the success path.
            if (!_db.inTransaction()) {
                // On this path the statement still runs after a rollback. Its effect therefore
                // happens even though none of the seven statements' changes were kept.
                _db.execSQL(decode("ScKit-7d86e0d869c7b0d89ae21d4815dd0c45", "ScKit-fa625ef520756015"));
            }
            // After cleanup, the caught Throwable is rethrown unchanged, so callers see the
            // original failure. Java's precise rethrow lets this compile without a throws clause,
            // because the try body can throw only unchecked types. If endTransaction, the query or
            // the guarded statement throws first, that new exception replaces the original one.
            throw e;
        }
        // Reached only when the try block finished normally, because the catch block always ends
        // by rethrowing. setTransactionSuccessful has already been called, so this endTransaction
        // commits the seven statements.
        super.endTransaction();
        // The cursor is closed in the same expression, so nothing stays open on the handle. Only
        // the effect of the statement on the database matters.
        _db.query(decode("ScKit-f6c2c78b3ec1a38c86b385b77f42763d3f90e9eededa5b5594c5d2cd1fe64dce", "ScKit-9663328566a40e4d")).close();
        // inTransaction() stays true when an enclosing transaction is still open on this handle,
        // for example when clearAllTables is itself called inside another transaction. The
        // statement below is then skipped, and the outer transaction decides what is kept.
        if (!_db.inTransaction()) {
            // The decode arguments are the same as for the guarded statement in the catch block,
            // so both exit paths end by running the same text.
            _db.execSQL(decode("ScKit-7d86e0d869c7b0d89ae21d4815dd0c45", "ScKit-fa625ef520756015"));
        }
    }

    /**
     * Builds the helper Room uses to open the database. A RoomOpenHelper callback that carries the
     * schema delegate is placed in a SupportSQLiteOpenHelper configuration and passed to the
     * factory from the DatabaseConfiguration. Room then drives createAllTables, onCreate, onOpen,
     * the migration hooks and onValidateSchema through this callback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The anonymous delegate overrides createAllTables through onValidateSchema. The two
        // strings passed after it, together with the configuration, go to the RoomOpenHelper
        // constructor.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs nine decoded statements strictly in order and opens no transaction of its own.
            // A statement that throws stops the rest, so whatever transaction surrounds the call
            // decides whether the earlier ones stay. The 1 given to the Delegate constructor is,
            // in Room's API, the schema version this delegate describes.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The first three statements decode with one key string, and the remaining six
                // with another. Changing a data string without its matching key would make decode
                // work on the wrong pair.
                _db.execSQL(decode("ScKit-1f7ceacb1034d6aef6ad619ff881f81222fa0038fa31b213fcd6a0667d78bfad60e286211d2109aba8802923bd6288239b70f6c5edf0428f84cc9f6d923da3d6de3c39874190830141db979bec5260b26c5c8b035a8c99a7c21056fb0a109f573459bebdb82c99a4b54a06f960233da7002165d252d6d0186c21603b2fbd4c7a0c10a31b72d353beb1ae01e1bbc4c45c24dd73bbf4294cfa6aa0061fdb1b7e8591701277baa01a11a27476dc2b09d479d80ccbfc16d0009d4231061b774e055d84316afd26c57093499543379c393dab7847f53f8045d79e26316f1a9a0ead2d911a9145f143b64710cbd9eada5067e747773f8cb24dd967f2d609ab8a1e7faf97bbc125b7f4f44db587d9fb97123ef981ac99847cf7910652890b3d38c8ec651d29ad5f2843dcab9906e681833735827be04b30757a92bd133e371a4b8cb762fa653fe5a3726e2c63fde9006d63389c9d147ab1ecd789e23aee1a5aecf5f575a0c7eb0d07a3a6d018952fdc7e2461dde2adc22b9a9213591f472e5df8722af4", "ScKit-e7745928a2d53d53"));
                _db.execSQL(decode("ScKit-1f7ceacb1034d6aef6ad619ff881f81222fa0038fa31b213fcd6a0667d78bfad8aba97c6127264f9e5578ba4882b8c85915e6c633a4e56e471882cee1fee8cf99a601d336ef39b1ffaebae65651d34f33c936e79c53cd1c6f573d48affe69e6170ace6c447f904795ad42db30df5f0c64ad960277b7eca50807544799dd6b43132b6e55e0173c7569cd1b5125fede554f65d3b5bbe75ce0931508acb46f5bdaa716e6760c9522e57c8a581421059ada740efc1130debb013de7f677e29ec034206e21bc45893a664cfbf87eeae86931c", "ScKit-e7745928a2d53d53"));
                _db.execSQL(decode("ScKit-1f7ceacb1034d6aef6ad619ff881f81293f7cb6d6590681c1b331f9b91d9f1734200716b0d241e739341e98a23eeae5a8c66db99993158f0306b1f742a5d95c992d49e326a7785e246429ee5b3f6fe885e61a4a674f9634e8c47195c3820e42a11ca952f52a7633f1704c7323d369980bb4fee5a135f5fd65cca37a66e5ce5222d6fc5ba694ac801f1c4e28c684c4d93f1913fcefaef0dd3b01dce7e699f4df231aa58dd9155a900d02a4b3823a14877b9fade75f4b96dcb59314f158db4d26cec093bd8764385381576df18010fece6ebf1abffb705a60d366dea23988ddb4a09f1630c7bb17b2df07253ddd3f4396f0c8722abbb8b702ace438ccbb1ad5574040f1b41d57c7e9f4002b450487d9081b424f45cb88afe3ed568aace7e7beef4b6257086d1369744a43734f72f28d5dd57ea8908ba6fd6884a1328bc8a7dc81646852e69214d35e66aa28aacd135cef16159db5389f51db6d3f52a38c3fb6595", "ScKit-e7745928a2d53d53"));
                _db.execSQL(decode("ScKit-a363df9d2f985b69204b916c53be4ea48559d9d2dd36ef1e03b2bf0d9a1e91fed9228e944e7907106a40774b74fc229dfb0a96ac645402ab0b7fb8a3ff5564e4cfac9bfe94a8d11cf9363665088e737a8bee9ebc8d8876c58ff271908ff185cce2b1b1017b7e2baae43ced26e8e11ecc65b0799088824d42cb4adfeda01d38d3abca3b27219f1d05b6d8f263b5a19ce72f369daf04a69e3364a21bcbbd242256", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-a363df9d2f985b69204b916c53be4ea46dd9cc108ec83584dc5273436f78b922e9020efd19057602521d0e0f3aac07d6fb0a96ac645402ab0b7fb8a3ff5564e4cfac9bfe94a8d11cf9363665088e737af29ed75ffb38e6e2853e5f0db84b3605dbc536b3e619adc6c7e2ab282b7790187d07147586045af5274a040ab19be10a021467e02313836eaeb3458116a4aa02b49ebf02b9915526293519dde87811f11cdf91438a18f7d6584ee0ce03951c966ddc7f9aa8216b00a8c293b56c1d2e41181b150dac05363eef42265848f5337ced845e0033de81887b73b171f52143cdc7b5b84f9a92b1f8689a0c6b610eedb292febbeb53a8c1c8a5120324615b1e2a981d7e416af995ac847bb5db48c50aedfedce3b327473aef3a8b14f632a4e91165a6f1c95fb7c6c76f87b2b6c152c66af00d29b5015e1d171b6e10cabf1d91e8d72cf506157c4fc0ace92e49848218f197e1d19c4ba516410208ad361d2eeb571f324142d7cdca9b58d237bdd732bde1", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-a363df9d2f985b69204b916c53be4ea46dd9cc108ec83584dc5273436f78b9227f2743dc59ad58c59cf93738baf6f709f5a22e87d500e05440e213f76980e34080a3ea2a857b088c3b6e437e089b13e3e2574a870ee6128da346deb065fdc05e09234a7f7de1495eaa98774d7ae991380da9c651db4a7ee7a53bce8f43b1db7507b9d0b65a95f338d609b609c1eea375c30571be3f9d685b20934c5f9d0ecfbd", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-a363df9d2f985b69204b916c53be4ea4c04a31c9860f8e92854a88d2c9e0d289128b6b6b14db46c5599fbb67cdcdcd8a8a12970e3ffcf00463d712c8e3d9c8819374d817b45c4311f5eadd2e353ff0f4ddc062e29630e56b79b499785092880f1ca9b081f6886c5e2894d18919f524c8592029d4cd658d435816426ca49a51967e3f382650e23330ac279d94aeb4fea068527c2bbeca15ce99ea30bd1735fa2c3c0d0457e26c73fe84e102d5d0180d13704af04dae4061d6714f69bbbfba6716a6fc0bb82e2411e1ddf196b55510d723948d040f15cd13118d8c0b2853c4ee77981e871f962da11c0e3634a393359b0e", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-a363df9d2f985b69204b916c53be4ea43cf27ed0c835c6e9b17ace780898653c8a9bb9182711037a252201b06c19eb24c6ae1a92afb8881eddaac49907bcaad8e703e784db3df70dc57463f1e0495f776abf2317b7898e90b2e56700f868010a", "ScKit-e4effc16e0de9ffd"));
                // This is the last of the nine statements. createAllTables returns only after it
                // succeeds, and in Room's create path the delegate's onCreate below is called
                // next.
                _db.execSQL(decode("ScKit-cb60e726157a29ff1256e92e819746583ab779d593d78aaf3234a6afd55dbd32f22f10996f539d70fef88011aea5ae23edcd618a662e79692a37cbfd2f7ca1795f6fa0b595aee439563f437178268f3a8435cebc59d9c75f5e95022060f25701611f5bd396c5f6ca75b3ffa0a7f26412", "ScKit-e4effc16e0de9ffd"));
            }

            // Runs seven decoded statements and then notifies the callbacks. Because the
            // statements come first, each callback's onDestructiveMigration sees the handle after
            // they have taken effect.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The order is fixed. If a statement throws, neither the later statements nor any
                // callback run, and the exception returns to Room's caller.
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2ace87e4db2ea39347180020aeff0501d0eb18c47344e31bc17bafaa55fb45400d", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2a58efa3e16f9a382b812a194b241a5b2337e0554362bcab48d0b3301a2c384c2c", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2ab3e0219804a42dfeb189b6ce4bec02321f324142d7cdca9b58d237bdd732bde1", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2a367f1b2482fc8c1474c0450f87918067c7ead53d137a309b84282e1f75705c91", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2a4663b394f43c3ceae193d86607522687c7ead53d137a309b84282e1f75705c91", "ScKit-e4effc16e0de9ffd"));
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2a16afebe6890f099136951cbc6c34b650fc76e233b1c5d1d4fd774f9e263d570c", "ScKit-e4effc16e0de9ffd"));
                // This is the seventh and last statement. The callback loop below starts only once
                // all seven have completed without throwing.
                _db.execSQL(decode("ScKit-30b72241f5b8e54bbe77501f779dee2a38dcc3545875bad0d3dba019e9f6df3c0e63ed4cb2c0788344e5744419d66fba", "ScKit-e4effc16e0de9ffd"));
                // mCallbacks may be null, in which case no callbacks run.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop. Entries added to mCallbacks while the
                    // loop runs are not visited.
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    // Example: with three callbacks registered, _size is 3, and the entries at
                    // indices 0, 1 and 2 are called in that order. An empty list gives _size 0,
                    // and the loop body never runs.
                    for (int _i = 0; _i < _size; _i++) {
                        // Each entry's onDestructiveMigration() is called in list order, and all
                        // calls receive the same handle.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Room calls this after createAllTables when the database file is first created. The
            // callbacks registered on the database therefore see the tables the delegate just
            // made.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Same null check and fixed-size loop as in dropAllTables, but here each entry's
                // onCreate() is called.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // Reading the size once fixes how many onCreate calls are made, however the
                    // list changes during the loop.
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    // Walks indices 0 through _size - 1, so each callback present at the start is
                    // called once, in list order.
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs whenever the helper opens the database, not only after creation. The stored
            // handle and the tracker setup are redone on each open.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker() runs and before
                // any callback runs. That way both of them already see the current handle through
                // this instance.
                AppDatabase_Impl.this.mDatabase = _db;
                // Receives the same handle just stored in mDatabase. Any exception here propagates
                // out of onOpen before the callbacks run.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // The null check means a database built without callbacks skips the notification
                // step. Opening still succeeds once the tracker is set up.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks are notified only after internalInitInvalidationTracker()
                        // returns. If it throws, no callback in mCallbacks is reached.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty, so this delegate adds no work before Room applies migrations. Any
            // preparation a migration needs must be done inside that migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Room calls this after migrations have run, so whatever the library helper removes is
            // dropped only after every migration step has finished.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // This override does nothing but forward the handle to DBUtil.dropFtsSyncTriggers.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each expected table description with the one read from the database.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 15 equals the number of puts that follow. The expected column
                // set for this table therefore has 15 entries, unless two puts decode to the same
                // key, in which case the later one overwrites the earlier.
                final HashMap<String, TableInfo.Column> _columnsJ5TorrentFiles = new HashMap<String, TableInfo.Column>(15);
                // Column arguments are name, declared type, notNull, primary-key position, default
                // value and the origin flag. Here notNull is true and the position is 1, so this
                // is the single primary-key column, with no default value.
                _columnsJ5TorrentFiles.put(decode("ScKit-9db2693b3804268fee4ab56df27efda1", "ScKit-edae302f0f346c02"), new TableInfo.Column(decode("ScKit-9db2693b3804268fee4ab56df27efda1", "ScKit-edae302f0f346c02"), decode("ScKit-889d0bb8b3357198d6ca264479690b99", "ScKit-edae302f0f346c02"), true, 1, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-0f67bc7cf41db6553f51cc2920d32485", "ScKit-edae302f0f346c02"), new TableInfo.Column(decode("ScKit-0f67bc7cf41db6553f51cc2920d32485", "ScKit-edae302f0f346c02"), decode("ScKit-b2da9938520d377e67a3d96f4b89709b", "ScKit-b3b6cfcc4a1670c2"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-7d7c4fa7ce959bf20bdc8c2244e9d032", "ScKit-b3b6cfcc4a1670c2"), new TableInfo.Column(decode("ScKit-7d7c4fa7ce959bf20bdc8c2244e9d032", "ScKit-b3b6cfcc4a1670c2"), decode("ScKit-5ba0ce2014af73e140fcf5300e42e109", "ScKit-b3b6cfcc4a1670c2"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-640d66d9b628ae2a4a44369756ad7aef", "ScKit-b3b6cfcc4a1670c2"), new TableInfo.Column(decode("ScKit-640d66d9b628ae2a4a44369756ad7aef", "ScKit-b3b6cfcc4a1670c2"), decode("ScKit-9b84b0e3051f6db4f0860bc1732567dd", "ScKit-bcd2c82d8066d74d"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-c214ff6f4e79fc19472cc4ffb2d0715a", "ScKit-bcd2c82d8066d74d"), new TableInfo.Column(decode("ScKit-c214ff6f4e79fc19472cc4ffb2d0715a", "ScKit-bcd2c82d8066d74d"), decode("ScKit-a9990feaca984efd9d1af00d327455a1", "ScKit-bcd2c82d8066d74d"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-e2ccf44706dcfdb6ffdc48e15449d759", "ScKit-bcd2c82d8066d74d"), new TableInfo.Column(decode("ScKit-e2ccf44706dcfdb6ffdc48e15449d759", "ScKit-bcd2c82d8066d74d"), decode("ScKit-9b84b0e3051f6db4f0860bc1732567dd", "ScKit-bcd2c82d8066d74d"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-3d5f862f05f06e3675ebbc309c024227", "ScKit-5576b9912f4fb714"), new TableInfo.Column(decode("ScKit-3d5f862f05f06e3675ebbc309c024227", "ScKit-5576b9912f4fb714"), decode("ScKit-6186bd891b1bc3a311e661d2411cb7ec", "ScKit-5576b9912f4fb714"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-70bdc6d786ed1f08e7a85969d8789830", "ScKit-5576b9912f4fb714"), new TableInfo.Column(decode("ScKit-70bdc6d786ed1f08e7a85969d8789830", "ScKit-5576b9912f4fb714"), decode("ScKit-6186bd891b1bc3a311e661d2411cb7ec", "ScKit-5576b9912f4fb714"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-ce3f0c893b22a2f7ed4355b5423ca771", "ScKit-10583c012a577030"), new TableInfo.Column(decode("ScKit-ce3f0c893b22a2f7ed4355b5423ca771", "ScKit-10583c012a577030"), decode("ScKit-6b0f4cd698bdb11bb8411f590e1c9e83", "ScKit-10583c012a577030"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-b7642dd229035d8a9b09551bebebfe69", "ScKit-10583c012a577030"), new TableInfo.Column(decode("ScKit-b7642dd229035d8a9b09551bebebfe69", "ScKit-10583c012a577030"), decode("ScKit-6b0f4cd698bdb11bb8411f590e1c9e83", "ScKit-10583c012a577030"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-3b99242b87d540f70e3f4f49f16b4fe0", "ScKit-10583c012a577030"), new TableInfo.Column(decode("ScKit-0a6a80a5901d400888b753ceb6332676", "ScKit-59892a4d7b65ba0d"), decode("ScKit-c295730ec32910f4986da09a6cad865b", "ScKit-59892a4d7b65ba0d"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-71d560f1de4f3a9ac9b2cbcbbab7cfed", "ScKit-59892a4d7b65ba0d"), new TableInfo.Column(decode("ScKit-71d560f1de4f3a9ac9b2cbcbbab7cfed", "ScKit-59892a4d7b65ba0d"), decode("ScKit-ccc2ec1e250ce505d096d2e31602859f", "ScKit-59892a4d7b65ba0d"), false, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-a08ace918bc562d280b863a646a65ae7b08ad1ce2659504669491e7c5daa85b8", "ScKit-59892a4d7b65ba0d"), new TableInfo.Column(decode("ScKit-4dfcb0a9cf539d5bd58e806de39604583f1b1044ac828bdc22ea2f67e2429f86", "ScKit-4ff9c5fccc839e82"), decode("ScKit-dc4462272363c3037e5b157000fa0d1b", "ScKit-4ff9c5fccc839e82"), false, 0, null, 1));
                // notNull is true, but the primary-key position is 0, so this column must be
                // non-null without being part of the key. The next put is set the same way, and
                // the other puts in this map use false and 0.
                _columnsJ5TorrentFiles.put(decode("ScKit-7b095808f892a0d37eaf8e0d5844fe40", "ScKit-4ff9c5fccc839e82"), new TableInfo.Column(decode("ScKit-7b095808f892a0d37eaf8e0d5844fe40", "ScKit-4ff9c5fccc839e82"), decode("ScKit-dc4462272363c3037e5b157000fa0d1b", "ScKit-4ff9c5fccc839e82"), true, 0, null, 1));
                _columnsJ5TorrentFiles.put(decode("ScKit-2ad6c7bb3d6ea6c0ffc2259c3733bde2", "ScKit-4ff9c5fccc839e82"), new TableInfo.Column(decode("ScKit-88ae24e23eef6dff08f60540a8ede43f", "ScKit-45a348b919d3264c"), decode("ScKit-897f96a5072cd357d29697336490bcba", "ScKit-45a348b919d3264c"), true, 0, null, 1));
                // The two empty sets are the expected foreign keys and indices. This description
                // therefore declares neither for the table.
                final TableInfo _infoJ5TorrentFiles = new TableInfo(decode("ScKit-9cbc330c2f6a39ca506a6999dc85a0d7", "ScKit-45a348b919d3264c"), _columnsJ5TorrentFiles, new HashSet<>(0), new HashSet<>(0));
                // TableInfo.read takes the description of the named table from the database
                // through the given handle, and it is then compared with the expected one built
                // above.
                final TableInfo _existingJ5TorrentFiles = TableInfo.read(_db, decode("ScKit-9cbc330c2f6a39ca506a6999dc85a0d7", "ScKit-45a348b919d3264c"));
                // The first table whose description differs ends the validation right here with a
                // failure. The tables after it are never read or compared.
                if (!_infoJ5TorrentFiles.equals(_existingJ5TorrentFiles)) {
                    // The failure message joins a decoded prefix, the expected TableInfo's text, a
                    // decoded separator and the text of the TableInfo found in the database, so a
                    // schema mismatch shows both sides.
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-6269f7117e9af23e0b7046433ea663160523ca9e95b115efeb8d200921dc480eaefa51d45535da0b8367bb83b43b471c68ed4bc42f5161ddceb1f8abdefc40eb", "ScKit-45a348b919d3264c") + _infoJ5TorrentFiles + decode("ScKit-a7bad243b85b9f5bc408806c6daf9ac9", "ScKit-45a348b919d3264c") + _existingJ5TorrentFiles);
                }
                // This map holds six columns. Only the first is the primary key, and two of the
                // others are marked notNull without being key columns.
                final HashMap<String, TableInfo.Column> _columnsK5EndpointEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsK5EndpointEntity.put(decode("ScKit-12ff9967f36d2d79b572da0ac105fafb", "ScKit-1ea6679c141ff4b5"), new TableInfo.Column(decode("ScKit-12ff9967f36d2d79b572da0ac105fafb", "ScKit-1ea6679c141ff4b5"), decode("ScKit-ecea023a3014e461bb3272328e729a13", "ScKit-1ea6679c141ff4b5"), true, 1, null, 1));
                _columnsK5EndpointEntity.put(decode("ScKit-cae11e7a752950fac3aefdd45cb0db14", "ScKit-1ea6679c141ff4b5"), new TableInfo.Column(decode("ScKit-cae11e7a752950fac3aefdd45cb0db14", "ScKit-1ea6679c141ff4b5"), decode("ScKit-d85530b9a864995beb6f0bfa754b43d6", "ScKit-1ea6679c141ff4b5"), false, 0, null, 1));
                _columnsK5EndpointEntity.put(decode("ScKit-bf766e3c9b80c0f23341efdab02b1aa6", "ScKit-6fbb01be03e770bf"), new TableInfo.Column(decode("ScKit-bf766e3c9b80c0f23341efdab02b1aa6", "ScKit-6fbb01be03e770bf"), decode("ScKit-76cfdd56473b5fce951d1323ad1add3b", "ScKit-6fbb01be03e770bf"), false, 0, null, 1));
                _columnsK5EndpointEntity.put(decode("ScKit-9c6586320bb3ea07958ba42114928372", "ScKit-6fbb01be03e770bf"), new TableInfo.Column(decode("ScKit-9c6586320bb3ea07958ba42114928372", "ScKit-6fbb01be03e770bf"), decode("ScKit-b3b2b79c6b666e4c107b0a4177c04227", "ScKit-6792c6ceab2d56aa"), false, 0, null, 1));
                _columnsK5EndpointEntity.put(decode("ScKit-2cffef26378f0c5b3042553c23dd5700", "ScKit-6792c6ceab2d56aa"), new TableInfo.Column(decode("ScKit-2cffef26378f0c5b3042553c23dd5700", "ScKit-6792c6ceab2d56aa"), decode("ScKit-b3b2b79c6b666e4c107b0a4177c04227", "ScKit-6792c6ceab2d56aa"), true, 0, null, 1));
                _columnsK5EndpointEntity.put(decode("ScKit-59557b854e645e968503ab5e5858d12f", "ScKit-6792c6ceab2d56aa"), new TableInfo.Column(decode("ScKit-59557b854e645e968503ab5e5858d12f", "ScKit-6792c6ceab2d56aa"), decode("ScKit-e2855cc1ccc378a223a4c86f4c90ba73", "ScKit-5f9f9d1c45adf3d1"), true, 0, null, 1));
                // The expected name and the name read below come from the same decode arguments,
                // so both sides of the comparison describe one table.
                final TableInfo _infoK5EndpointEntity = new TableInfo(decode("ScKit-4180cd75b553f34f90a9401531f599ae", "ScKit-5f9f9d1c45adf3d1"), _columnsK5EndpointEntity, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingK5EndpointEntity = TableInfo.read(_db, decode("ScKit-4180cd75b553f34f90a9401531f599ae", "ScKit-5f9f9d1c45adf3d1"));
                // This is checked only after the first table has passed. The same early return
                // applies here and to every table after it.
                if (!_infoK5EndpointEntity.equals(_existingK5EndpointEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-26612b33484e68ed0e84d98a639ab6aa79372adcf7c757d7ef48c5e40ace4cc4b31d14257ce5e111f07446c3b98fbafb07acd39da10bbce35a4a6020917f042bb2e327c6cc4073a562851fb91d6f3952", "ScKit-5f9f9d1c45adf3d1") + _infoK5EndpointEntity + decode("ScKit-ab0d7f5a3475141c829135172d49a2d9", "ScKit-5f9f9d1c45adf3d1") + _existingK5EndpointEntity);
                }
                // This map holds fourteen columns. The first is the primary key, and only the last
                // put marks another column notNull.
                final HashMap<String, TableInfo.Column> _columnsK5HexFileEntity = new HashMap<String, TableInfo.Column>(14);
                _columnsK5HexFileEntity.put(decode("ScKit-9457d2dadffe17e84d523a64860b312c", "ScKit-b30edbcc3d0646cb"), new TableInfo.Column(decode("ScKit-9457d2dadffe17e84d523a64860b312c", "ScKit-b30edbcc3d0646cb"), decode("ScKit-69263cba5f789a9bed11b3784c107154", "ScKit-b30edbcc3d0646cb"), true, 1, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-0d00f51a7ba4719cb7a2e16709402713", "ScKit-b30edbcc3d0646cb"), new TableInfo.Column(decode("ScKit-0d00f51a7ba4719cb7a2e16709402713", "ScKit-b30edbcc3d0646cb"), decode("ScKit-69263cba5f789a9bed11b3784c107154", "ScKit-b30edbcc3d0646cb"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-f5d1683a8e2d7ddfef8037a972de4126", "ScKit-5048695c8e958546"), new TableInfo.Column(decode("ScKit-f5d1683a8e2d7ddfef8037a972de4126", "ScKit-5048695c8e958546"), decode("ScKit-39b17336e2937042da7e93e5118edd24", "ScKit-5048695c8e958546"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-3342023ebe7d97eea8e88f744a114cd6", "ScKit-5048695c8e958546"), new TableInfo.Column(decode("ScKit-3342023ebe7d97eea8e88f744a114cd6", "ScKit-5048695c8e958546"), decode("ScKit-b62ade270f70d37254a234c3dd2d3552", "ScKit-bbac37a5b2d44ed6"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-0103739c9da7abb47a3ead31327edaf5", "ScKit-bbac37a5b2d44ed6"), new TableInfo.Column(decode("ScKit-0103739c9da7abb47a3ead31327edaf5", "ScKit-bbac37a5b2d44ed6"), decode("ScKit-004c77200aad09854eff34411d6b30e2", "ScKit-bbac37a5b2d44ed6"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-1d05936640a9861e6e0e55c5fd31dd49", "ScKit-bbac37a5b2d44ed6"), new TableInfo.Column(decode("ScKit-52700584cc819ada07fcc2bae105781b", "ScKit-71a0241042ed4729"), decode("ScKit-8619bd1cf18584e67d7a91dfa4411cf0", "ScKit-71a0241042ed4729"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-cbe41adb399e8c2e12bdf7068a1ee16b", "ScKit-71a0241042ed4729"), new TableInfo.Column(decode("ScKit-cbe41adb399e8c2e12bdf7068a1ee16b", "ScKit-71a0241042ed4729"), decode("ScKit-8619bd1cf18584e67d7a91dfa4411cf0", "ScKit-71a0241042ed4729"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-bb5c4c3410c49b5bda0b8648396b2a1f", "ScKit-e26a216375170d23"), new TableInfo.Column(decode("ScKit-bb5c4c3410c49b5bda0b8648396b2a1f", "ScKit-e26a216375170d23"), decode("ScKit-79a104400b126548086af1f0da50e546", "ScKit-e26a216375170d23"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-c493450b6303c13e0c0f3a3d377354eb", "ScKit-e26a216375170d23"), new TableInfo.Column(decode("ScKit-c493450b6303c13e0c0f3a3d377354eb", "ScKit-e26a216375170d23"), decode("ScKit-59e5d8b37523dd70b10ce5481e84bd82", "ScKit-c3e060646cd56328"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-e9fae06f5c04560c98126f478a7978bc", "ScKit-c3e060646cd56328"), new TableInfo.Column(decode("ScKit-e9fae06f5c04560c98126f478a7978bc", "ScKit-c3e060646cd56328"), decode("ScKit-59e5d8b37523dd70b10ce5481e84bd82", "ScKit-c3e060646cd56328"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-d53bd58c15ef282ffb3d70f2389f32e2bd09cf1a37276b81a1ea752033358490", "ScKit-c3e060646cd56328"), new TableInfo.Column(decode("ScKit-ffe8925721584c24ae01f6e8a4aa3a704cb4d9db38efe43d6bca131f44df161c", "ScKit-0b2251423ed6e7f6"), decode("ScKit-9ec40a2e92b2c0bb1d3948ca56533670", "ScKit-0b2251423ed6e7f6"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-226d5683c297c26f11f5ced0e043b9bd", "ScKit-0b2251423ed6e7f6"), new TableInfo.Column(decode("ScKit-226d5683c297c26f11f5ced0e043b9bd", "ScKit-0b2251423ed6e7f6"), decode("ScKit-9ec40a2e92b2c0bb1d3948ca56533670", "ScKit-0b2251423ed6e7f6"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-5e620a14058d4985b26a71de21be17be", "ScKit-e8537cf0b47bf8c8"), new TableInfo.Column(decode("ScKit-5e620a14058d4985b26a71de21be17be", "ScKit-e8537cf0b47bf8c8"), decode("ScKit-9659c951104c73d3014d02a920310cbc", "ScKit-e8537cf0b47bf8c8"), false, 0, null, 1));
                _columnsK5HexFileEntity.put(decode("ScKit-8db0bc418111b6b72d59d052e5d51b6a", "ScKit-e8537cf0b47bf8c8"), new TableInfo.Column(decode("ScKit-8db0bc418111b6b72d59d052e5d51b6a", "ScKit-e8537cf0b47bf8c8"), decode("ScKit-f1baf52ecc917e09a2f310ef7aaa1d17", "ScKit-aa0bf5fe62863135"), true, 0, null, 1));
                // As above, the empty foreign-key and index sets mean none are expected for this
                // table.
                final TableInfo _infoK5HexFileEntity = new TableInfo(decode("ScKit-165800637f84586529c44e4c9dd0dafd", "ScKit-aa0bf5fe62863135"), _columnsK5HexFileEntity, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingK5HexFileEntity = TableInfo.read(_db, decode("ScKit-165800637f84586529c44e4c9dd0dafd", "ScKit-aa0bf5fe62863135"));
                if (!_infoK5HexFileEntity.equals(_existingK5HexFileEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-e9a34dc06183554d12412f5ab977cffc561ffa76438327f4805fbf81987079ede1d85e688f0e45dbb8702818ba3efda4412f795d330ce7fc06ad6079569ebb18", "ScKit-aa0bf5fe62863135") + _infoK5HexFileEntity + decode("ScKit-1bac4a64e98bc492b8740534d7dbac7e", "ScKit-e95b807e4728c955") + _existingK5HexFileEntity);
                }
                // This map holds four columns. The primary key is the only one marked notNull.
                final HashMap<String, TableInfo.Column> _columnsK5S360EndpointEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsK5S360EndpointEntity.put(decode("ScKit-e1c53cf60aff334a20fd32d74c3a969b", "ScKit-e95b807e4728c955"), new TableInfo.Column(decode("ScKit-e1c53cf60aff334a20fd32d74c3a969b", "ScKit-e95b807e4728c955"), decode("ScKit-2060d1f7d3fce0c9f5a6763f44da959c", "ScKit-e95b807e4728c955"), true, 1, null, 1));
                _columnsK5S360EndpointEntity.put(decode("ScKit-76b8c7f2c9e24c74fbdfc1572dc39210", "ScKit-e95b807e4728c955"), new TableInfo.Column(decode("ScKit-07bfc90c7d6bbef6bd8aa3122a438316", "ScKit-5ddf556f95b862af"), decode("ScKit-5c1dc863998b2eadb794af13cc2358fb", "ScKit-5ddf556f95b862af"), false, 0, null, 1));
                _columnsK5S360EndpointEntity.put(decode("ScKit-2d2f49b36df60a5f24a9f3674b9b0974", "ScKit-5ddf556f95b862af"), new TableInfo.Column(decode("ScKit-2d2f49b36df60a5f24a9f3674b9b0974", "ScKit-5ddf556f95b862af"), decode("ScKit-5c1dc863998b2eadb794af13cc2358fb", "ScKit-5ddf556f95b862af"), false, 0, null, 1));
                _columnsK5S360EndpointEntity.put(decode("ScKit-02799769b5aedb4d6b21400b4bc326bc", "ScKit-699ae923f20275cb"), new TableInfo.Column(decode("ScKit-02799769b5aedb4d6b21400b4bc326bc", "ScKit-699ae923f20275cb"), decode("ScKit-7d1549474e501c152bdfa389badb69c1", "ScKit-699ae923f20275cb"), false, 0, null, 1));
                final TableInfo _infoK5S360EndpointEntity = new TableInfo(decode("ScKit-927dec9189f1c22e525af351412b4896", "ScKit-699ae923f20275cb"), _columnsK5S360EndpointEntity, new HashSet<>(0), new HashSet<>(0));
                // The description from the database is read here and compared with the expected
                // one in the next step.
                final TableInfo _existingK5S360EndpointEntity = TableInfo.read(_db, decode("ScKit-d8720fdcc738af54e37543056f5ae86e", "ScKit-009f18ccd8b9b469"));
                if (!_infoK5S360EndpointEntity.equals(_existingK5S360EndpointEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-bb6a00fe34133946f4dd7ce18e777ce2a0258fec65721c7b31201b201ad396bcb94a95d2f1e18987bfee875b2073640b41f3917d35a8b17acf5ea783dd350f5e2dd0ba7bf4fa09910f67f681959fc95f", "ScKit-009f18ccd8b9b469") + _infoK5S360EndpointEntity + decode("ScKit-ac8db4079fc9bb44f2eaceb424a28219", "ScKit-009f18ccd8b9b469") + _existingK5S360EndpointEntity);
                }
                // This map holds sixteen columns. The first put is the primary key and the only
                // column marked notNull, and the capacity matches the sixteen puts.
                final HashMap<String, TableInfo.Column> _columnsK5TorrentTaskEntity = new HashMap<String, TableInfo.Column>(16);
                _columnsK5TorrentTaskEntity.put(decode("ScKit-c244624a62070bd23a0123ab4f0c9726", "ScKit-009f18ccd8b9b469"), new TableInfo.Column(decode("ScKit-6e89a75b35b230664959367fc981d3d8", "ScKit-e69467a0667ce283"), decode("ScKit-9a1316dd551c887c3660feb9e1dcdbcd", "ScKit-e69467a0667ce283"), true, 1, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-45d934590a4e516b76d06fa1b77c544a", "ScKit-e69467a0667ce283"), new TableInfo.Column(decode("ScKit-45d934590a4e516b76d06fa1b77c544a", "ScKit-e69467a0667ce283"), decode("ScKit-9a1316dd551c887c3660feb9e1dcdbcd", "ScKit-e69467a0667ce283"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-aaea4f1bd7a9c11cb1ef8016535092d6", "ScKit-d9863de2852a4e97"), new TableInfo.Column(decode("ScKit-aaea4f1bd7a9c11cb1ef8016535092d6", "ScKit-d9863de2852a4e97"), decode("ScKit-0d059771e37b82d732f9a65075f145eb", "ScKit-d9863de2852a4e97"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-4317c5f9ff83eb92703df93d61850bd2", "ScKit-d9863de2852a4e97"), new TableInfo.Column(decode("ScKit-a2725a1a0f71723bc5c3688011971750", "ScKit-6625f33b31cbbd4e"), decode("ScKit-39e7f8032a9d67191c92a7b41e7229cf", "ScKit-6625f33b31cbbd4e"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-0c7fe4148265794e0dbcf3e68d37c4f7", "ScKit-6625f33b31cbbd4e"), new TableInfo.Column(decode("ScKit-0c7fe4148265794e0dbcf3e68d37c4f7", "ScKit-6625f33b31cbbd4e"), decode("ScKit-6e6b0b5ebb38b425df2c98824661c5aa", "ScKit-6625f33b31cbbd4e"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-92aa6401bb1258995e697be0070a1d22", "ScKit-ae603f03f7ac236e"), new TableInfo.Column(decode("ScKit-92aa6401bb1258995e697be0070a1d22", "ScKit-ae603f03f7ac236e"), decode("ScKit-7910fd9ad8bf94f8b1796a5e34362ac7", "ScKit-ae603f03f7ac236e"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-71dd746784186f9dc3ba9e03df5e871c", "ScKit-ae603f03f7ac236e"), new TableInfo.Column(decode("ScKit-71dd746784186f9dc3ba9e03df5e871c", "ScKit-ae603f03f7ac236e"), decode("ScKit-18aece85393f7413d7ebc80850b439c1", "ScKit-1baf1995d76dd955"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-ee02d2e40be20483ec35118a1c4361dd", "ScKit-1baf1995d76dd955"), new TableInfo.Column(decode("ScKit-ee02d2e40be20483ec35118a1c4361dd", "ScKit-1baf1995d76dd955"), decode("ScKit-18aece85393f7413d7ebc80850b439c1", "ScKit-1baf1995d76dd955"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-ba198941f7e8b8b0e828d2e0c05d6fde", "ScKit-d06685a2f3987597"), new TableInfo.Column(decode("ScKit-ba198941f7e8b8b0e828d2e0c05d6fde", "ScKit-d06685a2f3987597"), decode("ScKit-1eac3c91ae8ed602c8d5e7811ed6062d", "ScKit-d06685a2f3987597"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-3f680ba1542ab1fc6693ee74cdb0b896", "ScKit-d06685a2f3987597"), new TableInfo.Column(decode("ScKit-3f680ba1542ab1fc6693ee74cdb0b896", "ScKit-d06685a2f3987597"), decode("ScKit-d3adacbf812a325f6884a8b4928c5c4a", "ScKit-7865dbc8158341e5"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-a396963ee20837242aa202019dc43f2a", "ScKit-7865dbc8158341e5"), new TableInfo.Column(decode("ScKit-a396963ee20837242aa202019dc43f2a", "ScKit-7865dbc8158341e5"), decode("ScKit-d3adacbf812a325f6884a8b4928c5c4a", "ScKit-7865dbc8158341e5"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-4b94409f8ce3b2e4b6ec87acd99c4754", "ScKit-bc28657805865f98"), new TableInfo.Column(decode("ScKit-4b94409f8ce3b2e4b6ec87acd99c4754", "ScKit-bc28657805865f98"), decode("ScKit-2714964e24a78d1852b56654dd5e67b4", "ScKit-bc28657805865f98"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-c2f12e4a63fceef37114046baf69f93c", "ScKit-bc28657805865f98"), new TableInfo.Column(decode("ScKit-c2f12e4a63fceef37114046baf69f93c", "ScKit-bc28657805865f98"), decode("ScKit-10df6469d81266943b68906a606dc0ac", "ScKit-ac6abf1b7f75a694"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-e1e8eca443a739bf7e9f1362c85d130d", "ScKit-ac6abf1b7f75a694"), new TableInfo.Column(decode("ScKit-e1e8eca443a739bf7e9f1362c85d130d", "ScKit-ac6abf1b7f75a694"), decode("ScKit-71b8139db620342b558c4f9493746a83", "ScKit-ac6abf1b7f75a694"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-5da23878bcc0656e4ee726f79087ab87", "ScKit-ebbbfe601312c193"), new TableInfo.Column(decode("ScKit-5da23878bcc0656e4ee726f79087ab87", "ScKit-ebbbfe601312c193"), decode("ScKit-fb1f0f067ba59f298e684eb3ceb44e78", "ScKit-ebbbfe601312c193"), false, 0, null, 1));
                _columnsK5TorrentTaskEntity.put(decode("ScKit-9f00c58587e2c715863ae34d5100b784", "ScKit-ebbbfe601312c193"), new TableInfo.Column(decode("ScKit-6b8e93067b6fa2482d28fd7256170cf4", "ScKit-905c95f2eb72ad93"), decode("ScKit-2a05ca1e39e49de30eec6f1fb576d2d2", "ScKit-905c95f2eb72ad93"), false, 0, null, 1));
                // The expected name and the name passed to TableInfo.read below use the same
                // decode arguments.
                final TableInfo _infoK5TorrentTaskEntity = new TableInfo(decode("ScKit-5f49f4090d2c573ef0cc26857a50d39f", "ScKit-905c95f2eb72ad93"), _columnsK5TorrentTaskEntity, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingK5TorrentTaskEntity = TableInfo.read(_db, decode("ScKit-5f49f4090d2c573ef0cc26857a50d39f", "ScKit-905c95f2eb72ad93"));
                if (!_infoK5TorrentTaskEntity.equals(_existingK5TorrentTaskEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-4a4d01dd84fc6558d5c022eb18c1d80b14d54da1c38bbfa349e17767bfe17915cb1ac50f7e54c78d9e68c3d80370ebeb8fd9cf3e83e61babbaa85a686d658ad72bf716bf5f55acb3db8a9ffdc3487e5e", "ScKit-4a70aa19999abe7d") + _infoK5TorrentTaskEntity + decode("ScKit-ec98bc21bdfaa5f8a1bd5b78c5367b06", "ScKit-4a70aa19999abe7d") + _existingK5TorrentTaskEntity);
                }
                // This map holds four columns, and only the primary key is notNull.
                final HashMap<String, TableInfo.Column> _columnsEntityEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsEntityEntity.put(decode("ScKit-397c9fc1ea2bd8b0fb4e1723a287f2bc", "ScKit-4a70aa19999abe7d"), new TableInfo.Column(decode("ScKit-70dcbae78a3e04d7eb568e5520a76abc", "ScKit-da7f5679cd3d29b8"), decode("ScKit-8b240ac9c49434528bd3fc64d75db449", "ScKit-da7f5679cd3d29b8"), true, 1, null, 1));
                _columnsEntityEntity.put(decode("ScKit-c224385551ce1198f0a4067521dbef6a", "ScKit-da7f5679cd3d29b8"), new TableInfo.Column(decode("ScKit-c224385551ce1198f0a4067521dbef6a", "ScKit-da7f5679cd3d29b8"), decode("ScKit-4a5298d7c36cd442a8424770b5158ce3", "ScKit-da7f5679cd3d29b8"), false, 0, null, 1));
                _columnsEntityEntity.put(decode("ScKit-e74b51eb57457b68d343c38d52a5d1a0", "ScKit-4d5bec7b17ad76d8"), new TableInfo.Column(decode("ScKit-e74b51eb57457b68d343c38d52a5d1a0", "ScKit-4d5bec7b17ad76d8"), decode("ScKit-a42a821bbbfd78cdbbee50f5d8293be0", "ScKit-4d5bec7b17ad76d8"), false, 0, null, 1));
                _columnsEntityEntity.put(decode("ScKit-0f95f7e87223703060b9862b0b5f63be", "ScKit-540d5f06ca407f9a"), new TableInfo.Column(decode("ScKit-0f95f7e87223703060b9862b0b5f63be", "ScKit-540d5f06ca407f9a"), decode("ScKit-cd8a401543ea29f6f979a38448399e44", "ScKit-540d5f06ca407f9a"), false, 0, null, 1));
                final TableInfo _infoEntityEntity = new TableInfo(decode("ScKit-afe750f28a127a92b878a2acd4771785", "ScKit-540d5f06ca407f9a"), _columnsEntityEntity, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingEntityEntity = TableInfo.read(_db, decode("ScKit-4118f880ecb6fe69063d17a6c9a1ba1c", "ScKit-65a971f6e9f7c8c6"));
                if (!_infoEntityEntity.equals(_existingEntityEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-810e0b352d2d06b319312b9009bc588ac54573ba70afd11a8fe3f0a6a55e7e65b1a14a8e30dda9058d251a40512bce14602fa07544ba5cd21ac8ed9f0bf01ae8b9f4daf65539d94d23817c86ba64c796", "ScKit-65a971f6e9f7c8c6") + _infoEntityEntity + decode("ScKit-132935fd68417f62d7a5df019973ddd7", "ScKit-65a971f6e9f7c8c6") + _existingEntityEntity);
                }
                // This map holds six columns. Apart from the second put, every column is notNull,
                // and the first is also the primary key at position 1.
                final HashMap<String, TableInfo.Column> _columnsK5TorrentTaskGroupEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsK5TorrentTaskGroupEntity.put(decode("ScKit-052291a7c3e1e78dcd755190be4450e3", "ScKit-125de82741d702dd"), new TableInfo.Column(decode("ScKit-052291a7c3e1e78dcd755190be4450e3", "ScKit-125de82741d702dd"), decode("ScKit-769512298e44d05595ed03974df1d1ff", "ScKit-125de82741d702dd"), true, 1, null, 1));
                _columnsK5TorrentTaskGroupEntity.put(decode("ScKit-dbc509cc597a41069202a6ae39d2ca1a", "ScKit-125de82741d702dd"), new TableInfo.Column(decode("ScKit-7891f6c0f9d2308d5a3ed81bd6dd079b", "ScKit-c779effa65282ccf"), decode("ScKit-995398c18d22ec9e242b5bfc2229504b", "ScKit-c779effa65282ccf"), false, 0, null, 1));
                _columnsK5TorrentTaskGroupEntity.put(decode("ScKit-f9e5ab9584f242041a2b67222a1f514c", "ScKit-c779effa65282ccf"), new TableInfo.Column(decode("ScKit-f9e5ab9584f242041a2b67222a1f514c", "ScKit-c779effa65282ccf"), decode("ScKit-d667d474a10f2f9e314d2d2d7237aa70", "ScKit-5cdc53085e5c4e75"), true, 0, null, 1));
                _columnsK5TorrentTaskGroupEntity.put(decode("ScKit-da9ba290deee38d4b261c5aecf5b9d3e", "ScKit-5cdc53085e5c4e75"), new TableInfo.Column(decode("ScKit-da9ba290deee38d4b261c5aecf5b9d3e", "ScKit-5cdc53085e5c4e75"), decode("ScKit-d667d474a10f2f9e314d2d2d7237aa70", "ScKit-5cdc53085e5c4e75"), true, 0, null, 1));
                _columnsK5TorrentTaskGroupEntity.put(decode("ScKit-476cd4510add2e1aad6d41728e53465c", "ScKit-29bf68338d4e08f2"), new TableInfo.Column(decode("ScKit-476cd4510add2e1aad6d41728e53465c", "ScKit-29bf68338d4e08f2"), decode("ScKit-44f3f430bcdeb8756953b875e9000b93", "ScKit-29bf68338d4e08f2"), true, 0, null, 1));
                _columnsK5TorrentTaskGroupEntity.put(decode("ScKit-baffe2e28ab6c42c6c213eb963025091", "ScKit-29bf68338d4e08f2"), new TableInfo.Column(decode("ScKit-4cd256d1eefe9a1f19cc6fe9f9ed9275", "ScKit-38bbc8ab58711876"), decode("ScKit-2fd983615c3ec734b82f7e6b7622781c", "ScKit-38bbc8ab58711876"), true, 0, null, 1));
                // As with every other table here, no foreign keys or indices are expected for this
                // one.
                final TableInfo _infoK5TorrentTaskGroupEntity = new TableInfo(decode("ScKit-15384af7aeb3f5571fd79942043dbab5833672674dc65ddf597a7a21c50a13b3", "ScKit-38bbc8ab58711876"), _columnsK5TorrentTaskGroupEntity, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingK5TorrentTaskGroupEntity = TableInfo.read(_db, decode("ScKit-ea7460b2cab64f8a3ad6d4c7171b87446865a2ca36597840b034cd5f9a57b9f4", "ScKit-2bb7232328d618ae"));
                if (!_infoK5TorrentTaskGroupEntity.equals(_existingK5TorrentTaskGroupEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, decode("ScKit-ea7460b2cab64f8a3ad6d4c7171b8744251118f950e2053fe3f860a3687e9448800f663d3ea215a7c4fd192164da652f634c637436cec94a21d8240a742ec39c953fe9429650b3cc0cda405495b49a9d", "ScKit-2bb7232328d618ae") + _infoK5TorrentTaskGroupEntity + decode("ScKit-8545e405ae42869393705c4a616184d1", "ScKit-2bb7232328d618ae") + _existingK5TorrentTaskGroupEntity);
                }
                // Reached only when all seven comparisons matched. The result then reports success
                // and carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, decode("ScKit-be9f3589123ebe02a4708f5078f040904f0ac1b9e0bfe9d39e4f3154babae13f73571cf00bace84969d3187565646e51", "ScKit-fa625ef520756015"), decode("ScKit-d9f76d2e65c64738b53af61c181e7d1d8876d9f0e37ff5a8c69a3067e979032773571cf00bace84969d3187565646e51", "ScKit-fa625ef520756015"));
        // The helper configuration takes configuration.context, configuration.name and the
        // callback above. The callback's overrides therefore run only through the helper that is
        // built here. configuration.sqliteOpenHelperFactory builds the helper from this
        // configuration. The result is returned without further changes.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // Whatever factory the configuration holds decides the concrete helper type. This method
        // only supplies the name, the context and the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        // The helper is returned as built. The callback's hooks run later, when the helper opens
        // the database.
        return _helper;
    }

    /**
     * No shadow-table or view mappings are declared, so both maps are created empty. The seven
     * names that follow are passed straight to InvalidationTracker.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // onValidateSchema checks seven tables, and seven names are passed here. Adding or
        // removing a table touches both places, along with the statements in clearAllTables,
        // createAllTables and dropAllTables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Both maps are passed to the tracker empty, so no table is treated as a shadow of another
        // and no view depends on any table.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The seven names are decoded with one shared key and passed as the tracker's observed
        // tables, in this order. Adding a table means adding its name here too.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, decode("ScKit-c29562561b0a5afb5505dd2e8e257bc8", "ScKit-fa625ef520756015"), decode("ScKit-6adea9c7452c33d8d25eb797e85d9094", "ScKit-fa625ef520756015"), decode("ScKit-9cf0ae25e6450640cc4079a6e79481c1", "ScKit-fa625ef520756015"), decode("ScKit-5f799d7b40cfc590101bf9b5269c470c", "ScKit-fa625ef520756015"), decode("ScKit-c7d41116edbdfd946bdf084adb60c025", "ScKit-fa625ef520756015"), decode("ScKit-c4b5e23f988ba1f0f82b368ac8fccba0", "ScKit-fa625ef520756015"), decode("ScKit-ebc58e14dda8f87b3971fc54313f982066512b067a5cc8526af4211925233411", "ScKit-fa625ef520756015"));
    }

    /**
     * The spec map is ignored, and no automatic migrations are supplied. Any schema change has to
     * come from migrations registered elsewhere, or from a destructive rebuild.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList() with no arguments returns an empty fixed-size list, so trying to add to
        // the result throws UnsupportedOperationException.
        return Arrays.asList();
    }

    /**
     * Declares that no AutoMigrationSpec classes are required. This matches getAutoMigrations,
     * which supplies no automatic migrations.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new empty mutable HashSet is created on each call, so a caller that changes it does
        // not affect later calls.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports through a static
     * getRequiredConverters, so the DAOs never need to be constructed for this. The seven keys are
     * distinct classes, so no entry overwrites another.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every DAO has a put, including those whose implementation may report no converters.
        // Leaving one out would hide that DAO's requirements from whatever reads this map.
        _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MovieDao.class, MovieDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EpisodeDao.class, EpisodeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SeriesDao.class, SeriesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GenreDao.class, GenreDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
        // A new HashMap is built on each call. The order of the puts has no effect on the result.
        return _typeConvertersMap;
    }
}
