package user;

import android.app.Application;

import java.util.List;

import movie.MovieViewModel;

import model.Movie;

/**
 * SplashScreen's name for the MovieViewModel: setUser saves the list that the initial load brings.
 */
public class UserViewModel extends MovieViewModel {

    public UserViewModel(Application application) {
        super(application);
    }

    public void setUser(List<Movie> list) {
        saveSync(list);
    }
}
