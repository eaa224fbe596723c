package models;

/**
 * A fixed entry that SplashScreen puts at the ends of the live category list.
 */
public class ListHeader extends LiveCategory {

    public ListHeader(String id, String name, int parentId) {
        super(id, name, parentId);
    }
}
