package model;

/**
 * The server's details of one movie: what it is about (info) and how to play it (movieData).
 */
public class MovieDetailsResponse {

    private Info info;
    private MovieData movieData;

    public Info getInfo() {
        return info;
    }

    public MovieData getMovieData() {
        return movieData;
    }

    public static class Info {

        private String age;
        private String cast;
        private String director;
        private String genre;
        private String plot;
        private String releaseDate;
        private String coverUrl;
        private String rating;

        public String getAge() {
            return age;
        }

        public String getCast() {
            return cast;
        }

        public String getDirector() {
            return director;
        }

        public String getGenre() {
            return genre;
        }

        public String getPlot() {
            return plot;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getRating() {
            return rating;
        }
    }

    public static class MovieData {

        private String name;
        /** A direct URL, or "" when the URL is to be built from streamId and cmd. */
        private String streamUrl;
        private int streamId;
        private String cmd;

        public String getName() {
            return name;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public int getStreamId() {
            return streamId;
        }

        public String getCmd() {
            return cmd;
        }
    }
}
