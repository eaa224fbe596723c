/*
 * Declares the Room queries on the movies table: live reads sorted by title, by newest added, by
 * category or by a title substring, plus the replacing bulk insert and full delete that a sync
 * runs in that order.
 */
package movie;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Movie;

@Dao
public interface MovieDao {

    @Query("SELECT * FROM `movies` ORDER BY `title`")
    LiveData<List<Movie>> getAll();

    /** The newest movies first, at most count of them. */
    @Query("SELECT * FROM `movies` ORDER BY `added` DESC LIMIT ?")
    LiveData<List<Movie>> getLatest(int count);

    /**
     * A null categoryId binds NULL, and = NULL matches no row in SQL, so the list comes back
     * empty.
     */
    @Query("SELECT * FROM `movies` WHERE `categoryId` = ? ORDER BY `title`")
    LiveData<List<Movie>> getByCategory(String categoryId);

    /** The movies whose title contains the text. */
    @Query("SELECT * FROM `movies` WHERE `title` LIKE '%' || ? || '%' ORDER BY `title`")
    LiveData<List<Movie>> search(String text);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Movie> movies);

    @Query("DELETE FROM `movies`")
    void deleteAll();
}
