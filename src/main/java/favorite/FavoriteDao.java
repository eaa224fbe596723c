/*
 * Declares the Room access to the favorites table: a live query of one type's rows, a count of the
 * rows of one id and type marked favorite, and single and bulk inserts that replace a row with the
 * same primary key.
 */
package favorite;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import models.FavoriteEntry;

@Dao
public interface FavoriteDao {

    @Query("SELECT * FROM `favorites` WHERE `type` = ?")
    LiveData<List<FavoriteEntry>> getByType(int type);

    /** How many entries of this id and type are marked favourite: 0 or 1. */
    @Query("SELECT COUNT(*) FROM `favorites` WHERE `id` = ? AND `type` = ? AND `favorite` = 1")
    int countFavorites(String id, int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteEntry entry);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FavoriteEntry> entries);
}
