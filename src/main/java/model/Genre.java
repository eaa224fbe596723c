package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A movie category. The list keeps the order it was saved in.
 */
@Entity
public class Genre {

    @PrimaryKey
    private String id;
    private String name;
    private int parentId;

    public Genre(String id, String name, int parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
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
}
