package episode;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import models.LiveCategory;

/**
 * Keeps the LiveCategory list of a sync.
 */
public class LiveViewModel extends AndroidViewModel {

    private final AppDatabase database;
    private final EpisodeDao episodeDao;

    public LiveViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        episodeDao = database.getEpisodeDao();
    }

    /** Replaces all stored entries with these, off the main thread. */
    public void saveLiveCategories(final List<LiveCategory> list) {
        database.writeInBackground(new Runnable() {
            @Override
            public void run() {
                episodeDao.deleteAll();
                episodeDao.insertAll(list);
            }
        });
    }
}
