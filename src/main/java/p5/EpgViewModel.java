package p5;

import android.app.Application;

import genre.GenreViewModel;

/**
 * MainActivity's name for the GenreViewModel, which saves the VOD categories of a sync.
 */
public class EpgViewModel extends GenreViewModel {

    public EpgViewModel(Application application) {
        super(application);
    }
}
