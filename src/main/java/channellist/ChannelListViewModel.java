package channellist;

import android.app.Application;

import java.util.List;

import genre.GenreViewModel;

import model.Genre;

/**
 * SplashScreen's name for the GenreViewModel: setItems saves the list that the initial load brings.
 */
public class ChannelListViewModel extends GenreViewModel {

    public ChannelListViewModel(Application application) {
        super(application);
    }

    public void setItems(List<Genre> list) {
        saveVodCategories(list);
    }
}
