package models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A series as listed by the server; its seasons and episodes are loaded with its details.
 */
@Entity
public class Series {

    @PrimaryKey
    private Integer seriesId;
    private String title;
    private String imageUrl;
    private String categoryId;
    /** When the server added it, in seconds; the newest come first in the latest list. */
    private long added;

    public Series(Integer seriesId, String title, String imageUrl, String categoryId, long added) {
        this.seriesId = seriesId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
        this.added = added;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getAdded() {
        return added;
    }
}
