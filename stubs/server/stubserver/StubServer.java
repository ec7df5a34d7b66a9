/*
 * Stand-in for the pickers' backend (not the real service), written from the requests that the
 * app's code builds and the responses that its Gson models read. It serves the data folder
 * stubs/data: music catalogs and tracks, the font list and deleted fonts, guest login tokens, stock
 * videos, and the files that the responses link to. ENDPOINTS.md beside this file lists the API.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The path part of the URLs that the code names; every API endpoint is served under it. */
    public static final String API = "/api/public/api/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int VIDEO_PAGE_SIZE = 6;

    static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    static final SecureRandom random = new SecureRandom();
    static final Gson gson = new Gson();
    static File dataDir;
    static String baseUrl;

    /** Thrown for a request the endpoint cannot serve: answered 400. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    public static void main(String[] args) {
        System.out.println("Stub server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765));
    }

    /**
     * Starts the server once per JVM (System properties are shared by every class loader, so a
     * Robolectric sandbox gets the same server) and returns its base URL. Port 0 takes a free one.
     * When the port is already taken, by a stub server of another process, its URL is returned.
     */
    public static synchronized String start(int port) {
        String key = "stubserver.url." + port;
        String url = System.getProperty(key);
        if (url != null) {
            return url;
        }
        dataDir = new File(System.getProperty("stubserver.data", "stubs/data")).getAbsoluteFile();
        if (!new File(dataDir, "music.json").isFile()) {
            throw new IllegalStateException("No stub data in " + dataDir + " (set -Dstubserver.data)");
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            server.createContext("/", StubServer::handle);
            server.start();
        } catch (BindException e) {
            System.err.println("Port " + port + " is taken; using the stub server already there");
            baseUrl = "http://127.0.0.1:" + port + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(key, baseUrl);
        return baseUrl;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!path.startsWith(API)) {
                send(ex, 404, envelope(404, "No such endpoint: " + path, "", new JsonObject()));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, envelope(405, "Use POST", "", new JsonObject()));
                return;
            }
            String name = path.substring(API.length());
            JsonObject body = readBody(ex);
            if (name.equals("doLoginForGuest")) {
                JsonObject data = new JsonObject();
                data.addProperty("session_token", newToken());
                send(ex, 200, envelope(200, "Login successfully.", "", data));
                return;
            }
            JsonObject data;
            switch (name) {
                case "getMusicCatalogs": data = musicCatalogs(body); break;
                case "getMusicTracks": data = musicTracks(body); break;
                case "getFontList": data = fontList(body); break;
                case "getDeletedFonts": data = deletedFonts(body); break;
                case "getVideosFromPixabay": data = videos(body); break;
                default:
                    send(ex, 404, envelope(404, "No such endpoint: " + path, "", new JsonObject()));
                    return;
            }
            // The token is checked after the body, so a bad body is a 400 whatever the token.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                send(ex, 401, envelope(401, "Your session has expired, use the new token.", newToken(), new JsonObject()));
                return;
            }
            send(ex, 200, envelope(200, "Success.", "", data));
        } catch (BadRequest e) {
            send(ex, 400, envelope(400, e.getMessage(), "", new JsonObject()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), "", new JsonObject()));
        }
    }

    // ---- endpoints ----

    /** Catalogs of one sub-category changed after last_sync_time. */
    static JsonObject musicCatalogs(JsonObject body) {
        int subCategoryId = intField(body, "sub_category_id", null);
        LocalDateTime since = time(body, "last_sync_time");
        JsonArray result = new JsonArray();
        for (JsonElement e : load("music.json").getAsJsonArray("catalogs")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.get("sub_category_id").getAsInt() != subCategoryId
                    || !LocalDateTime.parse(c.get("updated_at").getAsString(), TIME).isAfter(since)) {
                continue;
            }
            String image = fileUrl(c.remove("image").getAsString());
            c.addProperty("thumbnail_img", image);
            c.addProperty("compressed_img", image);
            c.addProperty("original_img", image);
            c.remove("credit_note");
            result.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.addProperty("last_sync_time", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
        return data;
    }

    /** One page of one catalog's tracks. */
    static JsonObject musicTracks(JsonObject body) {
        int catalogId = intField(body, "catalog_id", null);
        int page = intField(body, "page", 1);
        int itemCount = intField(body, "item_count", 25);
        JsonObject music = load("music.json");
        JsonObject credit = null;
        for (JsonElement e : music.getAsJsonArray("catalogs")) {
            if (e.getAsJsonObject().get("catalog_id").getAsInt() == catalogId) {
                credit = e.getAsJsonObject().getAsJsonObject("credit_note");
            }
        }
        if (credit == null) {
            throw new BadRequest("Unknown catalog_id " + catalogId);
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : music.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (t.get("catalog_id").getAsInt() != catalogId) {
                continue;
            }
            String file = t.remove("file").getAsString();
            t.addProperty("audio_file", fileUrl(file));
            // The size in MB, as the app compares it with the free space in MB.
            t.addProperty("size", Math.round(new File(dataDir, file).length() / 1048576.0 * 1000) / 1000.0);
            if (!t.has("credit_note")) {
                t.add("credit_note", credit);
            }
            all.add(t);
        }
        JsonObject data = page(all, page, itemCount);
        data.add("result", data.remove("page"));
        return data;
    }

    /**
     * The fonts, all or those of one catalog_id, whose name holds search_query, with their download
     * URLs; paged when the body has page.
     */
    static JsonObject fontList(JsonObject body) {
        Integer catalogId = body.has("catalog_id") ? intField(body, "catalog_id", null) : null;
        String query = body.has("search_query") && !body.get("search_query").isJsonNull()
                ? body.get("search_query").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        JsonArray result = new JsonArray();
        for (JsonElement e : load("fonts.json").getAsJsonArray("fonts")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if ((catalogId == null || f.get("catalog_id").getAsInt() == catalogId)
                    && f.get("font_name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                f.addProperty("font_url", fileUrl("fonts/" + f.get("font_file").getAsString()));
                result.add(f);
            }
        }
        if (body.has("page")) {
            JsonObject data = page(result, intField(body, "page", 1), intField(body, "item_count", 20));
            data.add("result", data.remove("page"));
            return data;
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return data;
    }

    /** Font catalogs deleted after last_sync_time, and the time to send next. */
    static JsonObject deletedFonts(JsonObject body) {
        LocalDateTime since = time(body, "last_sync_time");
        JsonArray ids = new JsonArray();
        for (JsonElement e : load("fonts.json").getAsJsonArray("deleted")) {
            JsonObject d = e.getAsJsonObject();
            if (LocalDateTime.parse(d.get("deleted_at").getAsString(), TIME).isAfter(since)) {
                ids.add(d.get("catalog_id"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("catalog_id_list", ids);
        data.addProperty("last_sync_time", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
        return data;
    }

    /** Stock videos whose tags hold every word of search_query, paged. */
    static JsonObject videos(JsonObject body) {
        int page = intField(body, "page", 1);
        int itemCount = intField(body, "item_count", VIDEO_PAGE_SIZE);
        String query = body.has("search_query") && !body.get("search_query").isJsonNull()
                ? body.get("search_query").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        JsonArray hits = new JsonArray();
        for (JsonElement e : load("videos.json").getAsJsonArray("hits")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            String tags = h.get("tags").getAsString().toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String word : query.split("[\\s,]+")) {
                match &= tags.contains(word);
            }
            if (!match) {
                continue;
            }
            JsonObject size = new JsonObject();
            String file = h.remove("file").getAsString();
            size.addProperty("url", fileUrl(file));
            size.add("width", h.remove("width"));
            size.add("height", h.remove("height"));
            size.addProperty("size", new File(dataDir, file).length());
            size.addProperty("thumbnail", fileUrl(h.remove("thumbnail").getAsString()));
            JsonObject videos = new JsonObject();
            for (String s : new String[]{"large", "medium", "small", "tiny"}) {
                videos.add(s, size);
            }
            h.add("videos", videos);
            hits.add(h);
        }
        JsonObject paged = page(hits, page, itemCount);
        JsonObject result = new JsonObject();
        result.addProperty("total", hits.size());
        result.addProperty("totalHits", hits.size());
        result.add("hits", paged.remove("page"));
        paged.add("result", result);
        return paged;
    }

    // ---- helpers ----

    /** {page: the items of that page, total_record, is_next_page}; pages count from 1. */
    static JsonObject page(JsonArray all, int page, int itemCount) {
        if (page < 1 || itemCount < 1) {
            throw new BadRequest("page and item_count must be 1 or more");
        }
        JsonArray items = new JsonArray();
        int from = (page - 1) * itemCount;
        for (int i = from; i < Math.min(all.size(), from + itemCount); i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("page", items);
        data.addProperty("total_record", all.size());
        data.addProperty("is_next_page", from + itemCount < all.size());
        return data;
    }

    static int intField(JsonObject body, String name, Integer fallback) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            if (fallback == null) {
                throw new BadRequest(name + " is required");
            }
            return fallback;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new BadRequest(name + " must be a number");
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time (UTC), or "0" (also when absent) for the beginning. */
    static LocalDateTime time(JsonObject body, String name) {
        String s = body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "0";
        try {
            return s.equals("0") ? LocalDateTime.MIN : LocalDateTime.parse(s, TIME);
        } catch (DateTimeParseException e) {
            throw new BadRequest(name + " must be \"0\" or yyyy-MM-dd HH:mm:ss");
        }
    }

    static String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        tokens.add(sb.toString());
        return sb.toString();
    }

    static String fileUrl(String relativePath) {
        return baseUrl + "files/" + relativePath;
    }

    static JsonObject load(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject readBody(HttpExchange ex) {
        try {
            JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            if (e.isJsonNull()) {
                return new JsonObject();
            }
            if (!e.isJsonObject()) {
                throw new BadRequest("The body must be a JSON object");
            }
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new BadRequest("The body is not JSON");
        }
    }

    static JsonObject envelope(int code, String message, String cause, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("cause", cause);
        o.add("data", data);
        return o;
    }

    static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file of the data folder, whole or from a "Range: bytes=N-[M]" offset (resumed downloads). */
    static void sendFile(HttpExchange ex, String relativePath) throws IOException {
        File file = new File(dataDir, relativePath).getCanonicalFile();
        if (!file.getPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !file.isFile()
                || file.getName().endsWith(".json")) {
            send(ex, 404, envelope(404, "No such file: " + relativePath, "", new JsonObject()));
            return;
        }
        if (!"GET".equals(ex.getRequestMethod())) {
            send(ex, 405, envelope(405, "Use GET", "", new JsonObject()));
            return;
        }
        long length = file.length();
        long from = 0;
        long to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] parts = range.substring(6).split("-", -1);
            from = Long.parseLong(parts[0]);
            if (!parts[1].isEmpty()) {
                to = Math.min(to, Long.parseLong(parts[1]));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(range != null && ex.getResponseHeaders().containsKey("Content-Range") ? 206 : 200, to - from + 1);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            long left = to - from + 1;
            for (int n; left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; left -= n) {
                out.write(buffer, 0, n);
            }
        }
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "ttf": return "font/ttf";
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }
}
