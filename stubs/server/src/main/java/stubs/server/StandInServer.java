/*
 * STAND-IN (stubs/, not part of the app): a plain JDK HTTP server standing in for the app's own web server
 * (SettingsStore.getSolverPlusServerBaseUrl(), default https://training-server.example). It listens on 127.0.0.1
 * at a free port and serves every path the app requests, under /solverplus_v12/webservice/ (plus
 * /solverplus_v12/registerTimeOfInstallation, /postflopplus_v20/webservice/tv/fetchLiveSchedule and
 * /sync_v12/backdoorregistration), in the JSON shapes the app parses, computed from the request.
 * Shared hands, device tokens and install times are kept in memory. Unlock codes and backdoor registrations are
 * always refused. Start: `java -cp <test classpath> stubs.server.StandInServer [port]` (prints the base URL), or
 * in-process from tests: `StandInServer server = StandInServer.start(0); server.getBaseUrl(); server.stop();`
 */
package stubs.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each request goes through handle, which records the path and raw query in requests, decodes the
 * query with params (a repeated key keeps its last value) and passes path, parameters and body to
 * route. A null answer from route becomes a 404, a String a 200 text/plain reply, and any other
 * value a 200 reply written as JSON by Jackson; a RuntimeException becomes a 500 carrying the
 * exception text. Shared hands get ids counting up from 1001 and are listed newest first. A delete
 * only flags a hand, and only when the deviceId matches; fetch and getAll then skip that hand.
 */
public class StandInServer {

    static final String WS = "/solverplus_v12/webservice/";

