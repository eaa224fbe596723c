package api;

import java.util.List;

import model.Genre;
import model.Movie;
import models.Category;
import models.Channel;
import models.Series;
import u5.LiveCategory;

/**
 * What SplashScreen's initial load gets back: the live categories, the live channels, the series,
 * the VOD categories, the series categories and the movies.
 */
public class SyncResult {

    private final List<LiveCategory> bottomList;
    private final List<Channel> channels;
    private final List<Series> live;
    private final List<Genre> categoryList;
    private final List<Category> categories;
    private final List<Movie> user;

    public SyncResult(List<LiveCategory> bottomList, List<Channel> channels, List<Series> live,
                      List<Genre> categoryList, List<Category> categories, List<Movie> user) {
        this.bottomList = bottomList;
        this.channels = channels;
        this.live = live;
        this.categoryList = categoryList;
        this.categories = categories;
        this.user = user;
    }

    public List<LiveCategory> getBottomList() {
        return bottomList;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Series> getLive() {
        return live;
    }

    public List<Genre> getCategoryList() {
        return categoryList;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Movie> getUser() {
        return user;
    }
}
