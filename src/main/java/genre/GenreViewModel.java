/*
 * Serves the movie categories through GenreDao. loadGenres sets up the live query that getGenres
 * then returns, and saveVodCategories replaces the stored list on a background writer.
 */
package genre;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import model.Genre;

/**
 * The movie categories, in the order the sync saved them.
 */
public class GenreViewModel extends AndroidViewModel {

    private final AppDatabase database;
    private final GenreDao genreDao;

    private LiveData<List<Genre>> genres;

    public GenreViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        genreDao = database.getGenreDao();
    }

    /**
     * Must run before getGenres, which returns null until then. Each call creates a new LiveData,
     * and observers of an earlier one keep that one.
     */
    public void loadGenres() {
        genres = genreDao.getAll();
    }

    public LiveData<List<Genre>> getGenres() {
        return genres;
    }

    /** Replaces all stored movie categories with these, off the main thread. */
    public void saveVodCategories(final List<Genre> list) {
        database.writeInBackground(new Runnable() {
            @Override
            public void run() {
                // Deleting first removes genres that are absent from the new list, and the insert
                // then gives the remaining genres rowids in list order.
                genreDao.deleteAll();
                genreDao.insertAll(list);
            }
        });
    }
}
