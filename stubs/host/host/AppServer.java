// Stand-in of the app's server, the pages it hands out, the suggestion service, thumbnails, video files and the analytics tracker; answers from catalogue.tsv
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/** Proxy-style HTTP stand-in: every request arrives with an absolute URI and is dispatched by host, port and path. */
public final class AppServer {
    static final String SERVER = "203.0.113.10", PAGES = "video.example.com", SUGGEST = "suggestqueries.google.com";
    static final String BASE = "http://" + PAGES;
    static final Pattern ITEM = Pattern.compile(
            "<a\\s+href=\"([^\"]*)\"[^>]*>\\s*<img\\s+src=\"([^\"]*)\"[^>]*>\\s*<span class=\"title\">(.*?)</span>", Pattern.DOTALL);
    private static final Map<Integer, AppServer> RUNNING = new HashMap<Integer, AppServer>();

    /** Every printed line (tokens and analytics hits), in arrival order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    static final class Video {
        String id, title, thumb, file;
        List<String> tags;
    }

    /** Starts on 127.0.0.1:port (or returns the instance already running on that port). */
    public static synchronized AppServer start(int port) {
        AppServer running = RUNNING.get(port);
        if (running != null) return running;
        final AppServer s = new AppServer();
        final Exception[] failure = new Exception[1];
        // Started from a daemon thread so that the server's dispatcher thread is a daemon too.
        Thread starter = new Thread(() -> {
            try { s.open(port); } catch (Exception e) { failure[0] = e; }
        }, "app-server-start");
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (failure[0] != null) throw new IllegalStateException("cannot start on port " + port, failure[0]);
        RUNNING.put(port, s);
        return s;
    }

    private void open(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private void log(String line) {
        received.add(line);
        System.out.println("[server] " + line);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
            if (encoding != null && encoding.toLowerCase().contains("gzip")) body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
            if ("CONNECT".equalsIgnoreCase(ex.getRequestMethod())) return; // no tunnelling: just close
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            int p = uri.getPort();
            String where = host.toLowerCase() + ":" + (p < 0 ? 80 : p);
            route(ex, where, uri.getPath() == null ? "" : uri.getPath(), uri.getRawQuery(), body);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close(); // without response headers sent, this drops the connection (client sees an empty reply)
        }
    }

