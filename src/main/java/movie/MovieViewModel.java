package movie;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import model.Movie;

/**
 * The movies. Each load* call starts a new query whose LiveData the matching getter then returns.
 */
public class MovieViewModel extends AndroidViewModel {

    /** How many movies the latest list holds. */
    private static final int LATEST_COUNT = 20;

    private final AppDatabase database;
    private final MovieDao movieDao;

    private LiveData<List<Movie>> movies;
    private MediatorLiveData<Movie> movieUrl;
    private LiveData<List<Movie>> allMovies;
    private LiveData<List<Movie>> moviesByGenre;
    private LiveData<List<Movie>> searchResults;

    public MovieViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        movieDao = database.getMovieDao();
    }

    /** The latest movies, newest first. */
    public void loadMovies() {
        movies = movieDao.getLatest(LATEST_COUNT);
    }

    public LiveData<List<Movie>> getMovies() {
        return movies;
    }

    /** The newest movie; nothing is delivered while there is none. */
    public void loadMovieUrl() {
        final MediatorLiveData<Movie> newest = new MediatorLiveData<>();
        newest.addSource(movieDao.getLatest(1), new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> list) {
                if (!list.isEmpty()) {
                    newest.setValue(list.get(0));
                }
            }
        });
        movieUrl = newest;
    }

    public LiveData<Movie> getMovieUrl() {
        return movieUrl;
    }

    public void loadAll() {
        allMovies = movieDao.getAll();
    }

    public LiveData<List<Movie>> getAllMovies() {
        return allMovies;
    }

    public void loadByGenre(String genreId) {
        moviesByGenre = movieDao.getByCategory(genreId);
    }

    public LiveData<List<Movie>> getMoviesByGenre() {
        return moviesByGenre;
    }

    /** The movies whose title contains the text. */
    public void search(String text) {
        searchResults = movieDao.search(text);
    }

    public LiveData<List<Movie>> getSearchResults() {
        return searchResults;
    }

    /** Replaces all stored movies with those of a sync, off the main thread. */
    public void saveMovies(final List<Movie> list) {
        database.writeInBackground(new Runnable() {
            @Override
            public void run() {
                movieDao.deleteAll();
                movieDao.insertAll(list);
            }
        });
    }
}
