package api;

import java.util.List;

import io.reactivex.Observable;
import model.Genre;
import model.Movie;
import model.MovieDetailsResponse;
import models.Category;
import models.Channel;
import models.LiveCategory;
import models.Series;
import response.EpgResponse;
import responses.ActivationResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The server's API. Every call takes its whole URL from ApiUrls; the JSON answers are read into
 * the return types by Gson.
 */
public interface EpgService {

    @GET
    Call<ActivationResponse> activate(@Url String url);

    @GET
    Call<EpgResponse> getEpg(@Url String url);

    @GET
    Call<MovieDetailsResponse> getMovieDetails(@Url String url);

    @GET
    Call<MovieDetailsResponse> fetchConfig(@Url String url);

    // The lists SplashScreen's initial load and MainActivity's sync load together (ZipCombiner).
    @GET
    Observable<List<LiveCategory>> fetchLiveCategories(@Url String url);

    @GET
    Observable<List<Genre>> fetchVodCategories(@Url String url);

    @GET
    Observable<List<Channel>> fetchLiveStreams(@Url String url);

    @GET
    Observable<List<Movie>> fetchVodStreams(@Url String url);

    @GET
    Observable<List<Category>> fetchSeriesCategories(@Url String url);

    @GET
    Observable<List<Series>> fetchSeriesStreams(@Url String url);
}
