// Stand-in for the football API server behind ApiRequestParams.serverUrl, which can't be had: a
// small HTTP server (the JDK's com.sun.net.httpserver) that answers every path of the API from the
// made-up data files in stubs/server/data. Match and highlight times are days from today plus a
// time of day (UTC); links, logos and thumbnails are written relative there and made absolute with
// the server's own address. It also serves the play and news pages those links name, and solid
// colour PNG placeholders (/img/RRGGBB.png).
package footballserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class FootballServer {
    private static final int MATCHES_PER_PAGE = 25;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss.Z");

    private final Path dataDir = Paths.get(System.getProperty("footballserver.data", "stubs/server/data"));
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;

    private FootballServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts listening on this machine at the port, or at a free one for 0. */
    public static FootballServer start(int port) throws IOException {
        return new FootballServer(port);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement answer;
        try {
            answer = answer(path, query);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer != null) {
            send(exchange, 200, "application/json", gson.toJson(answer).replace("\"/", "\"" + url() + "/"));
        } else if (path.matches("/img/[0-9A-Fa-f]{6}\\.png")) {
            send(exchange, 200, "image/png", png(path.substring(5, 11)));
        } else if (path.matches("/(play|news)/[\\w-]+")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            send(exchange, 200, "text/html", "<html><body><h1>" + name + "</h1><video src=\"" + name + ".mp4\" controls></video></body></html>");
        } else {
            send(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    /** The JSON answer of an API path, or null where there is none. */
    private JsonElement answer(String path, Map<String, String> query) throws IOException {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        switch (path) {
            case "/football/upcoming":
                return page(summaries(dated("matches.json", "timePlay"), "content", "playLinks"), page, MATCHES_PER_PAGE);
            case "/football/upcoming-detail":
                return detail(find(read("matches.json").getAsJsonArray(), query.get("id")), false);
            case "/football/highlight":
                return page(summaries(dated("highlights.json", "date"), "content", "playLinks"), page, PAGE_SIZE);
            case "/football/highlight-detail":
                return detail(find(read("highlights.json").getAsJsonArray(), query.get("id")), false);
            case "/football/news/get-categories":
                JsonArray categories = new JsonArray();
                for (String category : read("news.json").getAsJsonObject().keySet())
                    categories.add(category);
                return categories;
            case "/football/news/get-by-category":
                JsonElement news = read("news.json").getAsJsonObject().get(query.get("category"));
                return news == null ? null : page(news.getAsJsonArray(), page, PAGE_SIZE);
            case "/match/get-statistics":
                return read("statistics.json");
            case "/mobitv/channels":
                return read("channels.json");
        }
        if (path.startsWith("/football/highlight/"))
            return detail(find(read("highlights.json").getAsJsonArray(), path.substring("/football/highlight/".length())), true);
        return null;
    }

    private JsonElement read(String file) throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8), JsonElement.class);
    }

    /** The file's entries, each given its date field from its "day" (from today) and "time". */
    private JsonArray dated(String file, String dateField) throws IOException {
        JsonArray entries = read(file).getAsJsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("day")) {
                LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(entry.remove("day").getAsLong());
                LocalTime time = LocalTime.parse(entry.remove("time").getAsString());
                entry.addProperty(dateField, day.atTime(time).atOffset(ZoneOffset.UTC).format(DATE_FORMAT));
            }
        }
        return entries;
    }

    private static JsonArray summaries(JsonArray entries, String... detailFields) {
        for (JsonElement entry : entries)
            for (String field : detailFields)
                entry.getAsJsonObject().remove(field);
        return entries;
    }

    /** Page 1 is the first; a page past the end is empty. */
    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++)
            result.add(all.get(i));
        return result;
    }

    private static JsonObject find(JsonArray entries, String id) {
        for (JsonElement entry : entries)
            if (entry.getAsJsonObject().get("id").getAsString().equals(id))
                return entry.getAsJsonObject();
        return null;
    }

    /**
     * The detail of a match or highlight: its content and links, with the description where
     * withDescription. Missing content is JSON null there, else an empty string.
     */
    private static JsonObject detail(JsonObject entry, boolean withDescription) {
        if (entry == null)
            return null;
        JsonObject detail = new JsonObject();
        JsonElement content = entry.get("content");
        detail.add("content", content != null ? content : withDescription ? JsonNull.INSTANCE : new JsonPrimitive(""));
        if (withDescription)
            detail.add("desc", entry.get("desc"));
        detail.add("playLinks", entry.get("playLinks"));
        return detail;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        return query;
    }

    private static byte[] png(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 64; y++)
                image.setRGB(x, y, color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
