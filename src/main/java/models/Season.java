package models;

import java.util.List;

/**
 * One season of a series, with its episodes, as read from the series details.
 */
public class Season {

    private String name;
    /** The label shown with the season. */
    private String key;
    private List<Episode> episodes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
