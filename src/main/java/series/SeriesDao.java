/*
 * Declares the Room queries on the series table: live reads sorted by title, by newest added, by
 * category or by a title substring, plus the replacing bulk insert and full delete that a sync
 * runs in that order.
 */
package series;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import models.Series;

@Dao
public interface SeriesDao {

    @Query("SELECT * FROM `series` ORDER BY `title`")
    LiveData<List<Series>> getAll();

    /** The newest series first, at most count of them. */
    @Query("SELECT * FROM `series` ORDER BY `added` DESC LIMIT ?")
    LiveData<List<Series>> getLatest(int count);

    /**
     * A null categoryId binds NULL, and = NULL matches no row in SQL, so the list comes back
     * empty.
     */
    @Query("SELECT * FROM `series` WHERE `categoryId` = ? ORDER BY `title`")
    LiveData<List<Series>> getByCategory(String categoryId);

    /** The series whose title contains the text. */
    @Query("SELECT * FROM `series` WHERE `title` LIKE '%' || ? || '%' ORDER BY `title`")
    LiveData<List<Series>> search(String text);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Series> series);

    @Query("DELETE FROM `series`")
    void deleteAll();
}
