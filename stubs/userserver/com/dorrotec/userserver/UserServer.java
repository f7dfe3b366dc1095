// Loopback replacement of the app's user cloud service (api/UserApi): JSON POSTs answered as {"code":0,"msg":…,"data":…}.
package com.dorrotec.userserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps users by phone (password as the MD5 hex the app sends), their profiles, and the uploaded
 * suggestions and usage events, in memory. Start it with {@link #start(int)} (0 = any free port)
 * or from the command line: {@code java com.dorrotec.userserver.UserServer [port]} (default
 * {@value #DEFAULT_PORT}, or the system property {@code userserver.port}).
 */
public class UserServer {
    /**
     * Serves the user cloud calls on the loopback address. Each POST under the context path is
     * parsed as JSON and dispatched by the rest of its path to a handler, which reads or changes
     * the in-memory maps and lists while holding the object's lock. Every reply is a code/msg/data
     * envelope, sent with status 404 for an unknown call and 405 for any method other than POST.
     * Passwords are kept apart from the profiles, registration and login hand back copies of the
     * profile, and the getters let a caller inspect what the app sent.
     */
    public static final int DEFAULT_PORT = 8075;
    public static final String CONTEXT = "/CloudServiceApp/";

    /** Keys a profile update may not change. */
    private static final Set<String> IDENTITY = Set.of("guid", "phone", "token", "password", "register_date");

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("userserver.port", DEFAULT_PORT);
        UserServer userServer = new UserServer().start(port);
        System.out.println("User server listening at " + userServer.getBaseUrl());
    }

    public synchronized UserServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONTEXT, this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's Retrofit client, ending in "/". */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + CONTEXT;
    }

    public synchronized JsonObject getUser(String phone) {
        JsonObject user = users.get(phone);
        return user == null ? null : user.deepCopy();
    }

    public synchronized String getPassword(String phone) {
        return passwords.get(phone);
    }

    public synchronized List<JsonObject> getSuggestions() {
        return new ArrayList<>(suggestions);
    }

    public synchronized List<JsonObject> getEvents() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, result(1, "只接受POST请求", null));
            return;
        }
        JsonObject reply;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            reply = answer(name, JsonParser.parseReader(reader));
        } catch (JsonParseException | IllegalStateException e) {
            reply = result(1, "请求格式错误", null);
        }
        send(exchange, reply == null ? 404 : 200, reply == null ? result(1, "未知接口 " + name, null) : reply);
    }

    /** The envelope for one call, or null for an unknown call. */
    private synchronized JsonObject answer(String name, JsonElement body) {
        switch (name) {
            case "Register":
                return register(body.getAsJsonObject());
            case "CheckUserInfo":
                return checkUserInfo(body.getAsJsonObject());
            case "UpdatePwd":
                return updatePwd(body.getAsJsonObject());
            case "UpdateUserInfo":
                return updateUserInfo(body.getAsJsonObject());
            case "UploadUserSuggestInfo":
                return uploadSuggestion(body.getAsJsonObject());
            case "UploadUserBehaviorInfo":
                return uploadEvents(body);
            default:
                return null;
        }
    }

    private JsonObject register(JsonObject req) {
        String phone = text(req, "phone");
        String password = text(req, "password");
        if (phone.isEmpty() || password.isEmpty()) return result(1, "手机号和密码不能为空", null);
        if (users.containsKey(phone)) return result(1, "该手机号已注册", null);
        JsonObject user = req.deepCopy();
        user.remove("password");
        user.addProperty("guid", UUID.randomUUID().toString());
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("register_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        user.addProperty("sex", 0);
        user.addProperty("professional", 0);
        users.put(phone, user);
        passwords.put(phone, password);
        return result(0, "注册成功", user.deepCopy());
    }

    private JsonObject checkUserInfo(JsonObject req) {
        String phone = text(req, "phone");
        JsonObject user = users.get(phone);
        if (user == null) return result(1, "该手机号未注册", null);
        if (!passwords.get(phone).equalsIgnoreCase(text(req, "password"))) return result(1, "密码错误", null);
        return result(0, "登录成功", user.deepCopy());
    }

    private JsonObject updatePwd(JsonObject req) {
        String phone = text(req, "phone");
        String password = text(req, "password");
        JsonObject user = users.get(phone);
        if (user == null) return result(1, "该手机号未注册", null);
        if (password.isEmpty()) return result(1, "密码不能为空", null);
        passwords.put(phone, password);
        return result(0, "密码修改成功", user.deepCopy());
    }

    private JsonObject updateUserInfo(JsonObject req) {
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (text(candidate, "guid").equals(text(req, "guid"))) user = candidate;
        }
        if (user == null) user = users.get(text(req, "phone"));
        if (user == null) return result(1, "用户不存在", null);
        for (Map.Entry<String, JsonElement> entry : req.entrySet()) {
            if (!IDENTITY.contains(entry.getKey())) user.add(entry.getKey(), entry.getValue());
        }
        return result(0, "修改成功", gson.toJsonTree("修改成功"));
    }

    private JsonObject uploadSuggestion(JsonObject req) {
        if (text(req, "suggest").isEmpty()) return result(1, "反馈内容不能为空", null);
        suggestions.add(req);
        return result(0, "提交成功", gson.toJsonTree("提交成功"));
    }

    private JsonObject uploadEvents(JsonElement body) {
        if (!body.isJsonArray()) return result(1, "请求格式错误", null);
        for (JsonElement event : body.getAsJsonArray()) events.add(event.getAsJsonObject());
        return result(0, "上传成功", gson.toJsonTree("上传成功"));
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    private void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
