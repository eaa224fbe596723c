package h5;

import java.util.List;

import io.reactivex.functions.Function6;
import model.Genre;
import model.Movie;
import models.Category;
import models.Channel;
import models.Series;
import u5.LiveCategory;
import v5.SyncResponse;

/**
 * Joins the six answers of MainActivity's data load, in the order they are zipped, into one
 * SyncResponse.
 */
public class ResponseCombiner implements Function6<List<LiveCategory>, List<Genre>, List<Channel>, List<Movie>, List<Category>, List<Series>, SyncResponse> {

    @Override
    public SyncResponse apply(List<LiveCategory> liveCategories, List<Genre> vodCategories, List<Channel> liveStreams,
                              List<Movie> vodStreams, List<Category> seriesCategories, List<Series> seriesStreams) {
        return new SyncResponse(liveCategories, vodCategories, liveStreams, vodStreams, seriesCategories, seriesStreams);
    }
}
