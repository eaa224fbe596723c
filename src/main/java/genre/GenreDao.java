/*
 * Declares the Room access to the genres table: a live list in rowid order, a replacing bulk
 * insert, and a delete of every row.
 */
package genre;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Genre;

@Dao
public interface GenreDao {

    /** In the order they were saved. */
    @Query("SELECT * FROM `genres` ORDER BY rowid")
    LiveData<List<Genre>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Genre> genres);

    @Query("DELETE FROM `genres`")
    void deleteAll();
}
