/*
 * Stand-in for the app's own API server (the hosts that its URL constants and Retrofit interfaces
 * name: mapi.*, newsapi.*, api.*, gateway.* ...), which can't be reached here. It holds no answers
 * of its own: it answers each request from the JSON files that the person running it puts in a data
 * folder, and keeps what the app posts. The host of the original request plays no part; the app's
 * API setting sends every request here with its path and query.
 *
 * Run: java -cp <classes>:<gson jar> apiserver.ApiServer [port] [data folder]   (8099, ./api-data)
 * It listens on 127.0.0.1 only.
 *
 * GET /a/b?query
 *  1. An id parameter (the parameter "id" first, then other parameters whose name ends in "id",
 *     e.g. newsId, serialId, carid; cityId, userId, deviceid and the like last) whose file
 *     <data>/a/b/<value>.json exists: that file, as it is.
 *  2. Else <data>/a/b.json with the items posted to /a/b appended to its list (below). With no
 *     such file but posted items: {"status":1,"message":"","data":[posted items]}.
 *  3. The list is paged when the request names a page: page, pageIndex, pageindex, page_index,
 *     currentPage, pageNum, pageNo, pn or current (1 is the first page; 0 counts as 1), with the
 *     size from pageSize, pagesize, page_size, size, limit, ps or rows (20 when absent). A cursor
 *     parameter lastid (empty: first page) gives the items after the one that has an id-like
 *     field with that value.
 *  4. Nothing: 404 {"status":0,"message":"no data for /a/b"}.
 * The list: the file itself when it is an array; else under "data" (or "Data"), itself when an
 * array, else its field list, List, items, Items, dataList, rows or records, else its only array
 * field; with no "data", the same fields of the file's top level.
 *
 * POST /a/b (form or JSON body)
 *  The item (form fields and query parameters become string fields; a JSON object is kept as it
 *  is, each element of a JSON array is an item) is appended to <data>/a/b.posted.json. The answer:
 *  <data>/a/b.reply.json when it exists (paged as above from the query and body fields: for
 *  requests that the app posts to read a list), else {"status":1,"message":"","data":<item>},
 *  the shape of the app's HttpResult beans (status 1 = success). Other bodies (multipart uploads)
 *  are acknowledged the same way, keeping only the query parameters.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final List<String> PAGE_KEYS = Arrays.asList("page", "pageindex", "page_index",
            "currentpage", "pagenum", "pageno", "pn", "current");
    private static final List<String> SIZE_KEYS = Arrays.asList("pagesize", "page_size", "size",
            "limit", "ps", "rows");
    private static final List<String> CURSOR_KEYS = Arrays.asList("lastid");
    private static final List<String> LIST_KEYS = Arrays.asList("list", "List", "items", "Items",
            "dataList", "rows", "records");
    /** Id parameters that the app sends with many requests: tried after the others. */
    private static final List<String> CONTEXT_IDS = Arrays.asList("cityid", "locatedcityid",
            "provinceid", "userid", "uid", "deviceid", "dvid", "guid", "uuid", "unid", "appid",
            "platformid", "channelid", "refid", "pid", "cid", "ctid", "pageid", "minid", "lastid");
    private static final int DEFAULT_SIZE = 20;

    private final File data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Object postLock = new Object();

    public ApiServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File data = new File(args.length > 1 ? args[1] : "api-data").getAbsoluteFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ApiServer(data)::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/ answering from " + data);
    }

    private static class Answer {
        final int code;
        final JsonElement body;
        final String from;

        Answer(int code, JsonElement body, String from) {
            this.code = code;
            this.body = body;
            this.from = from;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = cleanPath(exchange.getRequestURI().getPath());
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path == null) {
                answer = null;
            } else if ("GET".equals(method)) {
                answer = get(path, params);
            } else if ("POST".equals(method)) {
                answer = post(path, params, readAll(exchange.getRequestBody()),
                        exchange.getRequestHeaders().getFirst("Content-Type"));
            } else {
                answer = new Answer(405, message(0, "method not allowed"), "-");
            }
            if (answer == null) {
                answer = new Answer(404, message(0, "no data for /" + (path == null ? "" : path)), "-");
            }
        } catch (Exception e) {
            answer = new Answer(500, message(0, e.toString()), "-");
        }
        byte[] bytes = gson.toJson(answer.body).getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                + answer.code + " " + answer.from);
    }

    private Answer get(String path, Map<String, String> params) throws IOException {
        File idFile = idFile(path, params);
        if (idFile != null) {
            return new Answer(200, read(idFile), idFile.getPath());
        }
        File file = new File(data, path + ".json");
        JsonArray posted = readPosted(path);
        JsonElement body;
        if (file.isFile()) {
            body = read(file);
            JsonArray list = findList(body);
            if (list != null) {
                list.addAll(posted);
            }
        } else if (posted.size() > 0) {
            body = result(posted);
        } else {
            return null;
        }
        page(body, params);
        return new Answer(200, body, file.isFile() ? file.getPath() : path + ".posted.json");
    }

    private Answer post(String path, Map<String, String> params, byte[] body, String contentType) throws IOException {
        JsonArray items = parseItems(params, new String(body, UTF8).trim(), contentType);
        synchronized (postLock) {
            JsonArray posted = readPosted(path);
            posted.addAll(items);
            write(new File(data, path + ".posted.json"), posted);
        }
        File reply = new File(data, path + ".reply.json");
        if (reply.isFile()) {
            Map<String, String> all = new LinkedHashMap<>(params);
            if (items.size() > 0) {
                for (Map.Entry<String, JsonElement> e : items.get(0).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) all.put(e.getKey(), e.getValue().getAsString());
                }
            }
            JsonElement answer = read(reply);
            page(answer, all);
            return new Answer(200, answer, reply.getPath());
        }
        return new Answer(200, result(items.size() == 1 ? items.get(0) : items), "kept in " + path + ".posted.json");
    }

    /** The file of the first id parameter that has one: "id", then other ...id, then context ids. */
    private File idFile(String path, Map<String, String> params) {
        File dir = new File(data, path);
        if (!dir.isDirectory()) return null;
        List<String> first = new ArrayList<>();
        List<String> others = new ArrayList<>();
        List<String> context = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey().toLowerCase(Locale.ROOT);
            String value = e.getValue();
            if (!key.endsWith("id") || !value.matches("[A-Za-z0-9_.-]+") || value.matches("\\.+")) continue;
            if (key.equals("id")) first.add(value);
            else if (CONTEXT_IDS.contains(key)) context.add(value);
            else others.add(value);
        }
        first.addAll(others);
        first.addAll(context);
        for (String value : first) {
            File file = new File(dir, value + ".json");
            if (file.isFile()) return file;
        }
        return null;
    }

    /** Cuts the answer's list down to the page that the parameters ask for; no page asked: as is. */
    private void page(JsonElement body, Map<String, String> params) {
        JsonArray list = findList(body);
        if (list == null) return;
        String sizeValue = param(params, SIZE_KEYS);
        int size = isNumber(sizeValue) && Integer.parseInt(sizeValue) > 0 ? Integer.parseInt(sizeValue) : DEFAULT_SIZE;
        String cursor = param(params, CURSOR_KEYS);
        String pageValue = param(params, PAGE_KEYS);
        int from;
        if (cursor != null) {
            from = cursor.isEmpty() ? 0 : indexAfter(list, cursor);
        } else if (isNumber(pageValue)) {
            from = (Math.max(Integer.parseInt(pageValue), 1) - 1) * size;
        } else {
            return;
        }
        JsonArray all = new JsonArray();
        all.addAll(list);
        while (list.size() > 0) list.remove(list.size() - 1);
        for (int i = from; i < all.size() && i < from + size; i++) list.add(all.get(i));
    }

    /** The position after the item that has an id-like field equal to id; not found: the end. */
    private static int indexAfter(JsonArray list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> e : list.get(i).getAsJsonObject().entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).endsWith("id") && e.getValue().isJsonPrimitive()
                        && id.equals(e.getValue().getAsString())) {
                    return i + 1;
                }
            }
        }
        return list.size();
    }

    private static JsonArray findList(JsonElement body) {
        if (body.isJsonArray()) return body.getAsJsonArray();
        if (!body.isJsonObject()) return null;
        JsonObject object = body.getAsJsonObject();
        JsonElement data = object.has("data") ? object.get("data") : object.get("Data");
        if (data != null) {
            if (data.isJsonArray()) return data.getAsJsonArray();
            if (!data.isJsonObject()) return null;
            object = data.getAsJsonObject();
        }
        for (String key : LIST_KEYS) {
            if (object.has(key) && object.get(key).isJsonArray()) return object.getAsJsonArray(key);
        }
        JsonArray only = null;
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            if (only != null) return null;
            only = e.getValue().getAsJsonArray();
        }
        return only;
    }

    private static JsonArray parseItems(Map<String, String> params, String body, String contentType) throws IOException {
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        JsonObject base = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) base.addProperty(e.getKey(), e.getValue());
        JsonArray items = new JsonArray();
        if (type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
            JsonElement parsed = new JsonParser().parse(body);
            if (parsed.isJsonArray()) {
                for (JsonElement element : parsed.getAsJsonArray()) items.add(merge(base, element));
            } else {
                items.add(merge(base, parsed));
            }
        } else if (type.contains("multipart")) {
            items.add(base);
        } else {
            for (Map.Entry<String, String> e : parseForm(body).entrySet()) base.addProperty(e.getKey(), e.getValue());
            items.add(base);
        }
        return items;
    }

    private static JsonObject merge(JsonObject base, JsonElement element) {
        JsonObject item = base.deepCopy();
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) item.add(e.getKey(), e.getValue());
        } else if (!element.isJsonNull()) {
            item.add("value", element);
        }
        return item;
    }

    private JsonArray readPosted(String path) throws IOException {
        File file = new File(data, path + ".posted.json");
        return file.isFile() ? read(file).getAsJsonArray() : new JsonArray();
    }

    private static JsonObject result(JsonElement data) {
        JsonObject result = message(1, "");
        result.add("data", data);
        return result;
    }

    private static JsonObject message(int status, String message) {
        JsonObject result = new JsonObject();
        result.add("status", new JsonPrimitive(status));
        result.addProperty("message", message);
        return result;
    }

    private static String param(Map<String, String> params, List<String> keys) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (keys.contains(e.getKey().toLowerCase(Locale.ROOT))) return e.getValue();
        }
        return null;
    }

    private static boolean isNumber(String value) {
        return value != null && value.matches("-?\\d{1,9}");
    }

    /** The decoded path without its leading and trailing slashes; null when empty or leaving the folder. */
    private static String cleanPath(String path) {
        StringBuilder clean = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (part.equals(".") || part.equals("..") || part.contains("\\")) return null;
            if (clean.length() > 0) clean.append('/');
            clean.append(part);
        }
        return clean.length() == 0 ? null : clean.toString();
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static JsonElement read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF8)) {
            return new JsonParser().parse(reader);
        } catch (RuntimeException e) {
            throw new IOException("bad JSON in " + file + ": " + e.getMessage(), e);
        }
    }

    private void write(File file, JsonElement element) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            gson.toJson(element, writer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
