/*
 * Stand-in backend server for local runs and tests: not the real service; this file answers the
 * CRM calls (sign-in, register, sessions, profiles, account details, favourites, bookmarks,
 * ratings, language, parental PIN and age rating, plans, subscriptions, purchases, entitlements),
 * reading and changing the in-memory state. Payments it cannot verify are refused.
 */
package stubserver;

import static stubserver.Store.iso;
import static stubserver.Store.num;
import static stubserver.Store.str;
import static stubserver.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import stubserver.Store.Account;
import stubserver.Store.Auth;
import stubserver.Store.Buy;
import stubserver.Store.Profile;
import stubserver.Store.Session;
import stubserver.Store.Sub;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class Crm {
    private final StubServer server;
    private final Store st;
    private final Cms cms;

    Crm(StubServer server) {
        this.server = server;
        this.st = server.store;
        this.cms = new Cms(server);
    }

    void routes() {
        server.on("GET", "profile_avatars", this::avatars);
        server.on("POST", "account/anonymous_login", this::anonymous);
        server.on("POST", "account/login", this::login);
        server.on("POST", "oauth/token", this::login);
        server.on("POST", "account/social_login", this::social);
        server.on("POST", "account/register", this::register);
        server.on("GET|PUT", "account/resetpassword", this::resetPassword);
        server.on("GET", "subscriptions", this::plans);
        server.on("POST", "notifications/register_token", r -> {
            Auth au = st.auth(r, false);
            st.pushTokens.put(r.p("device_token"), au.acc().email);
            return null;
        });
        server.on("DELETE", "account/{t}/logout", this::logout);
        server.on("POST", "account/{t}/refresh", this::refresh);
        server.on("GET|PUT", "account/{t}", this::account);
        server.on("PUT", "account/{t}/password", this::password);
        server.on("GET|POST|DELETE", "account/{t}/profiles", this::profiles);
        server.on("POST", "account/{t}/forget_user", this::forget);
        server.on("GET", "account/{t}/favourites", r -> list(r, "favourites"));
        server.on("GET", "account/{t}/bookmarks", r -> list(r, "bookmarks"));
        server.on("GET", "account/{t}/purchased", r -> list(r, "purchased"));
        server.on("GET", "account/{t}/rented", r -> list(r, "rented"));
        server.on("GET|POST|DELETE", "account/{t}/favourites/{id}", this::favourite);
        server.on("GET|POST", "account/{t}/bookmarks/{id}", this::bookmark);
        server.on("GET|POST", "account/{t}/rate/{id}", this::rate);
        server.on("PUT", "account/{t}/parental_control", this::parentalControl);
        server.on("PUT", "account/{t}/language", this::language);
        server.on("PUT|POST", "account/{t}/norvaren", this::pin);
        server.on("PUT", "account/{t}/recover_norvaren", r -> {
            Account a = st.auth(r, false).acc();
            String e = a.email == null ? "" : a.email;
            return ok("pin_sent", "Your PIN was sent to " + (e.length() > 2 ? e.charAt(0) + "***" + e.substring(e.indexOf('@')) : e));
        });
        server.on("POST", "account/{t}/purchase", this::purchase);
        server.on("GET|POST|DELETE", "account/{t}/subscriptions", this::subscriptions);
        server.on("GET", "account/{t}/subscriptions/{filter}", this::subscriptions);
        server.on("POST", "account/{t}/renew_subscription", r -> {
            st.auth(r, false);
            throw refusal(r.p("payment_gateway"), r.p("subscription_purchase_id"));
        });
        server.on("GET", "account/{t}/entitlements/{id}", r -> {
            Auth au = st.auth(r, false);
            st.target(au, r.v("t"));
            return o("data", st.entitlements(au.acc(), asset(r.v("id"))));
        });
        server.on("GET", "account/{t}/asset_info/{id}", this::assetInfo);
        server.on("GET", "account/{t}/episodes_info/{season}", this::episodesInfo);
        server.on("GET", "account/{t}/live_sessions", this::liveSessions);
        server.on("GET", "account/{t}/stripe/customer_id", r -> {
            Auth au = st.auth(r, false);
            return o("data", o("payment_gateway", "stripe", "stripe_key", str(st.config, "stripe_key", ""), "customer_id", "cus_standin" + au.acc().id));
        });
    }

    private static JsonObject ok(String code, String description) {
        return o("success", "1", "code", code, "description", description);
    }

    private JsonObject asset(String id) {
        JsonObject a = st.assetOrStream((int) num(id, -1));
        if (a == null) throw new Fail(404, "not_found", "No asset " + id);
        return a;
    }

    private Profile me(Req r, Auth au) {
        return st.target(au, r.v("t"));
    }

    private Object avatars(Req r) {
        List<String> all = new ArrayList<>();
        st.config.getAsJsonArray("avatars").forEach(e -> all.add(e.getAsString()));
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 20));
        JsonArray out = new JsonArray();
        for (String n : Cms.slice(all, page, limit)) out.add(o("url", r.base + "images/avatars/" + n + ".png", "name", n));
        return o("data", out, "pagination", Cms.page(r, "profile_avatars", page, limit, all.size()));
    }

    // ---------------------------------------------------------------- sign-in and sessions

    private JsonObject session(Session s, Req r) {
        JsonArray keys = new JsonArray();
        keys.add(o("key", "cv", "value", "c" + st.version));
        keys.add(o("key", "av", "value", s.acc.id + "-" + s.acc.version));
        return o("account_token", s.acc.token, "auth_token", s.token, "auth_expires", s.expires, "anonymous_user", s.acc.anonymous ? 1 : 0,
                "cache_keys", keys, "forensic_wmt", "wmt-" + s.acc.id, "provider_type", r.p("grant_type") != null ? r.p("grant_type") : "user_password",
                "session_slots_available", Math.max(0, s.acc.maxDevices - st.liveSessions(s.acc).size()));
    }

    /** A new session for the device, unless the account already uses all its device slots (428). */
    private JsonObject signIn(Account a, Req r) {
        String duid = r.q("duid") != null ? r.q("duid") : "unknown";
        st.sessions.values().removeIf(s -> s.acc == a && duid.equals(s.duid));
        if (!a.anonymous && st.liveSessions(a).size() >= a.maxDevices) {
            Session limited = st.newSession(a, duid, r, true);
            throw new Fail(428, "device_limit", "This account is signed in on " + a.maxDevices + " devices already",
                    o("auth_token", limited.token, "account_token", a.token));
        }
        return session(st.newSession(a, duid, r, false), r);
    }

    private Object login(Req r) {
        String user = r.p("username"), pass = r.p("password");
        if (user == null || user.isBlank() || pass == null || pass.isEmpty()) throw new Fail(400, "missing_fields", "E-mail and password are required");
        Account a = st.byEmail(user);
        if (a == null || !pass.equals(a.password)) throw new Fail(401, "invalid_credentials", "Wrong e-mail or password");
        return signIn(a, r);
    }

    private Object social(Req r) {
        String token = r.p("social_token"), grant = r.p("grant_type");
        for (Account a : st.accounts.values()) {
            if (token != null && grant != null && token.equals(str(a.social, grant, null))) return signIn(a, r);
        }
        throw new Fail(401, "invalid_social_token", "The " + grant + " sign-in could not be verified");
    }

    private Object anonymous(Req r) {
        String duid = r.q("duid") == null ? "unknown" : r.q("duid");
        Account guest = null;
        for (Account a : st.accounts.values()) if (a.anonymous && duid.equals(a.duid)) guest = a;
        if (guest == null) {
            guest = st.newAccount(null, null, "Guest");
            guest.anonymous = true;
            guest.duid = duid;
            st.accounts.put(guest.id, guest);
        }
        return signIn(guest, r);
    }

    private Object register(Req r) {
        String email = r.p("email"), pass = r.p("password"), name = r.p("name");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "invalid_email", "A valid e-mail is required");
        if (pass == null || pass.length() < 6) throw new Fail(400, "password_too_short", "The password needs at least 6 characters");
        if (st.byEmail(email) != null) throw new Fail(409, "email_exists", "An account with this e-mail exists already");
        Account a = st.newAccount(email.trim(), pass, name == null || name.isBlank() ? email.substring(0, email.indexOf('@')) : name.trim());
        a.language = r.lang();
        st.accounts.put(a.id, a);
        return o("success", 1, "code", "registered", "description", "Account created for " + a.email);
    }

    private Object resetPassword(Req r) {
        if (r.method.equals("GET")) {
            Account a = st.byEmail(r.q("email"));
            if (a == null) throw new Fail(404, "unknown_email", "No account with this e-mail");
            a.resetToken = Store.token("rst");
            System.out.println("Stand-in server: password reset token for " + a.email + ": " + a.resetToken);
            return null;
        }
        String token = r.p("reset_token"), pass = r.p("new_password");
        for (Account a : st.accounts.values()) {
            if (token != null && token.equals(a.resetToken)) {
                if (pass == null || pass.length() < 6) throw new Fail(400, "password_too_short", "The password needs at least 6 characters");
                a.password = pass;
                a.resetToken = null;
                return o("data", ok("password_reset", "Password changed"));
            }
        }
        throw new Fail(400, "invalid_reset_token", "Unknown or used reset token");
    }

    private Object logout(Req r) {
        Auth au = st.auth(r, true);
        if (!r.v("t").equals(au.acc().token)) st.target(au, r.v("t"));
        if (au.session() != null) st.sessions.remove(au.session().token);
        return null;
    }

    private Object refresh(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        if (au.session() == null) throw new Fail(401, "invalid_token", "Only a session token can be refreshed");
        Session s = au.session();
        st.sessions.remove(s.token);
        s.token = Store.token("tok");
        s.expires = Store.now() + num(st.config, "session_days", 30) * 86400;
        st.sessions.put(s.token, s);
        return o("success", "1", "auth_token", s.token, "auth_expires", String.valueOf(s.expires), "code", "refreshed",
                "description", "Token refreshed", "cache_keys", session(s, r).get("cache_keys"));
    }

    private Object liveSessions(Req r) {
        Auth au = st.auth(r, true);
        if (!r.v("t").equals(au.acc().token)) st.target(au, r.v("t"));
        JsonArray out = new JsonArray();
        int i = 1;
        for (Session s : st.liveSessions(au.acc())) {
            String tail = s.duid.length() > 6 ? s.duid.substring(s.duid.length() - 6) : s.duid;
            out.add(o("id", i++, "name", s.device + " " + tail, "auth_token", s.token, "image", o("url", r.base + "images/devices/" + s.device + ".png"),
                    "ip_address", s.ip, "last_time_used", iso(s.used)));
        }
        return o("data", out);
    }

    // ---------------------------------------------------------------- account and profiles

    JsonObject accountInfo(Req r, Account a, Profile p) {
        JsonArray bookmarks = new JsonArray(), favourites = new JsonArray(), subs = new JsonArray();
        for (Profile x : a.profiles) {
            for (var b : x.bookmarks.entrySet()) {
                JsonObject as = st.asset(b.getKey());
                if (x != p || as == null) continue;
                bookmarks.add(o("bookmark", b.getValue()[0], "video_id", b.getKey() * 10 + 1, "asset_id", b.getKey(), "offline_bookmark", false,
                        "profile_id", x.id, "unique_id", b.getValue()[1], "is_video_ended", cms.ended(as, b.getValue()[0])));
            }
        }
        for (int id : p.favourites) favourites.add(o("asset_id", id, "video_id", id * 10 + 1));
        for (Sub s : a.subs) subs.add(subscription(r, s));
        JsonObject rating = null;
        for (JsonElement e : cms.ageRatingsAll(r, -1)) if (e.getAsJsonObject().get("id").getAsInt() == p.ageRating) rating = e.getAsJsonObject();
        JsonArray purchases = new JsonArray();
        for (Buy b : a.buys) purchases.add(o("asset_id", b.asset, "type", b.type, "purchase_date", iso(b.date), "expiration_date", b.expires == Long.MAX_VALUE ? null : iso(b.expires)));
        return o("data", o("email", p.master ? a.email : p.email != null ? p.email : a.email, "username", p.name, "first_name", p.master ? a.first : p.name,
                "last_name", p.master ? a.last : "", "address", a.address, "country", a.country, "gender", a.gender, "birth_date", a.birth,
                "master", p.master ? 1 : 0, "user_language", a.language, "associatedID", String.valueOf(a.id), "eligible_for_trial", a.trialUsed ? 0 : 1,
                "stripe_user_token", "cus_standin" + a.id, "avatar", o("url", avatarUrl(r, p)), "profile_picture", o("url", p.image != null ? p.image : avatarUrl(r, p)),
                "parental_controls", o("enabled", a.pin != null ? 1 : 0, "setting", rating), "bookmarks", bookmarks, "favourites", favourites,
                "subscriptions", subs, "purchases", purchases));
    }

    private static String avatarUrl(Req r, Profile p) {
        return r.base + "images/avatars/" + (p.avatar == null ? "fox" : p.avatar) + ".png";
    }

    private Object account(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        Account a = au.acc();
        if (r.method.equals("PUT")) {
            String email = r.p("email");
            if (email != null && !email.isBlank()) {
                Account other = st.byEmail(email);
                if (other != null && other != a) throw new Fail(409, "email_exists", "Another account uses this e-mail");
                if (!email.contains("@")) throw new Fail(400, "invalid_email", "A valid e-mail is required");
                if (p.master) a.email = email.trim();
                else p.email = email.trim();
            }
            if (r.p("name") != null && !r.p("name").isBlank()) p.name = r.p("name").trim();
            if (r.p("address") != null) a.address = r.p("address");
            if (r.p("country") != null) a.country = r.p("country");
            if (r.p("gender") != null) a.gender = r.p("gender");
            if (r.p("birth_date") != null) a.birth = r.p("birth_date");
            a.version++;
        }
        return accountInfo(r, a, p);
    }

    private Object password(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        if (!String.valueOf(au.acc().password).equals(r.p("oldpassword"))) throw new Fail(403, "wrong_password", "The current password is wrong");
        if (r.p("password") == null || r.p("password").length() < 6) throw new Fail(400, "password_too_short", "The password needs at least 6 characters");
        au.acc().password = r.p("password");
        return ok("password_changed", "Password changed");
    }

    private Object forget(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        st.accounts.remove(au.acc().id);
        st.sessions.values().removeIf(s -> s.acc == au.acc());
        return ok("account_deleted", "Account deleted");
    }

    private JsonObject profileJson(Req r, Profile p) {
        return o("id", p.id, "name", p.name, "email", p.email, "master", p.master ? 1 : 0, "token", p.token,
                "image", o("url", p.image != null ? p.image : avatarUrl(r, p)), "avatar", o("url", avatarUrl(r, p), "name", p.avatar));
    }

    /** List, create or change (profile_id given), and delete profiles; also takes an uploaded image. */
    private Object profiles(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        Account a = au.acc();
        if (r.method.equals("GET")) {
            JsonArray out = new JsonArray();
            for (Profile p : a.profiles) out.add(profileJson(r, p));
            return o("data", out);
        }
        String pid = r.p("profile_id");
        Profile p = null;
        if (pid != null && !pid.isBlank()) {
            for (Profile x : a.profiles) if (String.valueOf(x.id).equals(pid.trim()) || pid.trim().equals(x.token)) p = x;
            if (p == null) throw new Fail(404, "not_found", "No profile " + pid + " in this account");
        }
        if (r.method.equals("DELETE")) {
            if (p == null) throw new Fail(400, "missing_fields", "profile_id is required");
            if (p.master) throw new Fail(403, "forbidden", "The main profile cannot be deleted");
            a.profiles.remove(p);
            for (Session s : st.sessions.values()) if (s.profile == p) s.profile = Store.master(a);
            a.version++;
            return ok("profile_deleted", "Profile deleted");
        }
        String name = r.p("name"), avatar = r.p("avatar");
        if (avatar != null && !avatar.isBlank() && !st.config.getAsJsonArray("avatars").toString().contains("\"" + avatar.trim() + "\"")) {
            avatar = avatar.replaceAll(".*/", "").replace(".png", "");
            if (!st.config.getAsJsonArray("avatars").toString().contains("\"" + avatar + "\"")) throw new Fail(400, "invalid_avatar", "Unknown avatar");
        }
        if (p == null) {
            if (name == null || name.isBlank()) throw new Fail(400, "missing_fields", "A profile name is required");
            if (a.profiles.size() >= num(st.config.getAsJsonObject("settings"), "profiles_limit", 4)) {
                throw new Fail(403, "profiles_limit", "This account has the most profiles it can have");
            }
            p = st.addProfile(a, name.trim(), avatar == null || avatar.isBlank() ? "owl" : avatar.trim());
            p.email = r.p("email");
            p.password = r.p("password");
        } else {
            if (name != null && !name.isBlank()) p.name = name.trim();
            if (avatar != null && !avatar.isBlank()) {
                p.avatar = avatar.trim();
                p.image = null;
            }
            if (r.p("email") != null && !r.p("email").isBlank() && !p.master) p.email = r.p("email").trim();
            if (r.p("image") != null && r.p("image").startsWith("http")) p.image = r.p("image");
        }
        if (!r.files.isEmpty()) {
            String key = "p" + p.id + "-" + (++a.version) + ".png";
            st.uploads.put(key, r.files.values().iterator().next());
            p.image = r.base + "images/uploads/" + key;
        }
        if (p.master && r.p("password") != null && r.p("password").length() >= 6) a.password = r.p("password");
        a.version++;
        return ok("profile_saved", "Profile " + p.name + " saved");
    }

    private Object language(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        String lang = r.p("language");
        if (lang == null || st.language(lang) == null) throw new Fail(400, "invalid_language", "Unknown language " + lang);
        au.acc().language = lang.toLowerCase(Locale.ROOT);
        au.acc().version++;
        return ok("language_changed", "Language set to " + lang);
    }

    // ---------------------------------------------------------------- parental control

    private void checkPin(Account a, String pin) {
        if (a.pin != null && !a.pin.equals(pin)) throw new Fail(403, "invalid_pin", "The PIN is wrong");
    }

    private Object parentalControl(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        checkPin(au.acc(), r.p("norvaren"));
        int id = r.i("parental_control_id", -1);
        boolean known = id == 0;
        for (JsonElement e : cms.ageRatingsAll(r, -1)) known |= e.getAsJsonObject().get("id").getAsInt() == id;
        if (!known) throw new Fail(400, "invalid_age_rating", "Unknown age rating " + id);
        p.ageRating = id;
        au.acc().version++;
        return o("data", ok("parental_control_changed", "Age rating saved for " + p.name));
    }

    /** POST checks the PIN; PUT changes it (the old PIN must match when one is set). */
    private Object pin(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        Account a = au.acc();
        if (r.method.equals("POST")) {
            if (a.pin == null || !a.pin.equals(r.p("norvaren"))) throw new Fail(403, "invalid_pin", "The PIN is wrong");
            return ok("pin_valid", "PIN accepted");
        }
        checkPin(a, r.p("oldparentalpin"));
        String pin = r.p("norvaren");
        if (pin == null || !pin.matches("\\d{4}")) throw new Fail(400, "invalid_pin_format", "The PIN must be 4 digits");
        a.pin = pin;
        a.version++;
        return ok("pin_changed", "PIN changed");
    }

    // ---------------------------------------------------------------- favourites, bookmarks, ratings, lists

    private Object favourite(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        JsonObject pg = st.programme(num(r.v("id"), -1)), a = pg != null ? pg : asset(r.v("id"));
        long id = a.get("id").getAsLong();
        boolean fav = pg != null ? p.favouriteProgrammes.contains(id) : p.favourites.contains((int) id);
        if (r.method.equals("GET")) return o("data", o("favourite", fav ? 1 : 0, "asset_id", id));
        boolean add = r.method.equals("POST");
        if (pg != null) {
            if (add) p.favouriteProgrammes.add(id);
            else p.favouriteProgrammes.remove(id);
        } else if (add) p.favourites.add((int) id);
        else p.favourites.remove((int) id);
        au.acc().version++;
        return o("data", ok(add ? "favourite_added" : "favourite_removed", str(a, "name", "") + (add ? " added to" : " removed from") + " favourites"));
    }

    private Object bookmark(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        JsonObject a = asset(r.v("id"));
        int id = a.get("id").getAsInt();
        if (r.method.equals("POST")) {
            long pos = num(r.p("bookmark"), -1);
            if (pos < 0) throw new Fail(400, "missing_fields", "bookmark is required");
            p.bookmarks.remove(id);
            p.bookmarks.put(id, new long[]{pos, System.currentTimeMillis()});
            au.acc().version++;
            return null;
        }
        long[] b = p.bookmarks.get(id);
        return o("data", o("bookmark", b == null ? 0 : b[0], "runtime", num(a, "length", 0), "asset_id", id));
    }

    private Object rate(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        int id = asset(r.v("id")).get("id").getAsInt();
        if (r.method.equals("GET")) return o("data", o("rating", p.ratings.getOrDefault(id, 0), "asset_id", id));
        int v = r.i("rating", -1);
        if (v < 1 || v > 5) throw new Fail(400, "invalid_rating", "The rating must be 1 to 5");
        p.ratings.put(id, v);
        return o("data", ok("rated", "Rated " + v));
    }

    /** Favourites, bookmarks, purchases or rentals as {data, pagination}, filtered by asset_type and genre_id; favourite guide programmes come with "channels" or "programs". */
    private Object list(Req r, String kind) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        List<Integer> ids = new ArrayList<>();
        switch (kind) {
            case "favourites" -> ids.addAll(p.favourites);
            case "bookmarks" -> {
                ids.addAll(p.bookmarks.keySet());
                ids.sort((x, y) -> Long.compare(p.bookmarks.get(y)[1], p.bookmarks.get(x)[1]));
            }
            default -> {
                for (Buy b : au.acc().buys) {
                    if (b.expires > Store.now() && (kind.equals("rented") == b.type.equals("rent")) && !ids.contains(b.asset)) ids.add(b.asset);
                }
            }
        }
        String types = r.q("asset_type") == null ? "" : r.q("asset_type"), genre = r.q("genre_id");
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject a = st.asset(id);
            if (a == null || !types.isBlank() && !("," + types + ",").contains("," + Store.type(a) + ",")) continue;
            if (genre != null && !genre.isBlank() && !String.valueOf(st.owner(a).get("genres")).contains("\"" + genre + "\"")) continue;
            out.add(a);
        }
        if (kind.equals("favourites") && ("," + types + ",").matches(".*,(channels|programs),.*")) {
            for (long id : p.favouriteProgrammes) {
                JsonObject pg = st.programme(id);
                if (pg != null) out.add(cms.withImage(r, pg));
            }
        }
        return cms.pageOf(r, out, "account/" + r.v("t") + "/" + kind, "asset_type", r.q("asset_type"), "genre_id", genre,
                "device_type", r.q("device_type"));
    }

    private Object assetInfo(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        JsonObject a = asset(r.v("id"));
        int id = a.get("id").getAsInt();
        long[] b = p.bookmarks.get(id);
        JsonObject recent = null;
        long latest = -1;
        for (var e : p.bookmarks.entrySet()) {
            JsonObject ep = st.asset(e.getKey()), season = ep == null ? null : st.parent(ep);
            if (ep != null && "episodes".equals(Store.type(ep)) && season != null && st.parent(season) == a && e.getValue()[1] > latest) {
                latest = e.getValue()[1];
                recent = o("season_id", season.get("id"), "episode_id", e.getKey());
            }
        }
        return o("data", o("entitlements", st.entitlements(au.acc(), a), "bookmark", o("asset_id", id, "runtime", num(a, "length", 0), "bookmark", b == null ? 0 : b[0]),
                "favorite", o("asset_id", id, "favourite", p.favourites.contains(id) ? 1 : 0), "rating", o("asset_id", id, "rating", p.ratings.getOrDefault(id, 0)),
                "recent_episode", recent, "downloads", a.has("length") && !"events".equals(Store.type(a)) ? 1 : 0));
    }

    private Object episodesInfo(Req r) {
        Auth au = st.auth(r, false);
        Profile p = me(r, au);
        JsonObject season = asset(r.v("season"));
        long maxPeriod = num(st.config.getAsJsonObject("settings").getAsJsonObject("download_rules"), "max_period", 172800);
        List<JsonObject> eps = st.children(season.get("id").getAsInt(), "season");
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 20));
        JsonArray out = new JsonArray();
        for (JsonObject e : Cms.slice(eps, page, limit)) {
            int id = e.get("id").getAsInt();
            JsonArray ent = st.entitlements(au.acc(), e);
            long exp = 0;
            for (JsonElement x : ent) {
                JsonElement d = x.getAsJsonObject().get("expiration_date");
                if (d.isJsonPrimitive()) exp = java.time.Instant.parse(d.getAsString().replace("+0000", "Z")).getEpochSecond();
            }
            long[] b = p.bookmarks.get(id);
            out.add(o("asset_id", id, "entitlements", ent.isEmpty() ? 0 : 1, "entitlements_expiration_date", exp, "runtime", num(e, "length", 0),
                    "bookmark", b == null ? 0 : b[0], "favorite", p.favourites.contains(id) ? 1 : 0, "rating", p.ratings.getOrDefault(id, 0),
                    "downloads", 1, "download_max_period", maxPeriod));
        }
        return o("data", out, "pagination", Cms.page(r, "account/" + r.v("t") + "/episodes_info/" + r.v("season"), page, limit, eps.size()));
    }

    // ---------------------------------------------------------------- plans, subscriptions, purchases

    private Object plans(Req r) {
        Auth au = st.optionalAuth(r);
        JsonArray out = new JsonArray();
        String lang = r.lang();
        for (JsonElement e : st.config.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            long trial = au != null && au.acc().trialUsed ? 0 : num(p, "trial_time", 0);
            out.add(o("id", p.get("id"), "plan_id", p.get("id"), "plan_name", Store.loc(p.get("name"), lang), "plan_interval", p.get("plan_interval"),
                    "price", p.get("price"), "currency", p.get("currency"), "currency_code", p.get("currency"), "headline", Store.loc(p.get("headline"), lang),
                    "auto_renewal", 1, "trial_time", trial, "expiry_date", 0, "trial_end_date", trial > 0 ? iso(Store.now() + trial * 86400) : null,
                    "payment_gateways", cms.gateways(str(p, "store_product_id", ""))));
        }
        return o("data", out);
    }

    private JsonObject subscription(Req r, Sub s) {
        JsonObject p = cms.plan(s.plan);
        String lang = r.lang(), status = Store.subStatus(s);
        return o("id", s.id, "plan_id", s.plan, "plan_name", p == null ? s.plan : Store.loc(p.get("name"), lang),
                "plan_interval", p == null ? null : p.get("plan_interval"), "currency", p == null ? null : p.get("currency"),
                "headline", p == null ? null : Store.loc(p.get("headline"), lang), "price", p == null ? 0 : p.get("price"),
                "subscription_status", status, "start_date", iso(s.start), "end_date", iso(s.end),
                "pending_cancelation", status.equals("pending_cancelation") ? 1 : 0,
                "trial_end_date", s.status.equals("trial") ? iso(s.end) : null, "trial_end_time", s.status.equals("trial") ? iso(s.end) : null,
                "subscription_purchase_id", s.purchaseId, "payment_gateway", s.gateway);
    }

    /** GET lists (optionally filtered by status); POST is refused (a trial too needs a payment this stand-in cannot verify); DELETE cancels a plan. */
    private Object subscriptions(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        Account a = au.acc();
        if (r.method.equals("POST")) {
            JsonObject plan = cms.plan(r.p("plan_id"));
            if (plan == null) throw new Fail(404, "unknown_plan", "No plan " + r.p("plan_id"));
            if (hasActive(a, str(plan, "id", ""))) throw new Fail(409, "already_subscribed", "This plan is active already");
            throw new Fail(402, "payment_required", "This plan needs a payment");
        }
        if (r.method.equals("DELETE")) {
            String plan = r.p("plan_id");
            for (Sub s : a.subs) {
                if (Store.active(s) && (s.plan.equals(plan) || s.id.equals(plan))) {
                    s.status = "canceled";
                    s.end = Store.now();
                    a.version++;
                    return ok("unsubscribed", "Subscription canceled");
                }
            }
            throw new Fail(404, "not_subscribed", "No active subscription to " + plan);
        }
        String filter = r.v("filter") == null ? "all" : r.v("filter").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (Sub s : a.subs) {
            String status = Store.subStatus(s);
            boolean keep = switch (filter) {
                case "active" -> Store.active(s);
                case "inactive" -> !Store.active(s);
                case "trial", "canceled", "expired", "pending_cancelation" -> status.equals(filter);
                default -> true;
            };
            if (keep) out.add(subscription(r, s));
        }
        return o("active", a.subs.stream().anyMatch(Store::active) ? 1 : 0, "subscriptions", out);
    }

    private static boolean hasActive(Account a, String plan) {
        return a.subs.stream().anyMatch(s -> Store.active(s) && s.plan.equals(plan));
    }

    /** Vouchers, card tokens and store purchases cannot be verified here, so every payment is refused: the refusal to throw. */
    private Fail refusal(String gateway, String storeToken) {
        String g = gateway == null ? "" : gateway.toLowerCase(Locale.ROOT).replace('_', ' ');
        return switch (g) {
            case "voucher" -> new Fail(402, "invalid_voucher", "The voucher is not valid for this plan");
            case "stripe" -> new Fail(402, "payment_failed", "The card payment could not be verified");
            case "google play", "googleplay", "google" -> new Fail(402, "purchase_not_verified",
                    "The store purchase " + (storeToken == null ? "" : storeToken) + " could not be verified");
            default -> new Fail(400, "unknown_gateway", "Unknown payment gateway " + gateway);
        };
    }

    private Object purchase(Req r) {
        Auth au = st.auth(r, false);
        me(r, au);
        Account a = au.acc();
        if (a.anonymous) throw new Fail(403, "login_required", "Sign in to buy");
        String product = r.p("product_id"), store = r.p("store_product_id");
        JsonObject plan = cms.plan(product == null ? "" : product);
        if (plan == null) plan = cms.plan(store == null ? "" : store);
        String tvod = null;
        for (String s : new String[]{product, store}) if (tvod == null && s != null && s.matches("(buy|rent)\\.\\d+")) tvod = s;
        if (plan == null && tvod == null) throw new Fail(404, "unknown_product", "No product " + product);
        if (plan != null && hasActive(a, str(plan, "id", ""))) throw new Fail(409, "already_subscribed", "This plan is active already");
        throw refusal(r.p("payment_gateway"), r.p("subscription_purchase_id"));
    }
}
