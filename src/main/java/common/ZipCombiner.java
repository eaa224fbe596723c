package common;

import java.util.List;

import api.SyncResult;
import io.reactivex.functions.Function6;
import model.Genre;
import model.Movie;
import models.Category;
import models.Channel;
import models.LiveCategory;
import models.Series;

/**
 * Joins the six answers of SplashScreen's initial load and of MainActivity's sync, in the order
 * they are zipped (live categories, VOD categories, live channels, movies, series categories,
 * series), into one SyncResult.
 */
public class ZipCombiner implements Function6<List<LiveCategory>, List<Genre>, List<Channel>, List<Movie>, List<Category>, List<Series>, SyncResult> {

    @Override
    public SyncResult apply(List<LiveCategory> liveCategories, List<Genre> vodCategories, List<Channel> channels,
                            List<Movie> movies, List<Category> seriesCategories, List<Series> series) {
        return new SyncResult(liveCategories, channels, series, vodCategories, seriesCategories, movies);
    }
}
