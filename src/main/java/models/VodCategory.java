package models;

import model.Genre;

/**
 * A fixed entry that MainActivity puts at the top of the VOD category list.
 */
public class VodCategory extends Genre {

    public VodCategory(String id, String name, int parentId) {
        super(id, name, parentId);
    }
}
