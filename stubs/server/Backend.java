// Stand-in for the app's backend (the PHP service the app reaches at *.example hosts), not the real service:
// a small working replacement written only from this repository's client code. One HTTP server answers every
// path the app calls (android_test/*.php, config.txt, training.php, task_sender, stack_jobs feed, images), keeps
// its state in memory (users, coins, diamonds, opened levels, game results, comments, promo codes, submitted
// tasks, uploads) and reads its content and seed state from the data files in stubs/server/data.
// Requests arrive through Routing (as an HTTP proxy for *.example, so with an absolute URI) or directly.
// Start: Backend.start() (once per class loader); tests call reset() between tests to reload the data files.
package stubs.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    private static Backend instance;
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Path data = Paths.get(System.getProperty("stubs.data", "stubs/server/data"));
    private final HttpServer server;

    // content (data files)
    private Map<String, Object> settings, games, feed;
    private List<Object> courses;
    private long versionCode;
    private Map<String, Object> extraConfig;

    // state
    private final List<User> users = new ArrayList<>();
    private final List<Result> results = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Set<String>> promoUsers = new HashMap<>();
    private int serial;
    private final Set<String> down = new HashSet<>();

    static final class User {
        String uid, email = "", password = "", name = "", lastName = "", createdAt, profilePic = "null";
        String promo = "null", countryName = "null", countryCode = "null", phone = "", fbUid = "", fbPicture = "";
        String proDate;
        int coins, diamonds, status;
        final Map<String, TreeSet<Integer>> opened = new TreeMap<>();
    }

    static final class Result {
        String uid, course, gameId;
        int level, points, mark;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        static Reply json(Object o) { return text(200, "application/json; charset=UTF-8", Backend.json(o)); }

        static Reply text(int status, String type, String s) { return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8)); }
    }

    // ---------------------------------------------------------------- life cycle and test hooks

    /** Starts the server once per class loader (later calls return the running one). Bound on stubs.host (127.0.0.1), free port. */
    public static synchronized Backend start() {
        if (instance != null) return instance;
        Backend[] made = new Backend[1];
        RuntimeException[] failed = new RuntimeException[1];
        // Started from a daemon thread so that the server's dispatcher thread (which inherits it) is a daemon too.
        Thread t = new Thread(() -> {
            try { made[0] = new Backend(); } catch (RuntimeException e) { failed[0] = e; }
        }, "backend-start");
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (failed[0] != null) throw failed[0];
        instance = made[0];
        return instance;
    }

    private Backend() {
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress(host(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "backend");
            th.setDaemon(true);
            return th;
        }));
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    /** Forgets every change and reloads content and seed state from the data files. */
    public synchronized void reset() {
        Map<String, Object> c = load("courses.json");
        courses = list(c.get("courses"));
        versionCode = num(c.get("version_code"));
        extraConfig = map(c.get("extra_config"));
        games = load("games.json");
        settings = load("settings.json");
        feed = load("jobs.json");

        users.clear(); results.clear(); comments.clear(); tasks.clear(); orders.clear();
        uploads.clear(); promoUsers.clear();
        serial = 0;
        down.clear();
        for (Object o : list(load("users.json").get("users"))) {
            Map<String, Object> m = map(o);
            User u = new User();
            u.uid = str(m.get("uid"));
            u.email = str(m.get("email"));
            u.password = str(m.get("password"));
            u.name = str(m.get("name"));
            u.lastName = str(m.get("last_name"));
            u.createdAt = str(m.get("created_at"));
            u.profilePic = str(m.get("profile_pic"));
            u.coins = (int) num(m.get("coins"));
            u.diamonds = (int) num(m.get("diamonds"));
            u.status = (int) num(m.get("status"));
            u.proDate = m.containsKey("pro_days") ? LocalDate.now().plusDays(num(m.get("pro_days"))).toString() : "null";
            u.promo = str(m.get("have_prom_code"));
            u.countryName = str(m.get("country_name"));
            u.countryCode = str(m.get("country_code"));
            u.phone = str(m.get("phone"));
            u.fbUid = str(m.get("fb_uid"));
            for (Map.Entry<String, Object> e : map(m.get("opened")).entrySet())
                for (Object lv : list(e.getValue())) open(u, e.getKey(), (int) num(lv));
            if (!isNull(u.promo)) promoUsers.computeIfAbsent(u.promo.toUpperCase(Locale.ROOT), k -> new HashSet<>()).add(u.uid);
            users.add(u);
        }
        for (Object o : list(load("results.json").get("results"))) {
            Map<String, Object> m = map(o);
            Result r = new Result();
            r.uid = str(m.get("uid"));
            r.course = str(m.get("course"));
            r.level = (int) num(m.get("level"));
            r.gameId = str(m.get("game_id"));
            r.points = (int) num(m.get("points"));
            r.mark = (int) num(m.get("mark"));
            results.add(r);
        }
        for (Object o : list(load("comments.json").get("comments"))) {
            Map<String, Object> m = new LinkedHashMap<>(map(o));
            m.put("level", (int) num(m.get("level")));
            comments.add(m);
        }
    }

    /** Test hook: the user gets plan status 1-3 with pro time from today (settings plan_days), or 0 = free, as a delivered purchase would. */
    public synchronized void makePro(String uid, int status) {
        User u = byUid(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        u.status = status;
        long days = status == 0 ? 0 : num(map(settings.get("plan_days")).get(String.valueOf(status)));
        u.proDate = LocalDate.now().plusDays(days).toString();
    }

    /** Test hook: the path (e.g. "/stack_jobs/getFeed.php") answers 503 until reset(), as a host that is down. */
    public synchronized void down(String path) { down.add(path); }

    /** Test read access: a copy of the stored user (by e-mail or uid), or null. "opened" maps course_name to levels. */
    public synchronized Map<String, Object> user(String emailOrUid) {
        User u = byUid(emailOrUid);
        if (u == null) u = byEmail(emailOrUid);
        if (u == null) return null;
        Map<String, Object> m = obj("uid", u.uid, "email", u.email, "password", u.password, "name", u.name,
                "last_name", u.lastName, "created_at", u.createdAt, "profile_pic", u.profilePic, "coins", u.coins,
                "diamonds", u.diamonds, "status", u.status, "pro_date", u.proDate, "have_prom_code", u.promo,
                "country_name", u.countryName, "country_code", u.countryCode, "phone", u.phone, "fb_uid", u.fbUid,
                "fb_picture", u.fbPicture);
        Map<String, Object> opened = new TreeMap<>();
        u.opened.forEach((k, v) -> opened.put(k, new ArrayList<>(v)));
        m.put("opened", opened);
        return m;
    }

    /** Test read access: every stored game result (uid, course, level, game_id, points, mark). */
    public synchronized List<Map<String, Object>> results() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Result r : results)
            out.add(obj("uid", r.uid, "course", r.course, "level", r.level, "game_id", r.gameId, "points", r.points, "mark", r.mark));
        return out;
    }

    /** Test read access: stored comments (uid, course, level, lang, comment, date). */
    public synchronized List<Map<String, Object>> comments() { return copies(comments); }

    /** Test read access: tasks sent through task_sender/bindex.php. */
    public synchronized List<Map<String, Object>> tasks() { return copies(tasks); }

    /** Test read access: plan orders sent through small1-3.php (plan, order_number, order_id, date). */
    public synchronized List<Map<String, Object>> orders() { return copies(orders); }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start();
        System.out.println("Backend stand-in on " + host() + ":" + b.port()
                + " (use it as an HTTP proxy for the *.example hosts, or call paths directly)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            if (host.contains(":")) host = host.substring(0, host.indexOf(':'));
        }
        String path = uri.getPath() == null ? "/" : uri.getPath();
        String rawQuery = uri.getRawQuery();
        Map<String, String> params = form(rawQuery);
        byte[] in = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (in.length > 0 && (ct == null || ct.contains("urlencoded"))) params.putAll(form(new String(in, StandardCharsets.UTF_8)));
        Reply reply;
        try {
            synchronized (this) {
                reply = route(path, rawQuery, params);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "application/json; charset=UTF-8", json(fail("server error: " + e)));
        }
        StringBuilder log = new StringBuilder("[backend] ").append(method).append(' ').append(host).append(path);
        params.forEach((k, v) -> log.append(' ').append(k).append('=').append(v.length() > 40 ? v.substring(0, 40) + "..." : v));
        System.err.println(log.append(" -> ").append(reply.status).append(' ').append(reply.body.length).append(" bytes"));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static final Pattern TRAINING = Pattern.compile("/codes_from_courses/(eng|arm)/training\\.php");
    private static final Pattern ORDER = Pattern.compile("/android_test/(small[123])\\.php");
    private static final Pattern FLAG = Pattern.compile("/android_test/images/flags/4x3/([A-Za-z]*)\\.svg");

    private Reply route(String path, String rawQuery, Map<String, String> p) {
        if (down.contains(path)) return Reply.text(503, "text/plain; charset=UTF-8", "Service Unavailable");
        switch (path) {
            case "/android_test/login.php": return Reply.json(login(p));
            case "/android_test/register.php": return Reply.json(register(p));
            case "/android_test/mailcheckfor_register.php": return Reply.json(mailCheck(p));
            case "/android_test/free_register.php": return Reply.json(freeRegister(p));
            case "/android_test/updateUser.php": return Reply.json(updateUser(p));
            case "/android_test/uploadpicture.php": return Reply.json(uploadPicture(p, rawQuery));
            case "/android_test/index.php": return Reply.json(index(p));
            case "/android_test/userProgressManager.php": return Reply.json(progress(p));
            case "/android_test/manageDiamonds.php": return diamonds(p);
            case "/android_test/alphabet_game.php": return Reply.json(alphabetGame(p));
            case "/android_test/notepad_game.php": return Reply.json(notepadGame(p));
            case "/android_test/fill_game.php": return Reply.json(fillGame(p));
            case "/android_test/ratings.php": return Reply.json(ratings(p));
            case "/android_test/config.txt": return Reply.text(200, "text/plain; charset=UTF-8", json(config()));
            case "/task_sender/bindex.php": return Reply.json(sendTask(p));
            case "/stack_jobs/getFeed.php": return Reply.text(200, "application/rss+xml; charset=UTF-8", feedXml());
            default: break;
        }
        Matcher m = TRAINING.matcher(path);
        if (m.matches()) return Reply.json(training(m.group(1), p));
        m = ORDER.matcher(path);
        if (m.matches()) return Reply.json(order(m.group(1), p));
        if (path.startsWith("/android_test/tmp/")) {
            byte[] up = uploads.get(path.substring("/android_test/tmp/".length()));
            if (up != null) return new Reply(200, typeOf(path), up);
        }
        Path www = data.resolve("www").toAbsolutePath().normalize();
        Path file = www.resolve(path.substring(1)).normalize();
        if (file.startsWith(www) && Files.isRegularFile(file)) {
            try {
                return new Reply(200, typeOf(path), Files.readAllBytes(file));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        m = FLAG.matcher(path);
        if (m.matches()) {  // a plain grey flag with the code for countries without a flag file
            String code = m.group(1).toUpperCase(Locale.ROOT);
            return Reply.text(200, "image/svg+xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"640\" height=\"480\" viewBox=\"0 0 640 480\">"
                    + "<rect width=\"640\" height=\"480\" fill=\"#cfd8dc\"/><text x=\"320\" y=\"290\" font-size=\"160\" "
                    + "text-anchor=\"middle\" fill=\"#37474f\">" + code + "</text></svg>\n");
        }
        return Reply.text(404, "application/json; charset=UTF-8", json(fail("Not found: " + path)));
    }

    private static String typeOf(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type == null ? "application/octet-stream" : type;
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> login(Map<String, String> p) {
        if (p.containsKey("comment")) return postComment(p);
        if (p.containsKey("unique_id")) {
            User u = byUid(p.get("unique_id"));
            return u == null ? fail("User not found") : obj("error", false, "uid", u.uid, "user", userJson(u));
        }
        String email = p.get("email"), password = p.get("password");
        if (blank(email) || password == null) return fail("Required parameters email or password is missing!");
        User u = byEmail(email);
        if (u == null || u.password.isEmpty() || !u.password.equals(password))
            return fail("Login credentials are wrong. Please try again!");
        return obj("error", false, "uid", u.uid, "user", userJson(u));
    }

    private Map<String, Object> userJson(User u) {
        List<Object> status = new ArrayList<>();
        for (Object o : courses) {
            String name = str(map(o).get("name"));
            status.add(obj("course_name", name, "sum", String.valueOf(total(u.uid, name))));
        }
        return obj("name", u.name, "last_name", u.lastName, "email", u.email, "created_at", u.createdAt,
                "created_at_full", u.createdAt, "profile_pic", u.profilePic, "coins", String.valueOf(u.coins),
                "diamonds", String.valueOf(u.diamonds), "status", String.valueOf(u.status), "pro_date", u.proDate,
                "have_prom_code", u.promo, "time", now("yyyy-MM-dd HH:mm:ss"), "phone", u.phone,
                "country_data", obj("country_name", u.countryName, "country_code", u.countryCode),
                "course_status", status);
    }

    private Map<String, Object> postComment(Map<String, String> p) {
        User u = byUid(p.get("uniq_id"));
        if (u == null) return fail("User not found");
        String text = p.get("comment") == null ? "" : p.get("comment").trim();
        if (text.isEmpty()) return fail("Empty comment");
        Integer level = intOrNull(p.get("level"));
        if (level == null) return fail("Level is missing");
        String course = p.get("cat");
        if (blank(course)) return fail("Course is missing");
        comments.add(obj("uid", u.uid, "course", course, "level", level, "lang", lang(p.get("lng")),
                "comment", text, "date", now("yyyy-MM-dd HH:mm")));
        return obj("error", false);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String fb = p.get("fb_uid");
        if (!blank(fb)) {
            User u = facebookUser(p);
            return obj("uid", u.uid, "error", false, "user", obj("name", u.name, "last_name", u.lastName,
                    "email", u.email, "created_at", u.createdAt));
        }
        String email = p.get("email");
        if (blank(p.get("name")) || blank(email) || blank(p.get("password")))
            return fail("Required parameters (name, email or password) is missing!");
        if (!email.contains("@")) return fail("Invalid e-mail address");
        if (byEmail(email) != null) return fail("User already existed with " + email);
        User u = newUser();
        u.name = p.get("name").trim();
        u.lastName = nz(p.get("last_name")).trim();
        u.email = email.trim();
        u.password = p.get("password");
        u.phone = nz(p.get("phone_num"));
        setCountry(u, p.get("country"));
        users.add(u);
        return obj("error", false, "uid", u.uid, "user", obj("name", u.name, "email", u.email,
                "last_name", u.lastName, "created_at", u.createdAt));
    }

    private Map<String, Object> mailCheck(Map<String, String> p) {
        String email = p.get("email");
        if (blank(email)) return fail("E-mail is missing");
        return byEmail(email) != null ? fail("User already existed with " + email) : obj("error", false);
    }

    private Map<String, Object> freeRegister(Map<String, String> p) {
        if ("true".equals(p.get("other_params"))) {  // Facebook user adds e-mail, phone and country
            User u = byUid(p.get("uid"));
            if (u == null) return fail("User not found");
            Map<String, Object> taken = takeEmail(u, p.get("email"));
            if (taken != null) return taken;
            if (!blank(p.get("phone_num"))) u.phone = p.get("phone_num");
            if (!blank(p.get("country"))) setCountry(u, p.get("country"));
            return obj("error", false, "uid", u.uid, "country", u.countryName);
        }
        String fb = p.get("fb_uid");
        if (blank(fb)) return fail("fb_uid is missing");
        User u = facebookUser(p);
        return obj("error", false, "uid", u.uid, "country", u.countryName);
    }

    /** The account of a Facebook user, made on first sight. */
    private User facebookUser(Map<String, String> p) {
        User u = byFb(p.get("fb_uid"));
        if (u == null) {
            u = newUser();
            u.fbUid = p.get("fb_uid");
            u.name = nz(p.get("name"));
            u.lastName = nz(p.get("last_name"));
            users.add(u);
        }
        return u;
    }

    /** Gives the user this e-mail unless it is blank; the refusal when another user has it. */
    private Map<String, Object> takeEmail(User u, String email) {
        if (blank(email)) return null;
        User other = byEmail(email);
        if (other != null && other != u) return fail("User already existed with " + email);
        u.email = email.trim();
        return null;
    }

    private Map<String, Object> updateUser(Map<String, String> p) {
        User u = byUid(p.get("id"));
        if (u == null) return fail("User not found");
        if (p.containsKey("new_password")) {
            if (!u.password.equals(p.get("old_password"))) return fail("Old password is wrong");
            if (blank(p.get("new_password"))) return fail("New password is empty");
            u.password = p.get("new_password");
            return obj("error", false);
        }
        Map<String, Object> taken = takeEmail(u, p.get("email"));
        if (taken != null) return taken;
        if (!blank(p.get("first_name"))) u.name = p.get("first_name").trim();
        if (!blank(p.get("last_name"))) u.lastName = p.get("last_name").trim();
        return obj("error", false, "user", userJson(u));
    }

    private Map<String, Object> uploadPicture(Map<String, String> p, String rawQuery) {
        if (p.containsKey("fb_img1")) {
            // GET ?fb_img1=<picture URL with & written as ++, not encoded>&fb_uid=<id>: read from the raw query
            int a = rawQuery.indexOf("fb_img1=") + "fb_img1=".length(), b = rawQuery.lastIndexOf("&fb_uid=");
            String picture = rawQuery.substring(a, b > a ? b : rawQuery.length()).replace("++", "&");
            User u = byFb(b > a ? rawQuery.substring(b + "&fb_uid=".length()) : "");
            if (u == null) return fail("User not found");
            u.fbPicture = picture;
            return obj("error", false, "fb_uid", u.fbUid, "picture", picture);
        }
        User u = byUid(p.get("id"));
        if (u == null) return fail("User not found");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(nz(p.get("url")));
        } catch (IllegalArgumentException e) {
            return fail("Picture is not Base64");
        }
        String ext;
        if (img.length > 8 && (img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G') ext = "png";
        else if (img.length > 3 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8) ext = "jpg";
        else return fail("Picture is not a PNG or JPEG image");
        String name = u.uid + "_" + (++serial) + "." + ext;
        uploads.put(name, img);
        u.profilePic = name;
        return obj("error", false, "url", name);
    }

    // ---------------------------------------------------------------- courses, levels, promo codes

    private Map<String, Object> index(Map<String, String> p) {
        if (p.containsKey("uid_promo_code")) return promo(p);
        Map<String, Object> course = courseById(p.get("course_id"));
        if (course == null) return fail("No such course");
        String lang = lang(p.get("lang"));
        List<Object> levels = list(course.get("levels"));
        if (!p.containsKey("level")) {  // row labels of the course's levels
            Map<String, Object> r = obj("error", false, "rows", levels.size());
            for (int i = 0; i < levels.size(); i++)
                r.put("video" + (i + 1), obj("level", String.valueOf(i + 1),
                        "description", str(map(map(levels.get(i)).get("description")).get(lang))));
            return r;
        }
        Integer lv = intOrNull(p.get("level"));
        Map<String, Object> level = level(course, lv == null ? 0 : lv);
        if (level == null) return fail("No such level");
        Map<String, Object> r = obj("error", false, "video_link", str(level.get("video")), "full_code", code(level));
        List<Object> tiles = list(level.get("games"));
        for (int i = 0; i < tiles.size(); i++) {
            List<Object> t = list(tiles.get(i));
            int type = (int) num(t.get(0));
            String id = str(t.get(1));
            // sent as JSON text; the app reads it with getString and parses it again
            r.put("game" + (i + 1), json(obj("type", String.valueOf(type), "game_id", id,
                    "max_points", String.valueOf(maxPoints(type, id, lang)))));
        }
        return r;
    }

    /**
     * Best possible score, from the game's content as the app scores it: notepad 80 per question but 40 for the last,
     * alphabet 60 per letter + 60 s per word, fill game 60 s + 100 per question.
     */
    private int maxPoints(int type, String id, String lang) {
        if (type == 1) {
            Map<String, Object> g = game("notepad", id);
            return g == null ? 0 : 80 * list(g.get("questions")).size() - 40;
        }
        if (type == 4) {
            Object g = map(games.get("fill")).get(id);
            return g == null ? 0 : 160 * list(g).size();
        }
        if (type == 2) {
            List<Object> qs = alphabetQuestions(id, lang);
            int max = 0;
            for (Object q : qs) max += 60 * str(map(q).get("answer")).length() + 60;
            return max;
        }
        return 0;  // mario and quest have no content here
    }

    private Map<String, Object> promo(Map<String, String> p) {
        User u = byUid(p.get("uid_promo_code"));
        if (u == null) return fail("User not found");
        String code = nz(p.get("code")).trim();
        for (Object o : list(settings.get("promo_codes"))) {
            Map<String, Object> c = map(o);
            if (!str(c.get("code")).equalsIgnoreCase(code)) continue;
            Set<String> used = promoUsers.computeIfAbsent(code.toUpperCase(Locale.ROOT), k -> new HashSet<>());
            if (used.contains(u.uid)) return fail("You have already used this promo code");
            if (used.size() >= num(c.get("uses"))) return fail("This promo code is used up");
            used.add(u.uid);
            u.promo = str(c.get("code"));
            return obj("error", false);
        }
        return fail("Wrong promo code");
    }

    private Map<String, Object> config() {
        Map<String, Object> r = obj("version_code", versionCode, "all_courses", courses.size());
        for (Object o : courses) r.put(str(map(o).get("config")), list(map(o).get("levels")).size());
        r.putAll(extraConfig);
        return r;
    }

    private Map<String, Object> training(String lang, Map<String, String> p) {
        String token = p.get("my_token");
        if (!"YOUR_TOKEN".equals(token) && !"YOUR_API_TOKEN".equals(token)) return fail("Invalid token");
        Map<String, Object> course = courseById(p.get("course_id"));
        if (course == null) return fail("No such course");
        Map<String, Object> taskMap = new LinkedHashMap<>();
        Map<String, Object> r = obj("error", false, "lang", lang, "tasks", taskMap);
        List<Object> levels = list(course.get("levels"));
        for (int i = 0; i < levels.size(); i++) {
            Map<String, Object> level = map(levels.get(i));
            if (level.get("tasks") != null) taskMap.put(String.valueOf(i + 1), level.get("tasks"));
            r.put(String.valueOf(i + 1), i + 1 == 5 ? codeInTwo(level) : code(level));
        }
        return r;
    }

    /** The lesson code as one text (data may hold it as a list of parts). */
    private static String code(Map<String, Object> level) {
        Object c = level.get("code");
        if (c instanceof List) return String.join("", list(c).stream().map(Backend::str).toArray(String[]::new));
        return str(c);
    }

    /** Level 5's code is sent as an array of two strings (the app joins them). */
    private static List<Object> codeInTwo(Map<String, Object> level) {
        return list(level.get("code"));
    }

    // ---------------------------------------------------------------- progress, results, coins

    private Object progress(Map<String, String> p) {
        String op = nz(p.get("operation"));
        User u = byUid(p.get("unique_id"));
        String course = p.get("course_name");
        Integer lv = intOrNull(p.get("level"));
        switch (op) {
            case "2": {  // levels the user has opened in a course
                List<Object> out = new ArrayList<>();
                if (u == null || course == null) return out;
                for (int level : u.opened.getOrDefault(course, new TreeSet<>()))
                    out.add(obj("level", String.valueOf(level), "mark", String.valueOf(levelMark(u.uid, course, level)),
                            "task", String.valueOf(taskCount(u.uid, course, level))));
                return out;
            }
            case "4": {  // the level's four tiles (best result each) and its comments in the language
                Map<String, Object> level = level(courseByName(course), lv == null ? 0 : lv);
                List<Object> tiles = level == null ? Collections.emptyList() : list(level.get("games"));
                Map<String, Object> r = obj("error", false, "count", String.valueOf(tiles.size()));
                for (int i = 0; i < tiles.size(); i++) {
                    String gid = str(list(tiles.get(i)).get(1));
                    Result best = u == null ? null : result(u.uid, course, lv, gid);
                    r.put("game" + (i + 1), obj("game_id", gid, "points", String.valueOf(best == null ? 0 : best.points),
                            "mark", String.valueOf(best == null ? 0 : best.mark)));
                }
                String lang = lang(p.get("lang"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : comments) {
                    if (!str(c.get("course")).equals(course) || lv == null || num(c.get("level")) != lv
                            || !lang.equals(c.get("lang"))) continue;
                    User a = byUid(str(c.get("uid")));
                    list.add(obj("comment", c.get("comment"), "data", c.get("date"),
                            "name", a == null ? "" : a.name, "last_name", a == null ? "" : a.lastName));
                }
                r.put("res_comment", list);
                return r;
            }
            case "5": {  // a finished game: keep the best points and mark, earn the improvement as coins
                if (u == null) return fail("User not found");
                String gid = p.get("game_id");
                Integer points = intOrNull(p.get("points")), mark = intOrNull(p.get("mark"));
                if (blank(course) || lv == null || blank(gid) || isNull(gid) || points == null || mark == null)
                    return fail("Missing or wrong parameters");
                Result r = result(u.uid, course, lv, gid);
                if (r == null) {
                    r = new Result();
                    r.uid = u.uid; r.course = course; r.level = lv; r.gameId = gid;
                    results.add(r);
                }
                int gained = Math.max(0, points - r.points);
                r.points = Math.max(r.points, points);
                r.mark = Math.max(r.mark, Math.max(0, Math.min(3, mark)));
                u.coins += gained;
                return obj("error", false, "rank", String.valueOf(rank(u.uid, course)), "points", String.valueOf(r.points),
                        "coins", String.valueOf(u.coins));
            }
            case "get_coins": {  // price of a level of a course
                Map<String, Object> level = level(courseById(p.get("course_id")), lv == null ? 0 : lv);
                if (level == null) return obj("error", true, "error_msg", "No such level", "coins", "0");
                return obj("error", false, "coins", String.valueOf(num(level.get("price"))));
            }
            case "get_info_previous_levels": {  // a course's first level may be opened once the previous course is begun
                if (u == null) return fail("User not found");
                Map<String, Object> c = courseById(p.get("course_id"));
                if (c == null) return fail("No such course");
                long id = num(c.get("id"));
                Map<String, Object> prev = courseById(String.valueOf(id - 1));
                if (prev == null || !u.opened.getOrDefault(str(prev.get("name")), new TreeSet<>()).isEmpty())
                    return obj("error", false);
                return fail("Open a level of " + str(prev.get("name")) + " first");
            }
            case "unlock_first_level": {  // the first level of the first course, paid with coins (no course is sent)
                if (u == null) return obj("error", "true", "error_msg", "User not found", "coins", "0");
                Map<String, Object> first = map(courses.get(0));
                String name = str(first.get("name"));
                if (isOpen(u, name, 1)) return obj("error", "false", "coins", String.valueOf(u.coins));
                int price = (int) num(level(first, 1).get("price"));
                if (u.coins < price) return obj("error", "true", "error_msg", "Not enough coins", "coins", String.valueOf(u.coins));
                u.coins -= price;
                open(u, name, 1);
                return obj("error", "false", "coins", String.valueOf(u.coins));
            }
            default:
                return fail("Unknown operation " + op);
        }
    }

    private Reply diamonds(Map<String, String> p) {
        String op = nz(p.get("operation"));
        User u = byUid(p.get("user_id"));
        switch (op) {
            case "9":  // balance as a JSON string, e.g. "12"
                return Reply.json(u == null ? "0" : String.valueOf(u.diamonds));
            case "8": {  // one hint
                if (u == null) return Reply.json("0");
                int price = (int) num(settings.get("hint_price"));
                if (u.diamonds < price) return Reply.json("comes_zero");
                u.diamonds -= price;
                return Reply.json(String.valueOf(u.diamonds));
            }
            default:
                break;
        }
        if (u == null) return Reply.json(fail("User not found"));
        Integer count = intOrNull(p.get("count"));
        switch (op) {
            case "7":  // watched a rewarded video
                u.diamonds += (int) num(settings.get("video_bonus"));
                return Reply.json(obj("error", false, "diamonds", u.diamonds));
            case "buy_diamonds":
                if (count == null || count < 0) return Reply.json(fail("Wrong count"));
                u.diamonds += count;
                return Reply.json(obj("error", false, "diamonds", u.diamonds));
            case "0":  // open a level with diamonds: the count the app showed
            case "pay_with_coins": {  // open a level with coins: the level's price
                String course = p.get("course_name");
                Integer lv = intOrNull(p.get("level"));
                Map<String, Object> level = level(courseByName(course), lv == null ? 0 : lv);
                Map<String, Object> r;
                if (level == null) r = fail("No such level");
                else if (lv > 1 && !isOpen(u, course, lv - 1)) r = fail("Open level " + (lv - 1) + " first");
                else if (isOpen(u, course, lv)) r = obj("error", false);
                else if (op.equals("0")) {
                    if (count == null || count < 0) r = fail("Wrong count");
                    else if (u.diamonds < count) r = fail("Not enough diamonds");
                    else { u.diamonds -= count; open(u, course, lv); r = obj("error", false); }
                } else {
                    int price = (int) num(level.get("price"));
                    if (u.coins < price) r = fail("Not enough coins");
                    else { u.coins -= price; open(u, course, lv); r = obj("error", false); }
                }
                r.put("diamonds", u.diamonds);
                r.put("coins", String.valueOf(u.coins));
                return Reply.json(r);
            }
            default:
                return Reply.json(fail("Unknown operation " + op));
        }
    }

    // ---------------------------------------------------------------- games

    private Map<String, Object> alphabetGame(Map<String, String> p) {
        if (game("alphabet", p.get("game_id")) == null) return fail("No such game");
        List<Object> qs = alphabetQuestions(p.get("game_id"), lang(p.get("lang")));
        Map<String, Object> r = obj("error", false, "count", String.valueOf(qs.size()));
        for (int i = 0; i < qs.size(); i++) {
            Map<String, Object> q = map(qs.get(i));
            r.put("ans" + (i + 1), obj("answer", q.get("answer"), "question", q.get("question"), "startAt", str(q.get("startAt"))));
        }
        return r;
    }

    private List<Object> alphabetQuestions(String id, String lang) {
        Map<String, Object> g = game("alphabet", id);
        if (g == null) return Collections.emptyList();
        return list(g.containsKey(lang) ? g.get(lang) : g.get("eng"));
    }

    private Map<String, Object> notepadGame(Map<String, String> p) {
        Map<String, Object> g = game("notepad", p.get("game_id"));
        if (g == null) return fail("No such game");
        List<Object> qs = list(g.get("questions"));
        Map<String, Object> r = obj("error", false, "header", g.get("header"), "footer", g.get("footer"),
                "count", String.valueOf(qs.size()));
        for (int i = 0; i < qs.size(); i++) {
            Map<String, Object> q = map(qs.get(i));
            Map<String, Object> a = new LinkedHashMap<>();
            List<Object> choices = list(q.get("choices"));
            for (int k = 0; k < choices.size(); k++) {
                List<Object> c = list(choices.get(k));
                a.put("a" + (k + 1), obj("text", c.get(0), "type", num(c.get(1))));
            }
            a.put("tab", String.valueOf(num(q.get("tab"))));
            a.put("enter", String.valueOf(num(q.get("enter"))));
            a.put("true_id", String.valueOf(num(q.get("true"))));
            a.put("id", String.valueOf(i + 1));
            r.put("ans" + (i + 1), a);
        }
        return r;
    }

    private Map<String, Object> fillGame(Map<String, String> p) {
        Object g = map(games.get("fill")).get(nz(p.get("fill_game_id")));
        if (g == null) return obj("fill_game", obj("error", true, "error_msg", "No such game"));
        return obj("fill_game", obj("error", false, "game", g));
    }

    private Map<String, Object> game(String kind, String id) {
        Object g = map(games.get(kind)).get(nz(id));
        return g == null ? null : map(g);
    }

    // ---------------------------------------------------------------- ratings

    private Map<String, Object> ratings(Map<String, String> p) {
        String course = blank(p.get("course_name")) ? null : p.get("course_name");
        String country;
        if (p.containsKey("unique_id")) {  // the user's own country
            User u = byUid(p.get("unique_id"));
            country = u == null ? null : u.countryName;
        } else {
            country = p.get("country_name");
        }
        List<Object[]> rows = new ArrayList<>();
        for (User u : users) {
            if (country != null && !country.trim().equalsIgnoreCase(u.countryName)) continue;
            int sum = total(u.uid, course);
            if (sum > 0) rows.add(new Object[]{u, sum});
        }
        rows.sort((a, b) -> (int) b[1] != (int) a[1] ? (int) b[1] - (int) a[1]
                : ((User) a[0]).name.compareTo(((User) b[0]).name));
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < 50; i++) {
            User u = (User) rows.get(i)[0];
            top.add(obj("id", String.valueOf(i + 1), "name", u.name, "last_name", u.lastName, "picture", u.profilePic,
                    "country_name", u.countryName, "country_code", u.countryCode,
                    "sum_points", String.valueOf(rows.get(i)[1])));
        }
        return obj("error", false, "top_rating", top);
    }

    /** Sum of the user's best points in a course (all courses when course is null). */
    private int total(String uid, String course) {
        int sum = 0;
        for (Result r : results)
            if (r.uid.equals(uid) && (course == null || r.course.equals(course))) sum += r.points;
        return sum;
    }

    /** 1 + the number of users with more points in the course. */
    private int rank(String uid, String course) {
        int mine = total(uid, course), rank = 1;
        for (User u : users) if (!u.uid.equals(uid) && total(u.uid, course) > mine) rank++;
        return rank;
    }

    private Result result(String uid, String course, Integer level, String gameId) {
        for (Result r : results)
            if (r.uid.equals(uid) && r.course.equals(course) && level != null && r.level == level && r.gameId.equals(gameId)) return r;
        return null;
    }

    private int levelMark(String uid, String course, int level) {
        int mark = 0;
        for (Result r : results)
            if (r.uid.equals(uid) && r.course.equals(course) && r.level == level) mark = Math.max(mark, r.mark);
        return mark;
    }

    private int taskCount(String uid, String course, int level) {
        int n = 0;
        for (Map<String, Object> t : tasks)
            if (uid.equals(t.get("uid")) && course.equals(t.get("course_name")) && Integer.valueOf(level).equals(t.get("level"))) n++;
        return n;
    }

    // ---------------------------------------------------------------- tasks, orders, feed

    private Map<String, Object> sendTask(Map<String, String> p) {
        if (!"YOUR_TASK_TOKEN".equals(p.get("tasktoken"))) return obj("OK", false, "error_msg", "Invalid token");
        User u = byUid(p.get("user_id"));
        if (u == null) return obj("OK", false, "error_msg", "User not found");
        if (blank(p.get("task_code"))) return obj("OK", false, "error_msg", "The code is empty");
        Integer level = intOrNull(p.get("level"));
        tasks.add(obj("uid", u.uid, "user_name", nz(p.get("user_name")), "course_name", nz(p.get("course_name")),
                "level", level == null ? 0 : level, "task_id", nz(p.get("task_id")), "task_code", p.get("task_code"),
                "date", now("yyyy-MM-dd HH:mm")));
        return obj("OK", true);
    }

    private Map<String, Object> order(String plan, Map<String, String> p) {
        // recorded only: a plan is given by a delivered purchase (the test hook makePro), not by this request
        orders.add(obj("plan", plan, "order_number", nz(p.get("orderNumber")).replace("\"", ""),
                "order_id", nz(p.get("orderId")).replace("\"", ""), "date", now("yyyy-MM-dd HH:mm")));
        return obj("error", false);
    }

    private String feedXml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
                // no channel-level title or description: the app's reader keeps the last title/description it met
                .append("<rss version=\"2.0\" xmlns:a10=\"http://www.w3.org/2005/Atom\"><channel>\n");
        for (Object o : list(feed.get("jobs"))) {
            Map<String, Object> j = map(o);
            x.append("<item><a10:author><a10:name>").append(xml(str(j.get("author")))).append("</a10:name></a10:author>")
                    .append("<title>").append(xml(str(j.get("title")))).append("</title>")
                    .append("<description>").append(xml(str(j.get("description")))).append("</description>")
                    .append("<a10:updated>").append(xml(str(j.get("updated")))).append("</a10:updated>")
                    .append("<location>").append(xml(str(j.get("location")))).append("</location></item>\n");
        }
        return x.append("</channel></rss>\n").toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- users

    private User newUser() {
        User u = new User();
        do {
            u.uid = String.format("%011x%02x", System.currentTimeMillis(), (++serial) & 0xff);
        } while (byUid(u.uid) != null);
        u.createdAt = now("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> start = map(settings.get("new_user"));
        u.coins = (int) num(start.get("coins"));
        u.diamonds = (int) num(start.get("diamonds"));
        u.proDate = "null";  // no package bought yet
        return u;
    }

    private void setCountry(User u, String name) {
        if (blank(name)) return;
        u.countryName = name.trim();
        String code = null;
        for (String iso : Locale.getISOCountries())
            if (new Locale("", iso).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(u.countryName)) code = iso;
        u.countryCode = code == null ? "null" : code;
    }

    private User byUid(String uid) {
        if (blank(uid)) return null;
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    private User byEmail(String email) {
        if (blank(email)) return null;
        for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private User byFb(String fb) {
        if (blank(fb)) return null;
        for (User u : users) if (u.fbUid.equals(fb)) return u;
        return null;
    }

    private static void open(User u, String course, int level) {
        u.opened.computeIfAbsent(course, k -> new TreeSet<>()).add(level);
    }

    private static boolean isOpen(User u, String course, int level) {
        TreeSet<Integer> s = u.opened.get(course);
        return s != null && s.contains(level);
    }

    private Map<String, Object> courseById(String id) {
        for (Object o : courses) if (String.valueOf(num(map(o).get("id"))).equals(nz(id).trim())) return map(o);
        return null;
    }

    private Map<String, Object> courseByName(String name) {
        for (Object o : courses) if (str(map(o).get("name")).equals(name)) return map(o);
        return null;
    }

    private static Map<String, Object> level(Map<String, Object> course, int level) {
        if (course == null) return null;
        List<Object> levels = list(course.get("levels"));
        return level >= 1 && level <= levels.size() ? map(levels.get(level - 1)) : null;
    }

    // ---------------------------------------------------------------- small helpers

    private Map<String, Object> load(String file) {
        try {
            return map(JSON.readValue(data.resolve(file).toFile(), Object.class));
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in backend data " + data.resolve(file).toAbsolutePath(), e);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                m.put(k, v);  // not decodable (e.g. a bare %): keep the raw text
            }
        }
        return m;
    }

    /** The address the stand-ins listen on: the stubs.host setting, this machine by default. */
    static String host() { return System.getProperty("stubs.host", "127.0.0.1"); }

    static String json(Object o) {
        try {
            return JSON.writeValueAsString(o);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> fail(String msg) { return obj("error", true, "error_msg", msg); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) out.add(new LinkedHashMap<>(m));
        return out;
    }

    private static String str(Object o) { return o == null ? "null" : o.toString(); }

    private static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return o == null ? 0 : Long.parseLong(o.toString().trim());
    }

    private static Integer intOrNull(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String nz(String s) { return s == null ? "" : s; }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean isNull(String s) { return s == null || s.equalsIgnoreCase("null"); }

    private static String lang(String s) { return "arm".equals(s) ? "arm" : "eng"; }

    private static String now(String pattern) { return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date()); }
}
