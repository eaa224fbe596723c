package models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A channel category. Locked and order are the user's own settings, kept apart in FavoriteEntry
 * (type 2) so that they survive a sync.
 */
@Entity
public class Category {

    @PrimaryKey
    private String id;
    private String name;
    private int parentId;
    private boolean locked;
    private int order;

    public Category(String id, String name, int parentId, boolean locked, int order) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.locked = locked;
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
