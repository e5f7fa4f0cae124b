// Replacement of the app's two backend hosts (they can't be reached from here): a small HTTP server
// on 127.0.0.1 that computes each reply from the request body and a data file. The file is read on
// every request from the path in -Dbackend.data (default stubs/backend-data.json); the port is
// -Dbackend.port, or a free one. Replies are {"code":"200","data":...}; an unknown path is a 404.
package com.melnevia.app.start;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnevia.app.net.UrlContent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicLong;

import static org.robolectric.Shadows.shadowOf;

/**
 * Serves every path through handle, which parses the request body, rereads the data file and lets
 * reply choose the answer by path. Paged lists go through page, and single results are wrapped by
 * ok; a null from reply becomes a 404 with no body. start creates the server only once and keeps
 * it in the static field, so later calls just point the hosts at it again. handle stamps
 * lastRequest after each reply, and idle polls that stamp from the caller's thread to decide when
 * the app has stopped talking to the server.
 */
public class Backend {
    /**
     * Rows per page in page: page 2 covers rows 10 to 19.
     */
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    /**
     * Null until the first start; after that every start call reuses the same server and port.
     */
    private static HttpServer server;
    /**
     * Time of the last reply written, 0 before any; it is written from the server's thread and
     * read by idle on the caller's, hence atomic.
     */
    private static final AtomicLong lastRequest = new AtomicLong();

    /**
     * Starts the server once and points UrlContent's two hosts at it; call before any *Api class
     * loads, since each builds its Retrofit once, at class load.
     */
    public static synchronized String start() throws IOException {
        // A backend.port of 0 (the default) makes the system pick a free port, which is read back
        // below.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                    Integer.getInteger("backend.port", 0)), 0);
            server.createContext("/", Backend::handle);
            server.start();
        }
        // Built from the port actually bound, so a system-chosen port still reaches UrlContent on
        // every call.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        UrlContent.URL = url;
        UrlContent.URL_2 = url;
        return url;
    }

    /** Runs the main looper until the server has had no request for 600 ms, at most 5 s. */
    public static void idle() throws InterruptedException {
        // Each round runs the posted main-looper work, such as callbacks for finished requests,
        // and then sleeps. It stops once 600 ms pass with no reply, counted from start if none
        // came, or after 5 s. With a reply at 200 ms and none after, it ends at about 800 ms.
        long start = System.currentTimeMillis();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() - start < 5000
                && System.currentTimeMillis() - Math.max(start, lastRequest.get()) < 600);
        // One more pass picks up work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = new JsonParser().parse(reader);
            // A body that is valid JSON but not an object becomes an empty object, so reply finds
            // no fields instead of failing on a cast.
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        JsonObject data;
        // Reread per request, so edits to the data file show up on the next call without
        // restarting the server.
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("backend.data",
                "stubs/backend-data.json")), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonObject reply = reply(exchange.getRequestURI().getPath(), body, data);
        byte[] bytes = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // -1 tells HttpServer there is no body, which is the 404 case; the JSON content type is
        // still set.
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        // Stamped only after the body is written, so idle measures quiet time from the end of the
        // reply.
        lastRequest.set(System.currentTimeMillis());
    }

    private static JsonObject reply(String path, JsonObject body, JsonObject data) {
        switch (path) {
            case "/appUser/versionUpdate":
                // If no release has the requested type, newestRelease gives null and ok sends data
                // as JsonNull.
                return ok(newestRelease(data.getAsJsonArray("releases"), body.get("type").getAsInt()));
            case "/portal/data/value/fetch.action":
                JsonElement value = data.getAsJsonObject("values").get(body.get("name").getAsString());
                // A missing name still answers with HTTP 200; the failure sits in the body, for
                // example {"code":"500","msg":"no value named x"} for name x.
                if (value == null) {
                    JsonObject notFound = new JsonObject();
                    notFound.addProperty("code", "500");
                    notFound.addProperty("msg", "no value named " + body.get("name").getAsString());
                    return notFound;
                }
                JsonObject named = new JsonObject();
                named.add("value", value);
                return ok(named);
            case "/appOrder/getOrderList":
                JsonArray orders = new JsonArray();
                for (JsonElement order : data.getAsJsonArray("orders")) {
                    // Compared as JSON elements, so a string "1" does not match a number 1, and a
                    // request without className1 matches no order.
                    if (order.getAsJsonObject().get("className1").equals(body.get("className1"))) {
                        orders.add(order);
                    }
                }
                JsonObject orderList = new JsonObject();
                // The list is nested once more, giving {"code":"200","data":{"data":[...]}}.
                orderList.add("data", orders);
                return ok(orderList);
            case "/appTrade/getGroupBuyList":
                // The four trade lists share one paging scheme and differ only in their array in
                // the data file.
                return ok(page(data.getAsJsonArray("groupBuy"), body));
            case "/appTrade/getMatchmakingList":
                return ok(page(data.getAsJsonArray("matchmaking"), body));
            case "/appTrade/getBiddingList":
                return ok(page(data.getAsJsonArray("bidding"), body));
            case "/appTrade/getDelegationList":
                return ok(page(data.getAsJsonArray("delegation"), body));
            case "/dictionary/fetchListByParentDkey.action":
                JsonElement children = data.getAsJsonObject("dictionaries").get(body.get("parentDkey").getAsString());
                // An unknown parentDkey gives an empty list rather than a 404 or a null data.
                return ok(children == null ? new JsonArray() : children);
            default:
                return null;
        }
    }

    /**
     * Picks the release of the given type with the largest VERSION, parsed as a long from its
     * string, so "10" beats "9". With equal versions the first stays, because the test is strict;
     * no match gives null.
     */
    private static JsonObject newestRelease(JsonArray releases, int type) {
        JsonObject newest = null;
        for (JsonElement element : releases) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("type").getAsInt() == type && (newest == null
                    || Long.parseLong(release.get("VERSION").getAsString()) > Long.parseLong(newest.get("VERSION").getAsString()))) {
                newest = release;
            }
        }
        return newest;
    }

    private static JsonObject page(JsonArray rows, JsonObject body) {
        // A missing pageNo, or one below 1, means page 1. With 25 rows, pageNo 3 copies rows 20 to
        // 24. A page past the end gives empty data, while recordCount stays the full 25.
        int pageNo = body.has("pageNo") ? Math.max(1, body.get("pageNo").getAsInt()) : 1;
        JsonArray pageRows = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNo * PAGE_SIZE); i++) {
            pageRows.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("recordCount", rows.size());
        page.add("data", pageRows);
        return page;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }
}
