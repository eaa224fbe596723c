package utils;

import com.melmeren.zen4kpro.remote.RetroConfection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import strings.secure.runtime.codec.internal.support.StringDecoder;

/**
 * Builds the server's URLs from the base URL (RetroConfection), the account stored at login
 * (SplashScreen's username and password keys) and the values the callers pass. Each value is
 * URL-encoded.
 */
public class ApiUrls {

    private static String base() {
        return RetroConfection.getBaseUrl();
    }

    private static String username() {
        return encode(AppSettings.getString(StringDecoder.decode("ScKit-2ee4cd125427b2ff50b84e08bc1b3e95","ScKit-3d38999a76dd19ea")));
    }

    private static String password() {
        return encode(AppSettings.getString(StringDecoder.decode("ScSgq-0626412zv135mb91gb899kem6570b4p6","ScKit-3d38999a76dd19ea")));
    }

    private static String account() {
        return "?username=" + username() + "&password=" + password();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET {base}activate?username=U&password=P */
    public static String activationUrl() {
        return base() + "activate" + account();
    }

    /** GET {base}api?username=U&password=P&action=ACTION */
    public static String buildUrl(String action) {
        return base() + "api" + account() + "&action=" + encode(action);
    }

    /** GET {base}timeshift/U/P/MINUTES/START/STREAMIDEXT : a recorded stretch of a channel. */
    public static String buildUrl(String streamId, String start, String minutes, String extension) {
        return base() + "timeshift/" + username() + "/" + password() + "/" + encode(minutes) + "/" + encode(start) + "/" + encode(streamId + extension);
    }

    /** GET {base}movie?username=U&password=P&vod_id=ID : one movie's details. */
    public static String buildMovieUrl(String id) {
        return base() + "movie" + account() + "&vod_id=" + encode(id);
    }

    /** GET {base}TYPE/U/P/FILE : a stream to play, FILE being the id and its extension. */
    public static String buildStreamUrl(String type, String file) {
        return base() + encode(type) + "/" + username() + "/" + password() + "/" + encode(file);
    }

    /** GET {base}TYPE/U/P/EPISODEID : an episode to play (the same shape as buildStreamUrl). */
    public static String episodeUrl(String type, String episodeId) {
        return buildStreamUrl(type, episodeId);
    }

    /** GET {base}epg?username=U&password=P&stream_id=ID : a channel's programme listings. */
    public static String epgUrl(String streamId) {
        return base() + "epg" + account() + "&stream_id=" + encode(streamId);
    }

    /** GET {base}series?username=U&password=P&series_id=ID : a series' details and episodes. */
    public static String seriesUrl(String seriesId) {
        return base() + "series" + account() + "&series_id=" + encode(seriesId);
    }

    /** POST {base}update (form fields from the update check) : whether a newer app is there. */
    public static String updateUrl() {
        return base() + "update";
    }
}
