package categorylist;

import android.app.Application;

import java.util.List;

import series.SeriesViewModel;

import models.Series;

/**
 * SplashScreen's name for the SeriesViewModel: setItems saves the list that the initial load brings.
 */
public class CategoryListViewModel extends SeriesViewModel {

    public CategoryListViewModel(Application application) {
        super(application);
    }

    public void setItems(List<Series> list) {
        saveSeries(list);
    }
}
