package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A movie as listed by the server; its details are loaded separately (MovieDetailsResponse).
 */
@Entity
public class Movie {

    @PrimaryKey
    private Integer streamId;
    private String title;
    private String imageUrl;
    /** The id of its genre. */
    private String categoryId;
    /** When the server added it, in seconds; the newest come first in the latest list. */
    private long added;

    public Movie(Integer streamId, String title, String imageUrl, String categoryId, long added) {
        this.streamId = streamId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
        this.added = added;
    }

    public Integer getStreamId() {
        return streamId;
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
