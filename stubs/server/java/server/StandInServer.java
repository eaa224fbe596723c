package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had. It answers on 127.0.0.1 the calls that
 * ApiUrls builds, computing each answer from the JSON files of its data directory for the asked
 * account and ids (see stubs/server/README.md). The data directory is the system property
 * ibopro.server.data, else stubs/server/data under the working directory.
 */
public class StandInServer {

    /** The media file that every stream, episode and timeshift plays. */
    private static final String STREAM = "stream.mp4";

    private final File data;
    private final int port;
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    public StandInServer() {
        this(new File(System.getProperty("ibopro.server.data", "stubs/server/data")), 0);
    }

    /** Port 0 takes a free port. */
    public StandInServer(File data, int port) {
        this.data = data;
        this.port = port;
    }

    /** Starts answering; returns the base URL, http://127.0.0.1:PORT/ */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] path = ex.getRequestURI().getRawPath().substring(1).split("/", -1);
            for (int k = 0; k < path.length; k++) {
                path[k] = URLDecoder.decode(path[k], "UTF-8");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
            Map<String, String> query = form(ex.getRequestURI().getRawQuery() + "&" + body.toString("UTF-8"));
            Object out = answer(path, query);
            File file = new File(data, "media/" + out);
            if (out == null || out instanceof String && !(((String) out).matches("[\\w-]+\\.\\w+") && file.isFile())) {
                out = 404;
            }
            if (out instanceof Integer) {
                send(ex, (Integer) out, "text/plain", new byte[0]);
            } else if (out instanceof String) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 200, "application/json; charset=utf-8", Json.write(out).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** The JSON to send, a media file's name, an HTTP error code, or null for 404. */
    private Object answer(String[] path, Map<String, String> query) {
        Map<String, Object> protocol = map(read("protocol.json"));
        String call = path[0];
        if (path.length == 1 && call.equals("activate")) {
            return activation(protocol, query);
        } else if (path.length == 1 && call.equals("update")) {
            return update(map(protocol.get("update")), query);
        } else if (path.length == 2 && call.equals("media")) {
            return path[1].equals(STREAM) ? null : path[1];
        }
        boolean shift = path.length == 6 && call.equals("timeshift");
        if (path.length != 1 && path.length != 4 && !shift) {
            return null;
        }
        // The rest is for an active account, named in the query or in the path after the type.
        Map<String, Object> account = path.length == 1 ? account(query.get("username"), query.get("password"))
                : account(path[1], path[2]);
        if (account == null || !state(account).equals("active")) {
            return account == null ? 401 : 403;
        }
        Map<String, Object> catalog = map(read("catalog.json"));
        if (shift) {
            // A stretch in whole minutes of a channel with an archive; the start is in the app's format.
            Map<String, Object> channel = find(catalog.get("channels"), path[5].split("\\D", 2)[0]);
            return channel != null && "1".equals(String.valueOf(channel.get("tvArchive")))
                    && path[3].matches("[1-9]\\d*") ? STREAM : null;
        } else if (path.length == 4) {
            // TYPE/U/P/FILE: the file is the id followed by the app's extension.
            Object kind = map(protocol.get("streams")).get(call);
            List<Object> items = new ArrayList<>();
            for (Object series : "episodes".equals(kind) ? list(catalog.get("series")) : Collections.emptyList()) {
                for (Object season : map(map(series).get("seasons")).values()) {
                    items.addAll(list(season));
                }
            }
            return find(kind == null ? null : catalog.getOrDefault(kind, items), path[3].split("\\D", 2)[0]) != null ? STREAM : null;
        } else if (call.equals("api")) {
            return catalog.get(map(protocol.get("actions")).get(query.get("action")));
        } else if (call.equals("movie")) {
            return movie(find(catalog.get("movies"), query.get("vod_id")));
        } else if (call.equals("series")) {
            return series(map(protocol.get("series")), find(catalog.get("series"), query.get("series_id")));
        } else if (call.equals("epg") && find(catalog.get("channels"), query.get("stream_id")) != null) {
            return object("listings", listings(list(map(read("epg.json")).get(query.get("stream_id")))));
        }
        return null;
    }

    private Map<String, Object> activation(Map<String, Object> protocol, Map<String, String> query) {
        Map<String, Object> account = account(query.get("username"), query.get("password"));
        Map<String, Object> data = object("result", account == null ? "" : protocol.get("found"));
        if (account != null) {
            long expires = ((Number) account.get("expires")).longValue();
            data.put("status", map(protocol.get("status")).get(state(account)));
            data.put("sessionId", UUID.randomUUID().toString());
            data.put("username", account.get("username"));
            data.put("plan", account.get("plan"));
            data.put("expiryDate", expires == 0 ? "" : String.valueOf(expires));
            data.put("serverTime", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("serverUrl", base);
        }
        return object("data", data, "info", object("name", map(read("accounts.json")).get("name")));
    }

    /** The update when the posted form is that of an outdated build, else a message. */
    private Map<String, Object> update(Map<String, Object> keys, Map<String, String> form) {
        Map<String, Object> update = map(read("update.json"));
        return list(update.get("outdated")).contains(form)
                ? object(keys.get("status"), keys.get("available"), keys.get("url"), base + "media/" + update.get("apk"))
                : object(keys.get("status"), "", keys.get("message"), update.get("upToDate"));
    }

    private static Map<String, Object> movie(Map<String, Object> movie) {
        if (movie == null) {
            return null;
        }
        Map<String, Object> info = object("coverUrl", movie.get("imageUrl"));
        for (String key : new String[] {"age", "cast", "director", "genre", "plot", "releaseDate", "rating"}) {
            info.put(key, movie.get(key));
        }
        return object("info", info, "movieData", object("name", movie.get("title"), "streamUrl", "",
                "streamId", movie.get("streamId"), "cmd", movie.get("ext")));
    }

    /** The series' fields and its episodes by season, under the app's keys. */
    private static Map<String, Object> series(Map<String, Object> keys, Map<String, Object> series) {
        if (series == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        map(keys.get("fields")).forEach((field, key) -> info.put((String) key, series.get(field)));
        Map<String, Object> seasons = new LinkedHashMap<>();
        map(series.get("seasons")).forEach((number, episodes) -> {
            List<Object> items = new ArrayList<>();
            for (Object episode : list(episodes)) {
                Map<String, Object> item = new LinkedHashMap<>();
                map(keys.get("episode")).forEach((field, key) -> item.put((String) key, String.valueOf(map(episode).get(field))));
                items.add(item);
            }
            seasons.put(number, items);
        });
        return object(keys.get("info"), info, keys.get("episodes"), seasons);
    }

    /**
     * A channel's day (starts "at" HH:MM UTC, in order) laid on yesterday, today and tomorrow:
     * the listings from the one on air to a day ahead, each ending where the next starts.
     */
    private static List<Object> listings(List<Object> day) {
        long now = System.currentTimeMillis() / 1000;
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < 3 * day.size(); k++) {
            long start = now - now % 86400 + (k / day.size() - 1) * 86400L + clock(day.get(k % day.size()));
            long end = now - now % 86400 + ((k + 1) / day.size() - 1) * 86400L + clock(day.get((k + 1) % day.size()));
            if (end > now && start < now + 86400) {
                Map<String, Object> listing = object("start", String.valueOf(start), "end", String.valueOf(end));
                for (String key : new String[] {"title", "description"}) {
                    listing.put(key, Base64.getEncoder().encodeToString(
                            String.valueOf(map(day.get(k % day.size())).get(key)).getBytes(StandardCharsets.UTF_8)));
                }
                out.add(listing);
            }
        }
        return out;
    }

    private static long clock(Object entry) {
        String[] at = String.valueOf(map(entry).get("at")).split(":");
        return Long.parseLong(at[0]) * 3600 + Long.parseLong(at[1]) * 60;
    }

    private Map<String, Object> account(String username, String password) {
        for (Object account : list(map(read("accounts.json")).get("accounts"))) {
            if (map(account).get("username").equals(username) && map(account).get("password").equals(password)) {
                return map(account);
            }
        }
        return null;
    }

    /** The data's "state" (disabled, banned) if any, else expired once past "expires", else active. */
    private static String state(Map<String, Object> account) {
        long expires = ((Number) account.get("expires")).longValue();
        return account.containsKey("state") ? (String) account.get("state")
                : expires != 0 && expires * 1000 < System.currentTimeMillis() ? "expired" : "active";
    }

    /** The item whose id (its first field: id, streamId or seriesId) is the given one. */
    private static Map<String, Object> find(Object items, String id) {
        for (Object item : list(items)) {
            if (String.valueOf(map(item).values().iterator().next()).equals(id)) {
                return map(item);
            }
        }
        return null;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                out.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return out;
    }

    private Object read(String name) {
        try {
            return Json.parse(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    private static Map<String, Object> object(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < pairs.length; k += 2) {
            out.put(String.valueOf(pairs[k]), pairs[k + 1]);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : Collections.emptyList();
    }
}
