/*
 * Declares the Room operations on the live category table: a bulk insert that replaces rows with
 * an existing primary key, and a delete of every row.
 */
package episode;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import models.LiveCategory;

/**
 * Keeps the LiveCategory list of the sync.
 */
@Dao
public interface EpisodeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LiveCategory> categories);

    @Query("DELETE FROM `live_categories`")
    void deleteAll();
}
