package v5;

import java.util.List;

import model.Genre;
import model.Movie;
import models.Category;
import models.Channel;
import models.Series;
import u5.LiveCategory;

/**
 * What MainActivity's data load gets back, one answer per request.
 */
public class SyncResponse {

    private final List<LiveCategory> liveCategories;
    private final List<Genre> vodCategories;
    private final List<Channel> channels;
    private final List<Movie> movies;
    private final List<Category> movieCategories;
    private final List<Series> series;

    public SyncResponse(List<LiveCategory> liveCategories, List<Genre> vodCategories, List<Channel> channels,
                        List<Movie> movies, List<Category> movieCategories, List<Series> series) {
        this.liveCategories = liveCategories;
        this.vodCategories = vodCategories;
        this.channels = channels;
        this.movies = movies;
        this.movieCategories = movieCategories;
        this.series = series;
    }

    public List<LiveCategory> getLiveCategories() {
        return liveCategories;
    }

    public List<Genre> getVodCategories() {
        return vodCategories;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /** The movies of this load, saved by MovieViewModel.saveSync. */
    public List<Movie> getTimestamp() {
        return movies;
    }

    public List<Category> getMovieCategories() {
        return movieCategories;
    }

    public List<Series> getSeries() {
        return series;
    }
}
