package models;

import androidx.room.Entity;

/**
 * The user's saved state of one item: its order, favourite and lock flags. The type tells what
 * the id names: 1 a channel, 2 a category, 3 a movie, 4 a series. There is one entry per id and
 * type; saving an entry again replaces it.
 */
@Entity(primaryKeys = {"id", "type"})
public class FavoriteEntry {

    private String id;
    private int order;
    private boolean favorite;
    private boolean locked;
    private int type;

    public FavoriteEntry(String id, int order, boolean favorite, boolean locked, int type) {
        this.id = id;
        this.order = order;
        this.favorite = favorite;
        this.locked = locked;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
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

    public int getType() {
        return type;
    }
}
