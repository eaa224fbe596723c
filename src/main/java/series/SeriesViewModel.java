package series;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import models.Series;

/**
 * The series. Each call that loads starts a new query whose LiveData the matching getter then
 * returns.
 */
public class SeriesViewModel extends AndroidViewModel {

    /** How many series the latest list holds. */
    private static final int LATEST_COUNT = 20;

    private final AppDatabase database;
    private final SeriesDao seriesDao;

    private LiveData<List<Series>> series;
    private LiveData<List<Series>> allSeries;
    private LiveData<List<Series>> filteredSeries;
    private LiveData<List<Series>> categorySeries;
    private LiveData<List<Series>> searchResults;

    public SeriesViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        seriesDao = database.getSeriesDao();
    }

    /** The latest series, newest first. */
    public void loadSeries() {
        series = seriesDao.getLatest(LATEST_COUNT);
    }

    public LiveData<List<Series>> getSeries() {
        return series;
    }

    /** Drops the search: getAllSeries then lists every series. */
    public void resetSearch() {
        allSeries = seriesDao.getAll();
    }

    public LiveData<List<Series>> getAllSeries() {
        return allSeries;
    }

    /** Drops the category filter: getFilteredSeries then lists every series. */
    public void clearFilter() {
        filteredSeries = seriesDao.getAll();
    }

    public LiveData<List<Series>> getFilteredSeries() {
        return filteredSeries;
    }

    public void filterByCategory(String categoryId) {
        categorySeries = seriesDao.getByCategory(categoryId);
    }

    public LiveData<List<Series>> getCategorySeries() {
        return categorySeries;
    }

    /** The series whose title contains the text. */
    public void search(String text) {
        searchResults = seriesDao.search(text);
    }

    public LiveData<List<Series>> getSearchResults() {
        return searchResults;
    }

    /** Replaces all stored series with these, off the main thread. */
    public void saveSeries(final List<Series> list) {
        database.writeInBackground(new Runnable() {
            @Override
            public void run() {
                seriesDao.deleteAll();
                seriesDao.insertAll(list);
            }
        });
    }
}
