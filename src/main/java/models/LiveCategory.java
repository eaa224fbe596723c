package models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One entry of the LiveCategory list that a sync saves through LiveViewModel.
 */
@Entity
public class LiveCategory {

    @PrimaryKey
    private String id;
    private String name;
    private int parentId;

    public LiveCategory(String id, String name, int parentId) {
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
