/*
 * Declares the Room reads and writes for stored channels. Every read returns LiveData sorted by
 * the order column and then by rowid, so channels with equal order keep their insertion order.
 * insertAll replaces any channel whose key already exists, and update rewrites the row that has
 * the channel's key.
 */
package channel;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import models.Channel;

@Dao
public interface ChannelDao {

    @Query("SELECT * FROM `channels` ORDER BY `order`, rowid")
    LiveData<List<Channel>> getAll();

    /**
     * A null categoryId matches no row, because = NULL is never true in SQL.
     */
    @Query("SELECT * FROM `channels` WHERE `categoryId` = ? ORDER BY `order`, rowid")
    LiveData<List<Channel>> getByCategory(String categoryId);

    /**
     * favorite is stored as 1 or 0, so = 1 picks out the favourites.
     */
    @Query("SELECT * FROM `channels` WHERE `favorite` = 1 ORDER BY `order`, rowid")
    LiveData<List<Channel>> getFavorites();

    /** The channels whose past programmes can be played. */
    @Query("SELECT * FROM `channels` WHERE `tvArchive` = 1 ORDER BY `order`, rowid")
    LiveData<List<Channel>> getOnDemand();

    /** The channels whose name contains the text. */
    @Query("SELECT * FROM `channels` WHERE `name` LIKE '%' || ? || '%' ORDER BY `order`, rowid")
    LiveData<List<Channel>> search(String text);

    /**
     * A replaced row also loses its stored favorite and locked flags to the new object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Channel> channels);

    @Query("DELETE FROM `channels`")
    void deleteAll();

    @Update
    void update(Channel channel);
}
