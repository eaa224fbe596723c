package category;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import models.Category;

@Dao
public interface CategoryDao {

    /** In the user's order; categories of equal order stay in the order they were saved. */
    @Query("SELECT * FROM `categories` ORDER BY `order`, rowid")
    LiveData<List<Category>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Query("DELETE FROM `categories`")
    void deleteAll();

    @Update
    void update(Category category);

    @Update
    void updateAll(List<Category> categories);
}
