// Stand-in for the app's backend (its .php endpoints can't be had): a small HTTP server on JDK
// classes only, keeping its data in memory. Worked out from the app's ApiService and its callers.
// Start: java stubs/backend/ApiServer.java [port] [admin-email admin-password]  (port 8080 by default)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {

    static final String ADMIN_ID = "11";
    static final int REFERRER_BONUS = 3750;
    static final int REFERRED_BONUS = 5000;
    static final int DRAW_JOINS = 3;
    static final int TIMED_DRAW_ID = 1;
    static final int TIMED_DRAW_COST = 10000;
    static final long TIMED_DRAW_MILLIS = TimeUnit.DAYS.toMillis(7);
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    static class User {
        String id, name, email, password;
        int point;
    }

    static class App {
        int id, price, count;
        String name, url, imageUrl;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, App> apps = new LinkedHashMap<>();
    private final Set<String> clicks = new HashSet<>();
    private final List<Map<String, Integer>> draws = new ArrayList<>();
    private final Set<String> timedDrawJoined = new HashSet<>();
    private final long timedDrawEnd = System.currentTimeMillis() + TIMED_DRAW_MILLIS;
    private int lastUserId, lastAppId;

    ApiServer(String adminEmail, String adminPassword) {
        for (int i = 0; i < 4; i++) {
            draws.add(new HashMap<String, Integer>());
        }
        if (adminEmail != null) {
            User admin = new User();
            admin.id = ADMIN_ID;
            admin.name = "Admin";
            admin.email = adminEmail;
            admin.password = adminPassword;
            users.put(admin.id, admin);
        }
    }

    public static HttpServer start(int port, String adminEmail, String adminPassword) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new ApiServer(adminEmail, adminPassword));
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer http = start(port, args.length > 2 ? args[1] : null, args.length > 2 ? args[2] : null);
        System.out.println("Backend stand-in on http://localhost:" + http.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer = answer(path.substring(path.lastIndexOf('/') + 1), parts(exchange));
        byte[] body = (answer == null ? "{\"result\":\"Bilinmeyen istek.\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The form fields of a multipart/form-data request. */
    static Map<String, String> parts(HttpExchange exchange) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String section : body.split(Pattern.quote(boundary))) {
            int headersEnd = section.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headersEnd < 0 ? "" : section.substring(0, headersEnd));
            if (!name.find()) {
                continue;
            }
            String value = section.substring(headersEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    synchronized String answer(String endpoint, Map<String, String> in) {
        User user = users.get(in.containsKey("userid") ? in.get("userid")
                : in.containsKey("user_id") ? in.get("user_id") : in.get("draw_userid"));
        switch (endpoint) {
            case "rg.php":
                return register(in.get("name"), in.get("email"), in.get("password"), in.get("ref"));
            case "login.php":
                for (User u : users.values()) {
                    if (u.email.equals(in.get("email")) && u.password.equals(in.get("password"))) {
                        return object("result", "Success", "userid", u.id, "name", u.name, "point", u.point, "referans", u.id);
                    }
                }
                return message("E-posta veya şifre hatalı.");
            case "user_select_point.php":
                return user == null ? message("Kullanıcı bulunamadı.") : object("result", "Success", "point", user.point);
            case "gain.php":
                if (user == null) {
                    return message("Kullanıcı bulunamadı.");
                }
                user.point += Integer.parseInt(in.get("gain"));
                return message("success");
            case "rankinglast100.php":
                return ranking();
            case "select_app.php":
                return offeredApps(in.get("user_id"));
            case "app_down_click.php":
                return downloadClick(in.get("user_id"), Integer.parseInt(in.get("app_id")));
            case "draw_say.php":
                return drawCounts(in.get("draw_userid"));
            case "draw_login_user.php":
                return drawJoin(Integer.parseInt(in.get("draw_id")), in.get("draw_userid"));
            case "drawtime.php":
                return timedDraw(in.get("userid"));
            case "drawjoin.php":
                return timedDrawJoin(user, Integer.parseInt(in.get("time_id")));
            case "user_update_point.php":
                if (user == null) {
                    return message("Kullanıcı bulunamadı.");
                }
                user.point = Integer.parseInt(in.get("update_point"));
                return message("Success");
            case "user_delete.php":
                return message(users.remove(in.get("user_id")) == null ? "Kullanıcı bulunamadı." : "Success");
            case "app_add.php":
                return addApp(in);
            case "app_delete.php":
                return message(apps.remove(Integer.parseInt(in.get("app_id"))) == null ? "Uygulama bulunamadı." : "Success");
            default:
                return null;
        }
    }

    private String register(String name, String email, String password, String ref) {
        if (isEmpty(name) || isEmpty(email) || isEmpty(password)) {
            return message("Ad, e-posta ve şifre gerekli.");
        }
        for (User u : users.values()) {
            if (u.email.equals(email)) {
                return message("Bu e-posta zaten kayıtlı.");
            }
        }
        User user = new User();
        user.id = String.valueOf(++lastUserId == Integer.parseInt(ADMIN_ID) ? ++lastUserId : lastUserId);
        user.name = name;
        user.email = email;
        user.password = password;
        User referrer = isEmpty(ref) ? null : users.get(ref);
        if (referrer != null) {
            referrer.point += REFERRER_BONUS;
            user.point += REFERRED_BONUS;
        }
        users.put(user.id, user);
        return message("Success");
    }

    private String ranking() {
        List<User> sorted = new ArrayList<>(users.values());
        sorted.sort((a, b) -> Integer.compare(b.point, a.point));
        List<String> rows = new ArrayList<>();
        for (User u : sorted.subList(0, Math.min(100, sorted.size()))) {
            rows.add(object("userid", u.id, "name", u.name, "point", u.point));
        }
        return "[" + String.join(",", rows) + "]";
    }

    private String offeredApps(String userId) {
        List<String> rows = new ArrayList<>();
        for (App app : apps.values()) {
            if (app.count > 0 && !clicks.contains(userId + "/" + app.id)) {
                rows.add(appObject(app));
            }
        }
        return "[" + String.join(",", rows) + "]";
    }

    private String downloadClick(String userId, int appId) {
        App app = apps.get(appId);
        if (app == null || app.count <= 0 || !clicks.add(userId + "/" + appId)) {
            return message("Uygulama bulunamadı.");
        }
        app.count--;
        return message("Success");
    }

    private String drawCounts(String userId) {
        List<String> rows = new ArrayList<>();
        for (Map<String, Integer> draw : draws) {
            int all = 0;
            for (int joins : draw.values()) {
                all += joins;
            }
            rows.add(object("result", String.valueOf(draw.getOrDefault(userId, 0)), "count", all));
        }
        return "[" + String.join(",", rows) + "]";
    }

    private String drawJoin(int drawId, String userId) {
        if (drawId < 1 || drawId > draws.size()) {
            return message("Çekiliş bulunamadı.");
        }
        Map<String, Integer> draw = draws.get(drawId - 1);
        int joins = draw.getOrDefault(userId, 0);
        if (joins >= DRAW_JOINS) {
            return message("Bir çekilişe 3 katılım hakkınız bulunmaktadır.");
        }
        draw.put(userId, joins + 1);
        return message("Success");
    }

    private String timedDraw(String userId) {
        long left = timedDrawEnd - System.currentTimeMillis();
        if (left <= 0) {
            return message("Çekiliş sona erdi.");
        }
        return object("result", "Success", "point", TIMED_DRAW_ID, "name", String.valueOf(left),
                "count", timedDrawJoined.size(), "userid", timedDrawJoined.contains(userId) ? userId : "null");
    }

    private String timedDrawJoin(User user, int drawId) {
        if (user == null) {
            return message("Kullanıcı bulunamadı.");
        }
        if (drawId != TIMED_DRAW_ID || System.currentTimeMillis() >= timedDrawEnd) {
            return message("Çekiliş sona erdi.");
        }
        if (timedDrawJoined.contains(user.id)) {
            return message("Bu çekilişe zaten katıldınız.");
        }
        if (user.point < TIMED_DRAW_COST) {
            return message("Puanınız en az 10000 olmalıdır.");
        }
        user.point -= TIMED_DRAW_COST;
        timedDrawJoined.add(user.id);
        return message("success");
    }

    private String addApp(Map<String, String> in) {
        App app = new App();
        app.id = ++lastAppId;
        app.count = Integer.parseInt(in.get("app_down_count"));
        app.url = in.get("app_url");
        app.price = Integer.parseInt(in.get("app_down_price"));
        app.name = in.get("app_name");
        app.imageUrl = in.get("app_image_url");
        apps.put(app.id, app);
        return appObject(app);
    }

    private static String appObject(App app) {
        return object("id", app.id, "app_name", app.name, "app_url", app.url, "app_image_url", app.imageUrl,
                "down_price", app.price, "down_count", app.count);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String message(String result) {
        return object("result", result);
    }

    /** A JSON object from key, value pairs: numbers as numbers, the rest as strings. */
    static String object(Object... pairs) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(pairs[i].toString())).append(':');
            json.append(pairs[i + 1] instanceof Number ? pairs[i + 1].toString() : quote(String.valueOf(pairs[i + 1])));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
