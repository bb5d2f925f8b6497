/*
 * Stand-in for the BGT app's server: its HTTP API (every *.example host, bgt.norteren.com,
 * m.appvendor.example), the HTTPS complaint host api.complaints.example and the GS1 barcode
 * service ws2.gs1cn.org. It answers by path whatever the host (stubs/hosts maps the hosts to
 * 127.0.0.1), serves the lists, pages, searches, pictures and products of a JSON data file, and
 * keeps what the app sends (sessions, comments, follows, complaints, feedback) in memory.
 */
package com.norteren.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** comment and follow types as the app sends them */
    private static final String EXPOSURE = "0", TOPIC = "1", NEWS = "2", COMPANY = "3";

    private final JSONObject data;
    /** path?query of every picture or file URL the data names */
    private final Set<String> named = new HashSet<>();
    /** complaint pictures by path */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastId = 1000;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    private StubServer(JSONObject data) {
        this.data = data;
        collectUrls(data);
    }

    /** Loads the data file and listens on 127.0.0.1 port 80 (HTTP) and 443 (HTTPS). */
    public static StubServer start(Path dataJson) throws IOException {
        StubServer s;
        try {
            s = new StubServer(new JSONObject(Files.readString(dataJson)));
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataJson + ": " + e.getMessage());
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        s.https.createContext("/", s::handle);
        s.https.setExecutor(s.pool);
        s.http.start();
        s.https.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    /**
     * What the server holds under one name, as copies: "sessions", "comments", "follows",
     * "complaints", "feedback", "exposures", or any list of the data file.
     */
    public synchronized List<JSONObject> stored(String kind) {
        List<JSONObject> copies = new ArrayList<>();
        for (JSONObject o : items(kind)) {
            try {
                copies.add(new JSONObject(o.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copies;
    }

    private static SSLContext sslContext() throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks");
        try {
            KeyStore ks = KeyStore.getInstance(new File(store), "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IOException("no HTTPS key in " + store + " (the build makes it): " + e, e);
        }
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        StubRequest r = null;
        try {
            r = new StubRequest(ex);
            Object reply;
            synchronized (this) {
                reply = route(r);
            }
            if (reply == null) {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = body.length > 4 && body[1] == 'P' && body[2] == 'N' ? "image/png" : "application/octet-stream";
            } else if (reply instanceof String) {
                body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/xml; charset=utf-8";
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (r != null && r.setCookie != null)
            ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(StubRequest r) throws Exception {
        switch (r.path) {
            // ---- lists, feed, search
            case "/api/hotTopics":
                return ok(obj("topics", page(sortDesc(items("topics"), "heat"), r, this::topic)));
            case "/api/focus":
                return ok(data.optJSONArray("focus"));
            case "/api/industryTopic":
                return ok(obj("topics", page(sortDesc(where("topics", "industryId", r.get("industryId")), "heat"), r, this::topic)));
            case "/api/hotWords":
                return hotWords(r);
            case "/api/so":
                return search(r);
            case "/api/sug":
                return suggest(r.get("q"));
            case "/api/nearbyTopicCount":
                return nearby(r);
            case "/api/locationTopic": {
                JSONObject place = find("places", "id", r.get("locationId"));
                List<JSONObject> topics = new ArrayList<>();
                if (place != null)
                    for (String id : strings(place.optJSONArray("topics")))
                        addIfFound(topics, find("topics", "topicId", id));
                return ok(page(topics, r, this::topic));
            }
            case "/api/industryList":
                return ok(data.optJSONArray("industries"));
            case "/api/locationList":
                return ok(data.optJSONArray("provinces"));
            // ---- details
            case "/api/topicDetail":
                return topicDetail(r);
            case "/api/topicComment":
                return ok(obj("comment", page(comments(TOPIC, r.get("topicId")), r, this::comment)));
            case "/api/dynamic":
                return ok(obj("exposure", page(sortDesc(items("exposures"), "realTime"), r, this::exposure)));
            case "/api/exposureDetail": {
                JSONObject e = find("exposures", "id", r.get("exposureId"));
                if (e == null)
                    return error("no such exposure");
                return ok(obj("imgs", e.has("imgs") ? e.getJSONArray("imgs") : new JSONArray()));
            }
            case "/api/exposureComment":
                return ok(obj("comment", page(comments(EXPOSURE, r.get("exposureId")), r, this::exposureComment)));
            case "/api/company":
                return company(r);
            case "/api/companyComment":
                return ok(obj("comment", page(comments(COMPANY, r.get("companyId")), r, this::comment)));
            // ---- user
            case "/api/login":
                return login(r);
            case "/api/addAttention":
            case "/api/cancelAttention":
            case "/api/userAttention":
            case "/api/addComment":
            case "/api/userExposure":
            case "/api/userMessage":
            case "/api/pubExposure": {
                JSONObject user = sessionUser(r);
                if (user == null)
                    return ok("-10");
                return userCall(r, user);
            }
            case "/api/feedback": {
                JSONObject f = new JSONObject(r.params);
                JSONObject user = sessionUser(r);
                if (user != null)
                    f.put("uid", user.optString("uid"));
                f.put("realTime", now());
                add("feedback", f);
                return ok("0");
            }
            // ---- version, barcode
            case "/image/api/UpdateAndroid": {
                JSONObject versions = data.optJSONObject("versions");
                JSONObject v = versions == null ? null : versions.optJSONObject(String.valueOf(r.get("appName")));
                return v == null ? error("unknown app") : ok(v);
            }
            case "/anccService.asmx/getProductDataByBarCode":
                return product(r.get("barcode"));
            default:
                return file(r.pathAndQuery);
        }
    }

    // ------------------------------------------------------------------ reads

    private JSONObject hotWords(StubRequest r) {
        List<String> words = strings(data.optJSONArray("hotWords"));
        JSONArray out = new JSONArray();
        if (!words.isEmpty()) {
            // a start past the end begins again at the first word, so "more words" never runs dry
            int start = Math.max(0, r.getInt("start", 0)) % words.size();
            int limit = r.getInt("limit", 10);
            for (int i = start; i < words.size() && i < start + limit; i++)
                out.put(words.get(i));
        }
        return ok(out);
    }

    private JSONObject search(StubRequest r) {
        String q = r.get("q");
        if ("0".equals(r.get("type"))) {
            List<JSONObject> hits = matching(items("companies"), q, "name", "description");
            return ok(obj("company", obj("companies", page(hits, r, this::company))));
        }
        List<JSONObject> hits = matching(sortDesc(items("topics"), "heat"), q, "title", "summary");
        return ok(obj("topic", obj("topics", page(hits, r, this::topic))));
    }

    private JSONObject suggest(String q) {
        JSONArray normal = new JSONArray(), topics = new JSONArray(), companies = new JSONArray();
        if (q != null && !q.trim().isEmpty()) {
            Set<String> words = new java.util.LinkedHashSet<>();
            for (String w : strings(data.optJSONArray("hotWords")))
                if (contains(w, q))
                    words.add(w);
            List<JSONObject> topicHits = matching(sortDesc(items("topics"), "heat"), q, "title");
            List<JSONObject> companyHits = matching(items("companies"), q, "name");
            for (JSONObject t : topicHits) {
                words.add(plain(t.optString("title")));
                topics.put(obj("topicId", t.optString("topicId"), "word", plain(t.optString("title")),
                        "url", t.optString("image"), "companies", t.optJSONArray("companies") == null ? new JSONArray() : t.optJSONArray("companies"),
                        "mediaAttention", t.optInt("heat"), "publicAttention", t.optInt("weekCommentCount"), "type", 1));
            }
            for (JSONObject c : companyHits) {
                words.add(c.optString("name"));
                companies.put(obj("id", c.optString("companyId"), "word", c.optString("name"), "url", c.optString("webSite"),
                        "logo", c.optString("logoUrl"), "mediaAttention", c.optInt("heat"),
                        "publicAttention", followers(COMPANY, c.optString("companyId")), "type", 3,
                        "eventNum", topicsOf(c.optString("companyId")).size()));
            }
            for (String w : words)
                normal.put(w);
        }
        return ok(obj("normal", normal, "topics", topics, "companies", companies));
    }

    /** Places within distance km of poix (longitude), poiy (latitude), with their topic counts. */
    private JSONObject nearby(StubRequest r) {
        double lng = r.getDouble("poix"), lat = r.getDouble("poiy");
        double distance = r.getDouble("distance");
        JSONArray out = new JSONArray();
        for (JSONObject p : items("places")) {
            double plat = p.optDouble("lat"), plng = p.optDouble("lng");
            if (km(lat, lng, plat, plng) <= distance)
                out.put(obj("id", p.optString("id"), "name", p.optString("name"), "poix", plng, "poiy", plat,
                        "count", strings(p.optJSONArray("topics")).size()));
        }
        return ok(out);
    }

    private JSONObject topicDetail(StubRequest r) {
        String id = r.get("topicId");
        JSONObject t = find("topics", "topicId", id);
        if (t == null)
            return error("no such topic");
        if ("2".equals(r.get("page")))
            return ok(obj("comment", page(comments(TOPIC, id), 0, 10, this::comment)));
        JSONObject detail = obj("topicId", id, "title", t.optString("title"), "summary", t.optString("summary"),
                "image", t.optString("image"), "attention", t.optInt("attention") + followers(TOPIC, id));
        JSONArray companies = new JSONArray();
        for (String cid : strings(t.optJSONArray("companies"))) {
            JSONObject c = find("companies", "companyId", cid);
            if (c != null)
                companies.put(company(c));
        }
        List<JSONObject> news = sortDesc(where("news", "topicId", id), "realTime");
        return ok(obj("detail", detail, "company", companies, "traceelement", page(news, 0, news.size(), this::news)));
    }

    private JSONObject company(StubRequest r) {
        String id = r.get("companyId");
        JSONObject c = find("companies", "companyId", id);
        if (c == null)
            return error("no such company");
        return ok(obj("company", obj("company", company(c)),
                "comment", page(comments(COMPANY, id), 0, r.getInt("commentNum", 10), this::comment),
                "topic", page(sortDesc(topicsOf(id), "heat"), 0, r.getInt("topicNum", 5), this::topic)));
    }

    private Object product(String barcode) {
        JSONObject p = find("products", "gtin", barcode);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<productData>");
        // an unknown code answers with the code and an empty item name: the app's "no product"
        xml.append("<gtin>").append(esc(barcode)).append("</gtin>");
        xml.append("<itemName>").append(esc(p == null ? "" : p.optString("itemName"))).append("</itemName>");
        if (p != null) {
            xml.append("<firmName>").append(esc(p.optString("firmName"))).append("</firmName>");
            xml.append("<address>").append(esc(p.optString("address"))).append("</address>");
            xml.append("<description>").append(esc(p.optString("description"))).append("</description>");
        }
        return xml.append("</productData>\n").toString();
    }

    /** A picture or file the data names (made up), or an upload. */
    private Object file(String key) throws IOException {
        if (uploads.containsKey(key))
            return uploads.get(key);
        if (!named.contains(key))
            return null;
        return key.endsWith(".apk") ? zip(key) : png(key);
    }

    // ------------------------------------------------------------------ user calls

    private JSONObject login(StubRequest r) throws JSONException {
        String email = r.get("email"), password = r.get("password");
        for (JSONObject u : items("users")) {
            if (u.optString("email").equalsIgnoreCase(String.valueOf(email)) && u.optString("password").equals(password)) {
                String session = UUID.randomUUID().toString().replace("-", "");
                add("sessions", obj("session", session, "uid", u.optString("uid"), "email", u.optString("email"), "realTime", now()));
                r.setCookie = "JIKEPID=" + session + "; Path=/";
                return ok(obj("uid", u.optString("uid"), "nickname", u.optString("nickname"),
                        "userLogo", u.optString("userLogo"), "email", u.optString("email")));
            }
        }
        return error("Wrong email or password");
    }

    private JSONObject sessionUser(StubRequest r) {
        JSONObject s = r.session == null ? null : find("sessions", "session", r.session);
        return s == null ? null : find("users", "uid", s.optString("uid"));
    }

    private JSONObject userCall(StubRequest r, JSONObject user) throws Exception {
        String uid = user.optString("uid");
        String type = r.get("type"), typeId = r.get("typeId");
        switch (r.path) {
            case "/api/addAttention": {
                // an exposure follow (type 0) is read as 1 = followed, 0 = already followed; the others the other way
                boolean exposure = EXPOSURE.equals(type);
                if (findFollow(uid, type, typeId) != null)
                    return ok(exposure ? "0" : "1");
                add("follows", obj("uid", uid, "type", type, "typeId", typeId, "realTime", now()));
                return ok(exposure ? "1" : "0");
            }
            case "/api/cancelAttention": {
                JSONObject f = findFollow(uid, type, typeId);
                if (f == null)
                    return ok("1");
                remove("follows", f);
                return ok("0");
            }
            case "/api/userAttention": {
                List<JSONObject> targets = new ArrayList<>();
                String t = String.valueOf(r.getInt("type", -1));
                for (JSONObject f : sortDesc(items("follows"), "realTime"))
                    if (uid.equals(f.optString("uid")) && t.equals(f.optString("type")))
                        addIfFound(targets, target(t, f.optString("typeId")));
                Function<JSONObject, JSONObject> render = EXPOSURE.equals(t) ? this::exposure
                        : NEWS.equals(t) ? this::news : COMPANY.equals(t) ? this::company : this::topic;
                return ok(page(targets, r, render));
            }
            case "/api/addComment": {
                add("comments", obj("id", newId("k"), "type", type, "typeId", typeId, "uid", uid,
                        "nickname", user.optString("nickname"), "userLogo", user.optString("userLogo"),
                        "content", r.get("content"), "realTime", now()));
                return ok("0");
            }
            case "/api/userExposure":
                return ok(obj("exposure", page(sortDesc(where("exposures", "uid", uid), "realTime"), r, this::exposure)));
            case "/api/userMessage":
                return ok(obj("comment", obj("comments", page(messages(uid), r, m -> m))));
            default:
                return pubExposure(r, user);
        }
    }

    /** A complaint becomes a new unverified exposure of the user, with its pictures served back. */
    private JSONObject pubExposure(StubRequest r, JSONObject user) throws JSONException {
        String id = newId("e");
        JSONArray imgs = new JSONArray(), pictures = new JSONArray();
        for (StubRequest.Part p : r.files) {
            String path = "/upload/" + id + "/" + p.filename;
            uploads.put(path, p.bytes);
            imgs.put("http://api.app.example" + path);
            pictures.put(obj("field", p.name, "name", p.filename, "size", p.bytes.length));
        }
        JSONObject complaint = new JSONObject(r.params);
        complaint.put("id", id);
        complaint.put("uid", user.optString("uid"));
        complaint.put("pictures", pictures);
        complaint.put("pictureCount", pictures.length());
        complaint.put("realTime", now());
        add("complaints", complaint);
        add("exposures", obj("id", id, "uid", user.optString("uid"), "title", r.get("title"), "content", r.get("content"),
                "company", r.get("company"), "product", r.get("product"), "industryId", r.get("industry"),
                "provinceId", r.get("province"), "cityId", r.get("city"), "realTime", now(), "status", 0, "imgs", imgs));
        return ok("0");
    }

    /** Messages for the user in the data, and comments of others on the user's exposures, newest first. */
    private List<JSONObject> messages(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : where("messages", "uid", uid))
            out.add(obj("id", m.optString("id"), "title", m.optString("title"), "nickname", m.optString("nickname"),
                    "message", m.optString("message"), "realTime", m.optLong("realTime")));
        for (JSONObject e : where("exposures", "uid", uid))
            for (JSONObject k : comments(EXPOSURE, e.optString("id")))
                if (!uid.equals(k.optString("uid")))
                    out.add(obj("id", k.optString("id"), "title", e.optString("title"), "nickname", k.optString("nickname"),
                            "message", k.optString("content"), "realTime", k.optLong("realTime")));
        return sortDesc(out, "realTime");
    }

    private JSONObject findFollow(String uid, String type, String typeId) {
        for (JSONObject f : items("follows"))
            if (uid.equals(f.optString("uid")) && f.optString("type").equals(type) && f.optString("typeId").equals(typeId))
                return f;
        return null;
    }

    private int followers(String type, String typeId) {
        int n = 0;
        for (JSONObject f : items("follows"))
            if (type.equals(f.optString("type")) && typeId.equals(f.optString("typeId")))
                n++;
        return n;
    }

    private JSONObject target(String type, String id) {
        switch (type) {
            case EXPOSURE: return find("exposures", "id", id);
            case NEWS: return find("news", "docid", id);
            case COMPANY: return find("companies", "companyId", id);
            default: return find("topics", "topicId", id);
        }
    }

    // ------------------------------------------------------------------ shapes the parsers read

    private JSONObject topic(JSONObject t) {
        return obj("topicId", t.optString("topicId"), "title", t.optString("title"), "summary", t.optString("summary"),
                "image", t.optString("image"), "heat", t.optInt("heat"), "weekCommentCount", t.optInt("weekCommentCount"),
                "beginTime", t.optLong("beginTime"), "endTime", t.optLong("endTime"));
    }

    private JSONObject company(JSONObject c) {
        String id = c.optString("companyId");
        return obj("companyId", id, "name", c.optString("name"), "description", c.optString("description"),
                "logoUrl", c.optString("logoUrl"), "webSite", c.optString("webSite", "null"),
                "telephone", c.optString("telephone", "null"), "address", c.optString("address"),
                "level", c.optString("level"), "heat", c.optInt("heat"), "topicCount", topicsOf(id).size());
    }

    private JSONObject exposure(JSONObject e) {
        JSONObject user = find("users", "uid", e.optString("uid"));
        JSONObject out = obj("id", e.optString("id"), "realTime", e.optLong("realTime"), "status", e.optInt("status"));
        for (String k : new String[] {"uid", "content", "title", "company", "product", "provinceId", "cityId", "industryId"})
            put(out, k, e.optString(k));
        put(out, "nickname", e.optString("nickname", user == null ? "" : user.optString("nickname")));
        put(out, "userLogo", e.optString("userLogo", user == null ? "" : user.optString("userLogo")));
        return out;
    }

    private JSONObject news(JSONObject n) {
        return obj("docid", n.optString("docid"), "time", n.optString("time", time(n.optLong("realTime"))),
                "realTime", n.optLong("realTime"),
                "news", obj("title", n.optString("title"), "source", n.optString("source"), "summary", n.optString("summary")));
    }

    /** the Comment shape of topics and companies */
    private JSONObject comment(JSONObject k) {
        return obj("mooId", k.optString("id"), "topicId", k.optString("typeId"), "pushTime", String.valueOf(k.optLong("realTime")),
                "sourceName", k.optString("sourceName", "BGT"), "source", k.optString("source"), "url", k.optString("url"),
                "userName", k.optString("nickname"), "userSex", k.optString("userSex"), "userLocation", k.optString("userLocation"),
                "userLogo", k.optString("userLogo"), "userUrl", k.optString("userUrl", "http://api.app.example/user/" + k.optString("uid")),
                "message", k.optString("content"));
    }

    private JSONObject exposureComment(JSONObject k) {
        return obj("content", k.optString("content"), "realTime", k.optLong("realTime"), "nickname", k.optString("nickname"),
                "userLogo", k.optString("userLogo"), "time", time(k.optLong("realTime")));
    }

    // ------------------------------------------------------------------ data helpers

    private List<JSONObject> items(String kind) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.optJSONArray(kind);
        if (a != null)
            for (int i = 0; i < a.length(); i++)
                if (a.optJSONObject(i) != null)
                    out.add(a.optJSONObject(i));
        return out;
    }

    private void add(String kind, JSONObject o) {
        JSONArray a = data.optJSONArray(kind);
        if (a == null)
            put(data, kind, a = new JSONArray());
        a.put(o);
    }

    private void remove(String kind, JSONObject o) {
        JSONArray a = data.optJSONArray(kind), kept = new JSONArray();
        for (int i = 0; i < a.length(); i++)
            if (a.opt(i) != o)
                kept.put(a.opt(i));
        put(data, kind, kept);
    }

    private JSONObject find(String kind, String key, String value) {
        for (JSONObject o : items(kind))
            if (o.optString(key).equals(value))
                return o;
        return null;
    }

    private List<JSONObject> where(String kind, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items(kind))
            if (o.optString(key).equals(value))
                out.add(o);
        return out;
    }

    private List<JSONObject> comments(String type, String typeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : items("comments"))
            if (type.equals(k.optString("type")) && k.optString("typeId").equals(typeId))
                out.add(k);
        return sortDesc(out, "realTime");
    }

    private List<JSONObject> topicsOf(String companyId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : items("topics"))
            if (strings(t.optJSONArray("companies")).contains(companyId))
                out.add(t);
        return out;
    }

    private static List<JSONObject> matching(List<JSONObject> list, String q, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        if (q == null || q.trim().isEmpty())
            return out;
        for (JSONObject o : list)
            for (String k : keys)
                if (contains(plain(o.optString(k)), q.trim())) {
                    out.add(o);
                    break;
                }
        return out;
    }

    private static List<JSONObject> sortDesc(List<JSONObject> list, String key) {
        List<JSONObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong(key)).reversed());
        return out;
    }

    private static JSONArray page(List<JSONObject> list, StubRequest r, Function<JSONObject, JSONObject> render) {
        return page(list, r.getInt("start", 0), r.getInt("limit", 10), render);
    }

    private static JSONArray page(List<JSONObject> list, int start, int limit, Function<JSONObject, JSONObject> render) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, start); i < list.size() && i < start + limit; i++)
            out.put(render.apply(list.get(i)));
        return out;
    }

    private static void addIfFound(List<JSONObject> list, JSONObject o) {
        if (o != null)
            list.add(o);
    }

    private static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        if (a != null)
            for (int i = 0; i < a.length(); i++)
                out.add(a.optString(i));
        return out;
    }

    private void collectUrls(Object o) {
        if (o instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) o).keys(); it.hasNext(); )
                collectUrls(((JSONObject) o).opt(it.next()));
        } else if (o instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) o).length(); i++)
                collectUrls(((JSONArray) o).opt(i));
        } else if (o instanceof String && ((String) o).matches("https?://.*")) {
            try {
                URI u = URI.create((String) o);
                named.add(u.getRawQuery() == null ? u.getRawPath() : u.getRawPath() + "?" + u.getRawQuery());
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private String newId(String prefix) {
        return prefix + (++lastId);
    }

    // ------------------------------------------------------------------ small utilities

    private static JSONObject ok(Object data) {
        return obj("code", "success", "data", data == null ? JSONObject.NULL : data);
    }

    private static JSONObject error(String message) {
        return obj("code", "error", "data", message);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2)
            put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    private static boolean contains(String text, String q) {
        return text.toLowerCase().contains(q.toLowerCase());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A small solid PNG whose colour comes from the name. */
    static byte[] png(String name) throws IOException {
        // Every named picture comes back as the same 120x90 solid fill, not the picture at that
        // URL; each channel is 80 plus 7 bits of the name's hash, so 80 to 207.
        int w = 120, h = 90, hash = name.hashCode();
        byte[] rgb = {(byte) (80 + (hash & 0x7f)), (byte) (80 + ((hash >> 8) & 0x7f)), (byte) (80 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++)
                    z.write(rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A stand-in package file: a zip that says what it is. */
    private static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            // A real APK also holds AndroidManifest.xml and code; this zip holds only one text
            // entry, so a package installer cannot install it.
            z.putNextEntry(new ZipEntry("stand-in.txt"));
            z.write(("Stand-in for " + name + " served by the BGT stand-in server.\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
