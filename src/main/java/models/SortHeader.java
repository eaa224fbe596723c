package models;

import model.Genre;

/**
 * A fixed entry that SplashScreen puts at the top of the VOD category list.
 */
public class SortHeader extends Genre {

    public SortHeader(String id, String name, int parentId) {
        super(id, name, parentId);
    }
}
