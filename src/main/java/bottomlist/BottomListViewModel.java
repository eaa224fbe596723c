package bottomlist;

import android.app.Application;

import java.util.List;

import n5.LiveViewModel;

import u5.LiveCategory;

/**
 * SplashScreen's name for the LiveViewModel: setItems saves the list that the initial load brings.
 */
public class BottomListViewModel extends LiveViewModel {

    public BottomListViewModel(Application application) {
        super(application);
    }

    public void setItems(List<LiveCategory> list) {
        saveLiveCategories(list);
    }
}