    private final HttpServer http;
    private final SolverData data;
    private final ObjectMapper json = new ObjectMapper();
    /** Shared hands: id -> {deviceId, createdOn, json (the submitted body), deleted}. */
    private final Map<String, Map<String, Object>> sharedHands = new ConcurrentHashMap<>();
    private final List<String> sharedOrder = new CopyOnWriteArrayList<>();
    private final Map<String, Long> installTimes = new ConcurrentHashMap<>();
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    private final AtomicInteger nextShareId = new AtomicInteger(1000);
    /** Paths (with query) served so far, for tests. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        data = new SolverData(RangeCodes.load());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(path + (query != null ? "?" + query : ""));
            Map<String, String> q = params(query);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object answer = route(path, q, body);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found");
            } else if (answer instanceof String) {
                send(exchange, 200, "text/plain", (String) answer);
            } else {
                send(exchange, 200, "application/json", json.writeValueAsString(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private Object route(String path, Map<String, String> q, String body) throws IOException {
        if (path.equals("/solverplus_v12/registerTimeOfInstallation")) {
            String token = q.getOrDefault("token", "");
            Long known = installTimes.putIfAbsent(token, System.currentTimeMillis());
            return known == null ? installTimes.get(token) + ",NEW" : known + ",EXISTING";
        }
        if (path.equals("/postflopplus_v20/webservice/tv/fetchLiveSchedule")) {
            long now = System.currentTimeMillis();
            return SolverData.map("title", "Solver+ Live", "message", "Live GTO review now on", "channelName", "Solver Plus TV",
                    "longHtmlDescription", "<p>Live hand review with the solver.</p>", "youtubeUrl", "https://www.youtube.com/watch?v=standin",
                    "twitchChannel", "solverplus", "youtubeChannelId", "UCstandin", "streamingPlatformType", "YOUTUBE",
                    "startTimeInMillisFromEpoch", now - 3600000L, "endTimeInMillisFromEpoch", now + 3600000L);
        }
        if (path.equals("/sync_v12/backdoorregistration")) {
            return "refused";
        }
        if (!path.startsWith(WS)) {
            return null;
        }
        switch (path.substring(WS.length())) {
            case "training/structuredAvailableSpots":
                return data.structuredAvailableSpots();
            case "training/gto/lookup":
                return data.gtoLookup(q.get("s"), q.get("pAId"), q.get("f"), q.get("hc"), q.get("n"));
            case "training/gto/eqev/lookup":
                return data.eqEvLookup(q.get("s"), q.get("st"), q.get("pAId"), q.get("f"), q.get("n"));
            case "training/preflop/structuredAvailablePreflopSpots":
                return data.preflopSpotGroups();
            case "training/preflop/gto/lookup":
                return data.preflopLookup(q.get("id"));
            case "social/community/all/android":
                return community();
            case "users/device/submit": {
                Map<?, ?> device = json.readValue(body, Map.class);
                deviceTokens.put(String.valueOf(device.get("userId")), String.valueOf(device.get("pushNotificationToken")));
                return "OK";
            }
            case "promotions/solver/submitUnlockCode":
                return SolverData.map("app", "SOLVER", "code", q.getOrDefault("c", ""), "label", "Unknown code", "durationInMs", 0,
                        "startTimeExpirationInMsFromEpoch", 0, "status", "INVALID");
            case "sharehand/external/submit":
                return submitShare(q.getOrDefault("deviceId", ""), body);
            case "sharehand/external/fetch": {
                Map<String, Object> hand = sharedHands.get(q.getOrDefault("sharedHandId", ""));
                return hand == null || Boolean.TRUE.equals(hand.get("deleted")) ? null : SolverData.map("shareHandId", hand.get("shareHandId"), "createdOn", hand.get("createdOn"), "json", hand.get("json"));
            }
            case "sharehand/external/getAll":
                return SolverData.map("sharedHandMetadata", sharedMetadata(q.getOrDefault("deviceId", "")));
            case "sharehand/external/delete": {
                Map<String, Object> hand = sharedHands.get(q.getOrDefault("sharedHandId", ""));
                if (hand != null && hand.get("deviceId").equals(q.get("deviceId"))) {
                    hand.put("deleted", true);
                }
                return "OK";
            }
            default:
                return null;
        }
    }

    private List<Object> community() {
        String[][] links = {
                {"DISCORD", "Solver+ Discord", "Talk spots with other players", "https://discord.example/solverplus"},
                {"YOUTUBE", "Solver+ on YouTube", "Strategy videos and live reviews", "https://www.youtube.com/@solverplus"},
                {"TWITTER", "Solver+ on X", "News and daily spots", "https://x.example/solverplus"},
        };
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String[] l : links) {
            out.add(SolverData.map("title", l[1], "blurb", l[2], "platform", "ANDROID", "type", l[0], "appInstalledUrl", l[3],
                    "appNotInstalledUrl", l[3], "startTimeInMillisFromEpoch", now - 86400000L, "endTimeInMillisFromEpoch", now + 86400000L * 30));
        }
        return out;
    }

    private Map<String, Object> submitShare(String deviceId, String body) throws IOException {
        json.readTree(body); // refuse what is not JSON
        String id = String.valueOf(nextShareId.incrementAndGet());
        Map<String, Object> hand = new LinkedHashMap<>();
        hand.put("shareHandId", id);
        hand.put("deviceId", deviceId);
        hand.put("createdOn", System.currentTimeMillis());
        hand.put("json", body);
        hand.put("deleted", false);
        sharedHands.put(id, hand);
        sharedOrder.add(0, id);
        return SolverData.map("shareHandId", id, "url", "https://training-server.example/sharehand");
    }

    @SuppressWarnings("unchecked")
    private List<Object> sharedMetadata(String deviceId) throws IOException {
        List<Object> out = new ArrayList<>();
        for (String id : sharedOrder) {
            Map<String, Object> hand = sharedHands.get(id);
            if (!hand.get("deviceId").equals(deviceId) || Boolean.TRUE.equals(hand.get("deleted"))) {
                continue;
            }
            Map<String, Object> request = json.readValue((String) hand.get("json"), Map.class);
            Map<String, Object> spot = (Map<String, Object>) request.getOrDefault("availableSpot", Collections.emptyMap());
            Map<String, Object> action = (Map<String, Object>) request.getOrDefault("preflopAction", Collections.emptyMap());
            Map<String, Object> selection = (Map<String, Object>) spot.getOrDefault("villainSpotSelection", Collections.emptyMap());
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("deviceId", deviceId);
            meta.put("shareHandId", id);
            meta.put("createdOn", hand.get("createdOn"));
            meta.put("deleted", false);
            meta.put("guid", spot.get("guid"));
            meta.put("format", spot.get("format"));
            meta.put("category", spot.get("category"));
            meta.put("actionType", action.get("actionType"));
            meta.put("hero", spot.get("hero"));
            meta.put("villain", selection.get("villain"));
            for (String card : new String[] {"heroCard1", "heroCard2", "flopCard1", "flopCard2", "flopCard3", "turnCard", "riverCard"}) {
                meta.put(card, request.get(card));
            }
            meta.put("heroEvLoss", request.get("heroEvLoss"));
            for (String key : new String[] {"bigBlind", "ante", "tablesize", "preflopStartingStacksizeInHundredths"}) {
                meta.put(key, spot.get(key));
            }
            meta.put("postflopStacksizeInHundredths", action.get("postflopStacksizeInHundredths"));
            meta.put("potInHundredths", action.get("potInHundredths"));
            out.add(meta);
        }
        return out;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null) {
            return out;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
