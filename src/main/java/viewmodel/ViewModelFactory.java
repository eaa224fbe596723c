package viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the app's ViewModels. Each of them is an AndroidViewModel over the app's database, built
 * from the Application.
 */
public class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public ViewModelFactory(Application application) {
        super(application);
    }
}
