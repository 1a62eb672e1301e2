/*
 * Stand-in backend server for local runs and tests: not the real service; this file loads the data
 * files and keeps the in-memory state (accounts, profiles, sessions, subscriptions, purchases), and
 * holds the rules the answers are computed by: tokens, entitlements, schedules and event times.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class Store {
    static final class Account {
        int id, maxDevices, version;
        String email, password, first, last, language, country, pin, token, address, gender, birth, resetToken, duid;
        boolean anonymous, trialUsed;
        JsonObject social = new JsonObject();
        final List<Profile> profiles = new ArrayList<>();
        final List<Sub> subs = new ArrayList<>();
        final List<Buy> buys = new ArrayList<>();
    }

    static final class Profile {
        int id, ageRating;
        boolean master;
        String name, email, avatar, image, token, password;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final Set<Long> favouriteProgrammes = new LinkedHashSet<>(); // guide programme ids
        final Map<Integer, long[]> bookmarks = new LinkedHashMap<>(); // asset -> {position, time saved}
        final Map<Integer, Integer> ratings = new HashMap<>();
    }

    static final class Session {
        String token, duid, ip, device;
        Account acc;
        Profile profile;
        long used, expires;
        boolean limited;
    }

    static final class Sub {
        String id, plan, status, gateway, purchaseId;
        long start, end;
    }

    static final class Buy {
        String type;
        int asset;
        long date, expires;
    }

    record Auth(Account acc, Profile profile, Session session) {}

    final JsonObject apps, config, strings;
    final Map<Integer, JsonObject> assets = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    /** Live event statuses set by the broadcaster (tests), ahead of the clock's. */
    final Map<Integer, String> eventStatuses = new HashMap<>();
    final long started = now() / 60 * 60;
    private final String secret = token("k");
    private int nextId = 1000;
    int version = 1;

    Store() {
        apps = read("apps.json");
        config = read("config.json");
        strings = read("strings.json");
        for (JsonElement e : read("catalog.json").getAsJsonArray("assets")) {
            assets.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : read("accounts.json").getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account acc = newAccount(str(a, "email", null), str(a, "password", null), str(a, "first_name", ""));
            acc.id = a.get("id").getAsInt();
            acc.last = str(a, "last_name", "");
            acc.language = str(a, "language", null);
            acc.country = str(a, "country", null);
            acc.pin = str(a, "pin", null);
            acc.maxDevices = (int) num(a, "max_devices", 3);
            acc.social = a.getAsJsonObject("social");
            acc.profiles.clear();
            for (JsonElement pe : a.getAsJsonArray("profiles")) {
                JsonObject p = pe.getAsJsonObject();
                Profile pr = addProfile(acc, str(p, "name", ""), str(p, "avatar", null));
                pr.id = p.get("id").getAsInt();
                pr.master = num(p, "master", 0) == 1;
                pr.ageRating = (int) num(p, "age_rating", 0);
            }
            for (JsonElement se : a.getAsJsonArray("subscriptions")) {
                JsonObject s = se.getAsJsonObject();
                Sub sub = addSub(acc, str(s, "plan_id", null), "active", str(s, "gateway", "stripe"));
                sub.start = now() - num(s, "days_used", 0) * 86400;
                sub.end = now() + num(s, "days_left", 30) * 86400;
            }
            accounts.put(acc.id, acc);
        }
    }

    // ---------------------------------------------------------------- loading and small helpers

    /** A data file from -Dstub.data (default stubs/server/data), else from the class path. */
    static JsonObject read(String name) {
        File f = new File(System.getProperty("stub.data", "stubs/server/data"), name);
        try {
            if (f.isFile()) return JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
            for (String p : new String[]{"/stubs/server/data/", "/data/", "/stubserver/data/", "/"}) {
                InputStream in = Store.class.getResourceAsStream(p + name);
                if (in != null) try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(rd).getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("Stand-in server data file not found: " + f.getAbsolutePath());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String iso(long sec) {
        return Instant.ofEpochSecond(sec).toString().replace("Z", "+0000");
    }

    static String str(JsonObject o, String k, String def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static long num(JsonObject o, String k, long def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : def;
    }

    static long num(String s, long def) {
        try {
            return s == null ? def : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String token(String prefix) {
        byte[] b = new byte[12];
        new SecureRandom().nextBytes(b);
        StringBuilder s = new StringBuilder(prefix);
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Picks the language's entry from a {"en": …, "fr": …} object; plain values stay as they are. */
    static String loc(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        if (o.has(lang)) return o.get(lang).getAsString();
        return o.has("en") ? o.get("en").getAsString() : o.entrySet().iterator().next().getValue().getAsString();
    }

    JsonObject language(String code) {
        for (JsonElement e : config.getAsJsonArray("languages")) {
            if (str(e.getAsJsonObject(), "code", "").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject appForPath(String path) {
        JsonObject best = null;
        for (JsonElement e : apps.getAsJsonArray("apps")) {
            String p = str(e.getAsJsonObject(), "path", "");
            if (path.startsWith(p) && (best == null || p.length() > str(best, "path", "").length())) best = e.getAsJsonObject();
        }
        return best;
    }

    JsonObject byId(String list, Object id) {
        for (JsonElement e : config.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id", "").equals(String.valueOf(id)) || str(o, "slug", "-").equals(String.valueOf(id))) return o;
        }
        return null;
    }

    String sign(String asset, String stream, String exp) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((secret + asset + "/" + stream + "/" + exp).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 8; i++) s.append(String.format("%02x", d[i]));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accounts and tokens

    Account newAccount(String email, String password, String name) {
        Account a = new Account();
        a.id = ++nextId;
        a.email = email;
        a.password = password;
        a.first = name;
        a.last = "";
        a.maxDevices = 3;
        a.token = token("acc");
        addProfile(a, name, "fox").master = true;
        return a;
    }

    Profile addProfile(Account a, String name, String avatar) {
        Profile p = new Profile();
        p.id = ++nextId;
        p.name = name;
        p.avatar = avatar;
        p.token = token("prf");
        a.profiles.add(p);
        return p;
    }

    Sub addSub(Account a, String plan, String status, String gateway) {
        Sub s = new Sub();
        s.id = String.valueOf(++nextId);
        s.plan = plan;
        s.status = status;
        s.gateway = gateway;
        s.start = now();
        a.subs.add(s);
        return s;
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email != null && a.email.equalsIgnoreCase(email == null ? "" : email.trim())) return a;
        return null;
    }

    static Profile master(Account a) {
        for (Profile p : a.profiles) if (p.master) return p;
        return a.profiles.get(0);
    }

    Session newSession(Account acc, String duid, Req r, boolean limited) {
        Session s = new Session();
        s.token = token("tok");
        s.acc = acc;
        s.profile = master(acc);
        s.duid = duid;
        s.ip = r.ip;
        s.device = r.p("device_type") != null ? r.p("device_type") : "android";
        s.used = now();
        s.expires = now() + num(config, "session_days", 30) * 86400;
        s.limited = limited;
        sessions.put(s.token, s);
        return s;
    }

    List<Session> liveSessions(Account acc) {
        List<Session> l = new ArrayList<>();
        for (Session s : sessions.values()) if (s.acc == acc && !s.limited && s.expires > now()) l.add(s);
        return l;
    }

    /** The signed-in caller, from "Authorization: Bearer …"; 401 when missing or unknown. */
    Auth auth(Req r, boolean allowLimited) {
        Auth a = optionalAuth(r);
        if (a == null) throw new Fail(401, "unauthorized", "A valid token is required");
        if (a.session != null && a.session.limited && !allowLimited) throw new Fail(401, "unauthorized", "Sign in again to use this");
        return a;
    }

    /** The caller if a token is given; a token that is given but unknown is refused. */
    Auth optionalAuth(Req r) {
        String h = r.header("Authorization");
        if (h == null || h.isBlank()) return null;
        String t = h.trim().startsWith("Bearer ") ? h.trim().substring(7).trim() : h.trim();
        Session s = sessions.get(t);
        if (s != null && s.expires < now()) {
            sessions.remove(t);
            s = null;
        }
        if (s != null) {
            s.used = now();
            s.ip = r.ip;
            return new Auth(s.acc, s.profile, s);
        }
        for (Account a : accounts.values()) {
            for (Profile p : a.profiles) if (t.equals(p.token) && !liveSessions(a).isEmpty()) return new Auth(a, p, null);
        }
        throw new Fail(401, "invalid_token", "Invalid or expired token");
    }

    /** The profile a path token names: the account token, a profile token or id, or a session token. */
    Profile target(Auth au, String tok) {
        if (tok == null || tok.equals(au.acc.token) || tok.equals(String.valueOf(au.acc.id))) return au.profile;
        for (Profile p : au.acc.profiles) if (tok.equals(p.token) || tok.equals(String.valueOf(p.id))) return p;
        Session s = sessions.get(tok);
        if (s != null && s.acc == au.acc) return s.profile;
        throw new Fail(403, "forbidden", "The token in the path does not belong to this account");
    }

    /** A profile named by a profile_token header, when its account is signed in somewhere. */
    Profile profileByToken(String tok) {
        if (tok == null) return null;
        Session s = sessions.get(tok);
        if (s != null) return s.profile;
        for (Account a : accounts.values()) {
            for (Profile p : a.profiles) if (tok.equals(p.token) && !liveSessions(a).isEmpty()) return p;
        }
        return null;
    }

    // ---------------------------------------------------------------- catalog rules

    JsonObject asset(int id) {
        return assets.get(id);
    }

    /** The asset itself, or the one a stream id (asset id × 10 + n) belongs to. */
    JsonObject assetOrStream(int id) {
        JsonObject a = assets.get(id);
        return a != null ? a : assets.get(id / 10);
    }

    static String type(JsonObject a) {
        return str(a, "type", "");
    }

    JsonObject parent(JsonObject a) {
        if (a.has("season")) return asset(a.get("season").getAsInt());
        if (a.has("series")) return asset(a.get("series").getAsInt());
        return null;
    }

    /** The asset whose products apply: its own, else its season's or series'. */
    JsonObject owner(JsonObject a) {
        for (JsonObject x = a; x != null; x = parent(x)) if (x.has("products")) return x;
        return a;
    }

    List<JsonObject> children(int parentId, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : assets.values()) if (num(a, key, -1) == parentId) l.add(a);
        l.sort((x, y) -> Long.compare(num(x, "number", 0), num(y, "number", 0)));
        return l;
    }

    static boolean active(Sub s) {
        return s.end > now() && (s.status.equals("active") || s.status.equals("trial") || s.status.equals("pending_cancelation"));
    }

    static String subStatus(Sub s) {
        return !s.status.equals("canceled") && s.end <= now() ? "expired" : s.status;
    }

    /** What entitles the account to the asset: free products, an active plan, a purchase or rental. */
    JsonArray entitlements(Account acc, JsonObject asset) {
        JsonObject own = owner(asset), pr = own.getAsJsonObject("products");
        JsonArray out = new JsonArray();
        if (pr == null) return out;
        if (pr.has("free")) out.add(StubServer.o("entitlement_type", "free", "purchase_date", null, "expiration_date", null));
        if (acc == null) return out;
        if (pr.has("svod")) {
            for (JsonElement plan : pr.getAsJsonArray("svod")) {
                for (Sub s : acc.subs) {
                    if (active(s) && s.plan.equals(plan.getAsString())) {
                        out.add(StubServer.o("entitlement_type", "svod", "purchase_date", iso(s.start), "expiration_date", iso(s.end)));
                    }
                }
            }
        }
        for (Buy b : acc.buys) {
            if (b.asset == own.get("id").getAsInt() && b.expires > now()) {
                out.add(StubServer.o("entitlement_type", b.type, "purchase_date", iso(b.date),
                        "expiration_date", b.expires == Long.MAX_VALUE ? null : iso(b.expires)));
            }
        }
        return out;
    }

    /** Live events: start and end in epoch seconds, counted from the server's start. */
    long[] eventTimes(JsonObject e) {
        long start = started + num(e, "start_min", 0) * 60;
        return new long[]{start, start + num(e, "length", 3600)};
    }

    String eventStatus(JsonObject e) {
        String set = eventStatuses.get(e.get("id").getAsInt());
        if (set != null) return set;
        long[] t = eventTimes(e);
        long n = now();
        return n < t[0] ? "waiting" : n < t[1] ? "available" : n < t[1] + 300 ? "processing_vod" : "finished";
    }

    /** For the media playlist: {length in seconds, or start time for live; 1 if live}. */
    long[] mediaSpan(String assetId, String streamId) {
        JsonObject a = asset((int) num(assetId, 0));
        if (a == null) throw new Fail(404, "not_found", "No such asset");
        if (streamId.endsWith("2")) return new long[]{120, 0};
        if (type(a).equals("channels")) return new long[]{started, 1};
        if (type(a).equals("events")) {
            long[] t = eventTimes(a);
            return eventStatus(a).equals("available") ? new long[]{t[0], 1} : new long[]{t[1] - t[0], 0};
        }
        return new long[]{num(a, "length", 600), 0};
    }

    /**
     * A channel's programmes overlapping [from, to): its programme list repeats without gaps,
     * shifted per channel, so every day has its own line-up relative to now.
     */
    List<JsonObject> programmes(JsonObject ch, long from, long to) {
        JsonArray list = ch.getAsJsonArray("programmes");
        List<JsonObject> out = new ArrayList<>();
        if (list == null || list.isEmpty()) return out;
        long cycle = 0;
        for (JsonElement p : list) cycle += p.getAsJsonArray().get(1).getAsLong() * 60;
        int id = ch.get("id").getAsInt();
        long anchor = id * 420L;
        long t = from - Math.floorMod(from - anchor, cycle);
        while (t < to) {
            for (JsonElement pe : list) {
                JsonArray p = pe.getAsJsonArray();
                long end = t + p.get(1).getAsLong() * 60;
                if (end > from && t < to) {
                    String name = p.get(0).getAsString();
                    out.add(StubServer.o("id", id * 100_000L + t / 60 % 100_000, "channel_id", id, "name", name,
                            "slug", name.toLowerCase().replaceAll("[^a-z0-9]+", "-"), "type", "programs",
                            "short_description", name + " on " + str(ch, "name", ""),
                            "description", name + ", " + (end - t) / 60 + " minutes on " + str(ch, "name", "") + ".",
                            "start_time", t, "end_time", end, "rating", 0, "age_rating", new JsonArray(), "empty_slot", 0));
                }
                t = end;
            }
        }
        return out;
    }

    /** The programme with this id (channel id × 100 000 + start minute % 100 000, the start within 50 000 minutes of now), or null. */
    JsonObject programme(long id) {
        JsonObject ch = asset((int) (id / 100_000));
        long m = now() / 60 - 50_000, t = (m + Math.floorMod(id - m, 100_000L)) * 60;
        if (ch != null) for (JsonObject p : programmes(ch, t, t + 1)) if (num(p, "id", 0) == id) return p;
        return null;
    }
}