    private void route(HttpExchange ex, String where, String path, String rawQuery, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> form = form(text), query = form(rawQuery);
        List<Video> videos = catalogue();
        if (where.equals(SERVER + ":80")) {
            switch (path) {
                case "/wordsearch.php":
                    send(ex, 200, "text/plain", BASE + "/search?q=" + URLEncoder.encode(get(form, "_word_"), "UTF-8"));
                    return;
                case "/cloud.php": {
                    Set<String> tags = new LinkedHashSet<String>();
                    for (Video v : videos) tags.addAll(v.tags);
                    StringBuilder sb = new StringBuilder("[");
                    for (String t : tags) sb.append(sb.length() > 1 ? "," : "").append(json(t));
                    send(ex, 200, "application/json", sb.append(']').toString());
                    return;
                }
                case "/changelog.php":
                    send(ex, 200, "application/json", "{\"url\":" + json(BASE + "/news") + "}");
                    return;
                case "/feed/new.php":
                    send(ex, 200, "text/plain", BASE + "/new");
                    return;
                case "/video.php":
                    for (Video v : videos)
                        if (get(form, "url").equals(BASE + "/watch/" + v.id)) {
                            send(ex, 200, "application/json", "{\"file\":" + json(BASE + "/files/" + v.file) + ",\"title\":" + json(v.title) + "}");
                            return;
                        }
                    return; // unknown page: no answer at all
                case "/gcm.php":
                    log("token " + get(form, "gcm"));
                    send(ex, 200, null, "");
                    return;
                case "/matomo.php": {
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    boolean isJson = type != null && type.contains("json");
                    log("hit " + (body.length == 0 ? decode(rawQuery) : isJson ? text : decode(text)));
                    send(ex, 200, null, "");
                    return;
                }
                default:
            }
        } else if (where.equals(SERVER + ":3002") && path.equals("/request_s")) {
            String html = jsonField(text, "requestbody");
            Matcher m = ITEM.matcher(html == null ? "" : html);
            StringBuilder sb = new StringBuilder("[");
            while (m.find())
                sb.append(sb.length() > 1 ? "," : "").append("{\"title\":").append(json(unescape(m.group(3).trim())))
                        .append(",\"image\":").append(json(unescape(m.group(2)))).append(",\"href\":").append(json(unescape(m.group(1)))).append('}');
            if (sb.length() > 1) send(ex, 200, "application/json", sb.append(']').toString());
            return; // no video in the page: no answer at all
        } else if (where.equals(PAGES + ":80")) {
            List<Video> newest = new ArrayList<Video>(videos);
            Collections.reverse(newest);
            if (path.equals("/search")) {
                String q = get(query, "q");
                List<Video> hits = new ArrayList<Video>();
                for (Video v : newest) if (matches(v, q)) hits.add(v);
                send(ex, 200, "text/html", page("Search: " + q, hits));
                return;
            } else if (path.equals("/new")) {
                send(ex, 200, "text/html", page("New videos", newest.subList(0, Math.min(4, newest.size()))));
                return;
            } else if (path.equals("/news")) {
                String latest = newest.isEmpty() ? "" : esc(newest.get(0).title);
                send(ex, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>News</title></head><body><h1>News</h1>"
                        + "<p>Newest video: <b>" + latest + "</b></p></body></html>");
                return;
            } else if (path.startsWith("/thumbs/")) {
                file(ex, path.substring(8), "image/png");
                return;
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7), "video/mp4");
                return;
            }
        } else if (where.equals(SUGGEST + ":80") && path.equals("/complete/search")) {
            String q = get(query, "q");
            String prefix = q.toLowerCase().replaceAll("^\\s+", "");
            Set<String> candidates = new LinkedHashSet<String>();
            for (int i = videos.size() - 1; i >= 0; i--) candidates.add(videos.get(i).title.toLowerCase());
            for (int i = videos.size() - 1; i >= 0; i--) for (String t : videos.get(i).tags) candidates.add(t.toLowerCase());
            StringBuilder sb = new StringBuilder("<toplevel>");
            int n = 0;
            for (String c : candidates)
                if (!prefix.isEmpty() && n < 10 && (c.startsWith(prefix) || c.contains(" " + prefix))) {
                    sb.append("<CompleteSuggestion><suggestion data=\"").append(esc(c)).append("\"/></CompleteSuggestion>");
                    n++;
                }
            send(ex, 200, "text/xml", sb.append("</toplevel>").toString());
            return;
        }
        send(ex, 404, "text/plain", "not found");
    }

    // ---------------------------------------------------------------- catalogue and pages

    static List<Video> catalogue() throws IOException {
        List<Video> list = new ArrayList<Video>();
        String all = new String(readAll(new FileInputStream(catalogueFile())), StandardCharsets.UTF_8);
        for (String line : all.split("\r?\n")) {
            String[] f = line.split("\t");
            if (line.trim().isEmpty() || line.startsWith("#") || f.length < 5) continue;
            Video v = new Video();
            v.id = f[0].trim(); v.title = f[1].trim(); v.thumb = f[3].trim(); v.file = f[4].trim();
            v.tags = new ArrayList<String>();
            for (String t : f[2].split(",")) if (!t.trim().isEmpty()) v.tags.add(t.trim());
            list.add(v);
        }
        return list;
    }

    static File catalogueFile() { return new File(System.getProperty("stub.catalogue", "stubs/host/catalogue.tsv")); }

    static boolean matches(Video v, String query) {
        String hay = (v.title + " " + String.join(" ", v.tags)).toLowerCase();
        for (String w : query.toLowerCase().trim().split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    static String page(String heading, List<Video> videos) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(heading)).append("</title></head><body><h1>").append(esc(heading)).append("</h1>\n");
        for (Video v : videos)
            sb.append("<div class=\"video\"><a href=\"").append(esc(BASE + "/watch/" + v.id)).append("\"><img src=\"")
                    .append(esc(BASE + "/thumbs/" + v.thumb)).append("\"><span class=\"title\">").append(esc(v.title)).append("</span></a></div>\n");
        return sb.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- responses

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        send(ex, code, data, 0, data.length);
    }

    private static void send(HttpExchange ex, int code, byte[] data, int off, int len) throws IOException {
        ex.sendResponseHeaders(code, len == 0 ? -1 : len);
        if (len > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data, off, len);
            out.close();
        }
    }

    private static void file(HttpExchange ex, String name, String type) throws IOException {
        File f = new File(new File(catalogueFile().getAbsoluteFile().getParentFile(), "files"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        byte[] data = readAll(new FileInputStream(f));
        ex.getResponseHeaders().set("Content-Type", type);
        send(ex, 200, data, 0, data.length);
    }

    // ---------------------------------------------------------------- small codecs

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static String decode(String s) {
        if (s == null) return "";
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (s != null) for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    static String get(Map<String, String> map, String key) { return map.containsKey(key) ? map.get(key) : ""; }

    /** HTML/XML escaping for text and attribute values. */
    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == '\t') sb.append("\\t");
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** The string value of a top-level member of a JSON object (null if absent or not a string). */
    static String jsonField(String s, String key) {
        int depth = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '{' || c == '[') depth++;
            else if (c == '}' || c == ']') depth--;
            else if (c == '"') {
                StringBuilder k = new StringBuilder();
                i = readString(s, i, k);
                int j = skipWs(s, i + 1);
                if (depth == 1 && key.equals(k.toString()) && j < s.length() && s.charAt(j) == ':') {
                    j = skipWs(s, j + 1);
                    if (j >= s.length() || s.charAt(j) != '"') return null;
                    StringBuilder v = new StringBuilder();
                    readString(s, j, v);
                    return v.toString();
                }
            }
        }
        return null;
    }

    static int skipWs(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    /** Reads the JSON string starting at the quote at {@code i} into {@code out}; returns the index of the closing quote. */
    static int readString(String s, int i, StringBuilder out) {
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') return i;
            if (c != '\\' || i + 1 >= s.length()) { out.append(c); continue; }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(e);
            }
        }
        return i;
    }
}
