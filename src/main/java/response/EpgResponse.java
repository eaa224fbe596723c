package response;

import java.util.List;

/**
 * The programme guide of one channel, earliest listing first.
 */
public class EpgResponse {

    private List<Listing> listings;

    public List<Listing> getListings() {
        return listings;
    }

    public static class Listing {

        /** In seconds. */
        private String start;
        /** In seconds. */
        private String end;
        /** Base64. */
        private String title;
        /** Base64. */
        private String description;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
