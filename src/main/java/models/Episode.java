package models;

/**
 * One episode of a season, as read from the series details.
 */
public class Episode {

    /** What the episode's stream URL is built from. */
    private String id;
    private String number;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
