package categories;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import category.CategoryDao;
import models.Category;

/**
 * The channel categories, in the user's order.
 */
public class CategoryViewModel extends AndroidViewModel {

    private final AppDatabase database;
    private final CategoryDao categoryDao;

    private LiveData<List<Category>> categories;

    public CategoryViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        categoryDao = database.getCategoryDao();
    }

    public void loadCategories() {
        categories = categoryDao.getAll();
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    /** Replaces all stored categories with these, off the main thread. */
    public void saveCategories(final List<Category> list) {
        database.writeInBackground(new Runnable() {
            @Override
            public void run() {
                categoryDao.deleteAll();
                categoryDao.insertAll(list);
            }
        });
    }

    /** Stores the category's changed lock or order, off the main thread. */
    public void updateCategory(final Category category) {
        database.getTransactionExecutor().execute(new Runnable() {
            @Override
            public void run() {
                categoryDao.update(category);
            }
        });
    }

    /** Stores the changed order and locks of these categories, off the main thread. */
    public void updateCategories(final List<Category> list) {
        database.getTransactionExecutor().execute(new Runnable() {
            @Override
            public void run() {
                categoryDao.updateAll(list);
            }
        });
    }
}
