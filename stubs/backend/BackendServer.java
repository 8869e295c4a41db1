// Stand-in for the app's backend (vpn.example/api/v1) and the public VPN list server, which cannot be
// reached here: own code on the JDK's HTTP server, serving on a free loopback port what the app's
// callers (VPNRetrofit, VpnInterface, SecurityHelper, UpdateVPNListTask) send and read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement backend: POST devices/ (encrypted device → access token), GET servers (premium list with
 * encrypted OpenVPN configs), POST device-logs/ (connect / update logs), and GET of the public list CSV.
 */
public class BackendServer {
    /** One device log, fields as last posted. */
    public static class DeviceLog {
        public int server_id;
        public int type;
        public long download;
        public long upload;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final String secretKey;
    private final HttpServer server;
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<Integer, DeviceLog> logs = new ConcurrentHashMap<>();
    private final AtomicInteger nextLogId = new AtomicInteger();
    private volatile List<String[]> servers;
    private volatile String listCsv = defaultListCsv();
    private volatile boolean failList;
    private volatile int deviceActive = 1;
    private volatile String lastToken;

    public BackendServer(String secretKey) {
        this(secretKey, Path.of("stubs/backend/servers.csv"));
    }

    public BackendServer(String secretKey, Path serversCsv) {
        this.secretKey = secretKey;
        try {
            setServers(Files.readString(serversCsv));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        route("/api/v1/devices/", "POST", this::devices);
        route("/api/v1/servers", "GET", this::servers);
        route("/api/v1/device-logs/", "POST", this::deviceLogs);
        server.createContext("/api/iphone/", ex -> {
            try (ex) {
                if (failList) send(ex, 500, "text/plain", "list unavailable");
                else send(ex, 200, "text/csv", listCsv);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public String listUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/iphone/";
    }

    public int deviceCount() {
        return devices.size();
    }

    /** Registered devices: id → model. */
    public Map<String, String> devices() {
        return new HashMap<>(devices);
    }

    public String lastToken() {
        return lastToken;
    }

    /** Logs by id, fields as last posted. */
    public Map<Integer, DeviceLog> logs() {
        return new HashMap<>(logs);
    }

    /** The `active` flag given to devices from the next registration on (default 1). */
    public void setDeviceActive(int active) {
        deviceActive = active;
    }

    /** Premium servers, lines "id,name,ip,port,country id,country name,country code"; '#' lines skipped. */
    public void setServers(String csv) {
        List<String[]> rows = new ArrayList<>();
        for (String line : csv.split("\r?\n")) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.trim().split(","));
        }
        servers = rows;
    }

    public void setListCsv(String csv) {
        listCsv = csv;
    }

    public void failList(boolean fail) {
        failList = fail;
    }

    private JsonElement devices(HttpExchange ex, JsonObject body) throws Exception {
        JsonObject dev;
        try {
            dev = JsonParser.parseString(decrypt(body.get("data").getAsString())).getAsJsonObject();
        } catch (Exception e) {
            return reply(ex, 400, "undecryptable device");
        }
        String id = dev.get("id").getAsString();
        String model = dev.has("model") ? dev.get("model").getAsString() : "";
        devices.put(id, model);
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        lastToken = token;
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("id", id);
        device.put("model", model);
        device.put("active", deviceActive);
        return GSON.toJsonTree(Map.of("data", Map.of("device", device, "access_token", token)));
    }

    private JsonElement servers(HttpExchange ex, JsonObject body) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] r : servers) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", Integer.parseInt(r[0]));
            s.put("name", r[1]);
            s.put("ip", r[2]);
            s.put("port", Integer.parseInt(r[3]));
            s.put("config", encrypt(openVpnConfig(r[2], r[3])));
            s.put("country", Map.of("id", Integer.parseInt(r[4]), "name", r[5], "code", r[6]));
            list.add(s);
        }
        return GSON.toJsonTree(Map.of("data", list));
    }

    private JsonElement deviceLogs(HttpExchange ex, JsonObject body) throws IOException {
        DeviceLog log = GSON.fromJson(body, DeviceLog.class);
        JsonElement idField = body.get("id");
        if (idField == null || idField.isJsonNull() || idField.getAsString().isEmpty()) {
            int id = nextLogId.incrementAndGet();
            logs.put(id, log);
            return GSON.toJsonTree(Map.of("unused", Map.of("id", id)));
        }
        Integer id;
        try {
            id = Integer.valueOf(idField.getAsString());
        } catch (NumberFormatException e) {
            id = null;
        }
        if (id == null || logs.replace(id, log) == null) return reply(ex, 404, "unknown log");
        return GSON.toJsonTree(Map.of("status", "ok"));
    }

    private interface Handler {
        JsonElement handle(HttpExchange ex, JsonObject body) throws Exception;
    }

    /** Checks method and (except devices/) the token, runs the handler and sends its JSON with 200. */
    private void route(String path, String method, Handler handler) {
        server.createContext(path, ex -> {
            try (ex) {
                if (!method.equals(ex.getRequestMethod())) {
                    reply(ex, 405, "method not allowed");
                    return;
                }
                if (!path.endsWith("/devices/") && !tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("AuthorizationApi")))) {
                    reply(ex, 401, "unauthorized");
                    return;
                }
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonElement answer = handler.handle(ex, body);
                if (answer != null) send(ex, 200, "application/json", GSON.toJson(answer));
            } catch (Exception e) {
                reply(ex, 400, "bad request: " + e);
            }
        });
    }

    /** Sends an error answer {"error": message}; returns null so handlers can return it. */
    private static JsonElement reply(HttpExchange ex, int code, String message) throws IOException {
        send(ex, code, "application/json", GSON.toJson(Map.of("error", message)));
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private Cipher cipher(int mode, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** As SecurityHelper.encrypt: Base64(random 16-byte IV + AES/CBC/PKCS5 ciphertext). */
    private String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] enc = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[16 + enc.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(enc, 0, all, 16, enc.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** As SecurityHelper.decrypt (MIME decoder: also takes android Base64.DEFAULT's line breaks). */
    private String decrypt(String b64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(b64);
        byte[] iv = java.util.Arrays.copyOf(all, 16);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(all, 16, all.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }

    static String openVpnConfig(String ip, String port) {
        return "client\ndev tun\nproto udp\nremote " + ip + " " + port + "\ncipher AES-128-CBC\nnobind\nverb 3\n";
    }

    /** A public list of our own: two header lines, 15 columns a row (last a Base64 config), final "*". */
    public static String defaultListCsv() {
        String[][] rows = {
                {"list-relay-a", "198.51.100.21", "Japan", "JP"},
                {"list-relay-b", "198.51.100.22", "Korea Republic of", "KR"},
                {"list-relay-c", "198.51.100.23", "United States", "US"}};
        StringBuilder sb = new StringBuilder("*vpn_servers\n#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,"
                + "NumVpnSessions,Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64\n");
        int i = 0;
        for (String[] r : rows) {
            String config = Base64.getEncoder().encodeToString(openVpnConfig(r[1], "1194").getBytes(StandardCharsets.UTF_8));
            sb.append(String.join(",", r[0], r[1], "" + (500000 + i * 1000), "" + (20 + i * 10), "" + (30000000 - i * 10000000),
                    r[2], r[3], "" + (10 + i), "3600000", "1000", "123456789", "2weeks", "Stub-operator", "Stub-row", config)).append('\n');
            i++;
        }
        return sb.append("*\n").toString();
    }
}
