/*
 * Holds the six lists that one load returns, so they can be passed on as one value after the
 * requests finish together. The lists are stored as given, with no copy and no null check, and
 * each getter returns its stored list.
 */
package api;

import java.util.List;

import model.Genre;
import model.Movie;
import models.Category;
import models.Channel;
import models.LiveCategory;
import models.Series;

/**
 * What SplashScreen's initial load and MainActivity's sync get back: the live categories, the live
 * channels, the series, the VOD categories, the series categories and the movies.
 */
public class SyncResult {

    /**
     * Final references are set once, but whoever holds a list can still change its contents.
     */
    private final List<LiveCategory> liveCategories;
    private final List<Channel> channels;
    private final List<Series> series;
    private final List<Genre> vodCategories;
    private final List<Category> seriesCategories;
    private final List<Movie> movies;

    /**
     * Each of the six lists has its own element type, so passing two of them in the wrong order
     * does not compile.
     */
    public SyncResult(List<LiveCategory> liveCategories, List<Channel> channels, List<Series> series,
                      List<Genre> vodCategories, List<Category> seriesCategories, List<Movie> movies) {
        this.liveCategories = liveCategories;
        this.channels = channels;
        this.series = series;
        this.vodCategories = vodCategories;
        this.seriesCategories = seriesCategories;
        this.movies = movies;
    }

    public List<LiveCategory> getLiveCategories() {
        return liveCategories;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Series> getSeries() {
        return series;
    }

    public List<Genre> getVodCategories() {
        return vodCategories;
    }

    public List<Category> getSeriesCategories() {
        return seriesCategories;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
