// Stand-in for the product's API server: answers the app's JSON API on 127.0.0.1, computing each
// answer from a JSON data file (default stubs/server/com/lorvodex/hk/stub/data.json, relative to
// the project dir), and serves the chapter pages and generated PNG images the answers point at.
package com.lorvodex.hk.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String DEFAULT_DATA = "stubs/server/com/lorvodex/hk/stub/data.json";
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject data;

    /** Starts serving at once; dataFile null means DEFAULT_DATA. */
    public StubServer(int port, String dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile == null ? DEFAULT_DATA : dataFile), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port and optionally the data file. */
    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(new Color(path.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
            return;
        }
        if (path.startsWith("/chapter/")) {
            String[] p = path.split("/");
            JsonObject c = p.length == 4 ? chapter(p[2], p[3]) : null;
            if (c == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + s(c, "title") + "</title></head><body><h1>"
                        + s(c, "title") + "</h1>" + s(c, "text") + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject res = answer(path, q, host);
        if (res == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> q, String host) {
        String oid = q.getOrDefault("oid", "");
        switch (path) {
            case "/api/army/regist": {
                JsonObject d = find("districts", "region", strip(oid, "district."));
                return d == null ? obj("result", 1) : obj("result", 0, "oid", s(d, "oid"));
            }
            case "/api/army/gonglue/info": {
                JsonObject g = find("guides", "region", strip(q.get("gid"), "gl."));
                if (g == null) {
                    return new JsonObject();
                }
                JsonArray chapters = new JsonArray();
                g.getAsJsonArray("chapters").forEach(c -> chapters.add(pick(c.getAsJsonObject(), "id", "title")));
                return obj("gonglue", obj("name", s(g, "name"), "poster", host + s(g, "poster"), "chapters", chapters));
            }
            case "/api/army/gonglue/chapter": {
                String name = strip(q.get("gid"), "gl.");
                JsonObject c = chapter(name, strip(q.get("cid"), "chapter."));
                return c == null ? new JsonObject()
                        : obj("chapter", obj("id", s(c, "id"), "title", s(c, "title"), "url", host + "/chapter/" + name + "/" + s(c, "id")));
            }
            case "/api/army/discovery/list": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("discoveries")) {
                    JsonObject d = e.getAsJsonObject();
                    if (oid.equals(s(d, "district")) || brandOids(d).contains(oid)) {
                        items.add(d);
                    }
                }
                items.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
                int from = 0;
                for (int i = 0; i < items.size(); i++) {
                    from = s(items.get(i), "id").equals(q.get("start")) ? i + 1 : from;
                }
                int num = Integer.parseInt(q.getOrDefault("num", "20"));
                JsonArray list = new JsonArray();
                for (JsonObject d : items.subList(from, Math.min(items.size(), from + num))) {
                    JsonObject o = pick(d, "id", "time", "geo", "desc", "tags");
                    o.add("user", user(s(d, "user"), host));
                    o.addProperty("imageb", host + s(d.getAsJsonArray("images").get(0).getAsJsonObject(), "url"));
                    list.add(o);
                }
                return obj("result", 0, "data", list);
            }
            case "/api/army/discovery/item": {
                JsonObject d = find("discoveries", "id", strip(oid, "discovery."));
                if (d == null) {
                    return obj("result", 1);
                }
                JsonArray images = new JsonArray();
                JsonArray tagsInfo = new JsonArray();
                for (JsonElement e : d.getAsJsonArray("images")) {
                    images.add(obj("url", host + s(e.getAsJsonObject(), "url")));
                    JsonArray tags = new JsonArray();
                    for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                        JsonArray a = t.getAsJsonArray();
                        String type = a.get(0).getAsString(), value = a.get(1).getAsString();
                        JsonObject position = obj("x", a.get(2), "y", a.get(3));
                        tags.add(type.equals("brand")
                                ? obj("oid", "district_brand." + value, "name", s(find("brands", "id", value), "name"), "type", type, "position", position)
                                : obj("name", value, "type", type, "position", position));
                    }
                    tagsInfo.add(tags);
                }
                JsonArray likeUsers = new JsonArray();
                d.getAsJsonArray("likes").forEach(u -> likeUsers.add(pick(user(u.getAsString(), host), "image")));
                JsonObject o = pick(d, "id", "name", "desc", "tags");
                o.add("images", images);
                o.addProperty("tags_info", tagsInfo.toString());
                o.add("user", user(s(d, "user"), host));
                if (d.has("geo")) {
                    o.add("geo", obj("name", d.get("geo")));
                }
                o.add("like_users", likeUsers);
                o.addProperty("likes", likeUsers.size());
                o.addProperty("inlikes", false);
                return obj("result", 0, "data", o);
            }
            case "/api/1/comment/newest": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("comments")) {
                    if (("discovery." + s(e.getAsJsonObject(), "discovery")).equals(oid)) {
                        list.add(e.getAsJsonObject());
                    }
                }
                list.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
                JsonArray comments = new JsonArray();
                for (JsonObject c : list) {
                    JsonObject o = comment(c, host);
                    if (c.has("target")) {
                        o.add("target_comment", comment(find("comments", "id", s(c, "target")), host));
                    }
                    comments.add(o);
                }
                return obj("count", comments.size(), "comments", comments);
            }
            case "/api/army/district/category": {
                JsonArray categories = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (oid.equals(s(c, "district"))) {
                        categories.add(obj("id", s(c, "id"), "name", s(c, "name"), "image", host + s(c, "image"),
                                "discovery_total", count(b -> s(find("brands", "id", strip(b, "district_brand.")), "category").equals(s(c, "id")))));
                    }
                }
                return obj("result", 0, "data", obj("categories", categories));
            }
            case "/api/army/district/category/brand": {
                List<JsonObject> brands = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("brands")) {
                    JsonObject b = e.getAsJsonObject();
                    if (("district_category." + s(b, "category")).equals(oid)) {
                        JsonObject o = pick(b, "id", "name", "fans");
                        o.addProperty("discovery_total", count(("district_brand." + s(b, "id"))::equals));
                        brands.add(o);
                    }
                }
                brands.sort((a, b) -> b.get("discovery_total").getAsInt() - a.get("discovery_total").getAsInt());
                JsonArray list = new JsonArray();
                brands.forEach(list::add);
                return obj("result", 0, "data", list);
            }
            case "/api/army/brand/getinfo": {
                JsonObject b = find("brands", "id", strip(oid, "district_brand."));
                return b == null ? obj("result", 1) : obj("result", 0, "data", obj("image", host + s(b, "image")));
            }
            case "/api/army/app/recommend": {
                JsonArray apps = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("apps")) {
                    JsonObject a = e.getAsJsonObject();
                    if (s(a, "platform").equals(q.get("platform"))) {
                        apps.add(obj("name", s(a, "name"), "image", host + s(a, "image"), "link", s(a, "link")));
                    }
                }
                return obj("result", 0, "data", apps);
            }
            default:
                return null;
        }
    }

    /** An object from key, value pairs; values that are not JSON yet are converted by Gson. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject chapter(String guide, String id) {
        JsonObject g = find("guides", "name", guide);
        if (g != null) {
            for (JsonElement e : g.getAsJsonArray("chapters")) {
                if (s(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject user(String id, String host) {
        JsonObject o = find("users", "id", id).deepCopy();
        o.addProperty("image", host + s(o, "image"));
        return o;
    }

    private JsonObject comment(JsonObject c, String host) {
        JsonObject o = pick(c, "time", "content");
        o.add("user", user(s(c, "user"), host));
        return o;
    }

    /** How many discoveries carry a brand tag whose oid matches. */
    private int count(Predicate<String> brandOid) {
        int n = 0;
        for (JsonElement d : data.getAsJsonArray("discoveries")) {
            n += brandOids(d.getAsJsonObject()).stream().anyMatch(brandOid) ? 1 : 0;
        }
        return n;
    }

    /** The "district_brand.<id>" oids of the brand tags on a discovery's images. */
    private static List<String> brandOids(JsonObject d) {
        List<String> oids = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("images")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                if (t.getAsJsonArray().get(0).getAsString().equals("brand")) {
                    oids.add("district_brand." + t.getAsJsonArray().get(1).getAsString());
                }
            }
        }
        return oids;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String strip(String value, String prefix) {
        return value != null && value.startsWith(prefix) ? value.substring(prefix.length()) : "";
    }
}
