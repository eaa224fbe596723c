package favorites;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import favorite.FavoriteDao;
import models.FavoriteEntry;

/**
 * The user's saved entries (FavoriteEntry): favourites, locks and orders of channels (type 1),
 * categories (type 2), movies (type 3) and series (type 4).
 */
public class FavoritesViewModel extends AndroidViewModel {

    private final AppDatabase database;
    private final FavoriteDao favoriteDao;

    private LiveData<List<FavoriteEntry>> favorites;

    public FavoritesViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        favoriteDao = database.getFavoriteDao();
    }

    /** Starts a query of the entries of this type; getFavorites then returns it. */
    public void loadFavorites(int type) {
        favorites = favoriteDao.getByType(type);
    }

    public LiveData<List<FavoriteEntry>> getFavorites() {
        return favorites;
    }

    /** 1 if the item of this id and type is a favourite, else 0. Runs on the calling thread. */
    public int countFavorites(String id, int type) {
        return favoriteDao.countFavorites(id, type);
    }

    /** Stores the entry, replacing the one of the same id and type, off the main thread. */
    public void save(final FavoriteEntry entry) {
        database.getTransactionExecutor().execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.insert(entry);
            }
        });
    }

    /** Stores the entries, replacing those of the same id and type, off the main thread. */
    public void saveAll(final List<FavoriteEntry> entries) {
        database.getTransactionExecutor().execute(new Runnable() {
            @Override
            public void run() {
                favoriteDao.insertAll(entries);
            }
        });
    }
}
