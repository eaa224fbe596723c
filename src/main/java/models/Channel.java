package models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A live channel. A channel with tvArchive set can also be played back later (on demand).
 * Favorite and locked are the user's own flags, kept apart in FavoriteEntry (type 1) so that they
 * survive a sync.
 */
@Entity
public class Channel {

    @PrimaryKey
    private Integer streamId;
    private String name;
    private String icon;
    private String categoryId;
    private int tvArchive;
    private int order;
    private boolean favorite;
    private boolean locked;

    public Channel(Integer streamId, String name, String icon, String categoryId, int tvArchive, int order,
                   boolean favorite, boolean locked) {
        this.streamId = streamId;
        this.name = name;
        this.icon = icon;
        this.categoryId = categoryId;
        this.tvArchive = tvArchive;
        this.order = order;
        this.favorite = favorite;
        this.locked = locked;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
