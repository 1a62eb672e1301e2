/*
 * Stand-in backend server for local runs and tests: not the real service; this file answers the
 * CMS and EPG calls (app code, API list, languages, strings, settings, cache keys, menus, screens,
 * playlists, assets, episodes, search, my stuff, static pages, age ratings, EPG and schedules,
 * live event status, streams and downloads), each computed from the request and the stored data.
 */
package stubserver;

import static stubserver.Store.loc;
import static stubserver.Store.num;
import static stubserver.Store.str;
import static stubserver.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import stubserver.Store.Auth;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class Cms {
    private static final List<String> TYPES = List.of("movies", "series", "episodes", "channels", "events");
    private final StubServer server;
    private final Store st;

    Cms(StubServer server) {
        this.server = server;
        this.st = server.store;
    }

    void routes() {
        server.on("POST", "get_api", this::getApi);
        server.on("GET", "apis_sections", this::apis);
        server.on("GET", "languages", r -> o("data", st.config.get("languages"), "pagination",
                page(r, null, 1, 100, st.config.getAsJsonArray("languages").size())));
        server.on("GET", "languages/strings", r -> o("data", st.strings.has(r.lang()) ? st.strings.get(r.lang()) : new JsonObject()));
        server.on("GET", "settings", this::settings);
        server.on("GET|POST", "cache_keys", this::cacheKeys);
        server.on("GET", "static/{slug}", this::staticPage);
        server.on("GET", "age_ratings/{cc}", r -> o("data", ageRatings(r, r.v("cc").toUpperCase(), -1)));
        server.on("GET", "menus", this::menus);
        server.on("GET", "menus/{m}", this::menu);
        server.on("GET", "menus/{m}/option/{o}", this::menuOption);
        server.on("GET", "playlists/{id}", this::playlistScreen);
        server.on("GET", "playlists/{id}/contents", r -> {
            JsonObject pl = playlist(r.v("id"));
            return pageOf(r, items(pl, r.q("genre_id"), viewer(r)), "playlists/" + r.v("id") + "/contents", "genre_id", r.q("genre_id"));
        });
        server.on("GET", "assets/{id}", this::assetDetails);
        server.on("GET|POST", "assets/{id}/streams/{s}", r -> stream(r, false));
        server.on("POST", "assets/{id}/download/{s}", r -> stream(r, true));
        server.on("POST|GET", "assets/{id}/live_event_status", r -> o("data", eventStatus(event(r.v("id")))));
        server.on("GET", "tvshow/{show}/season/{season}/episodes", this::episodes);
        server.on("GET", "search", r -> o("screen", search(r, r.q("q"))));
        server.on("GET", "search/list_all", r -> o("data", search(r, r.q("q"))));
        server.on("GET", "search/contents", r -> pageOf(r, found(r, r.q("q"), types(r.q("asset_types"))), "search/contents",
                "q", r.q("q"), "asset_types", r.q("asset_types"), "search_filters", r.q("search_filters")));
        server.on("GET", "my_stuff", this::myStuff);
        server.on("GET", "epg", r -> epg(r, false, true));
        server.on("GET", "onnow", r -> epg(r, true, true));
        server.on("GET", "channels", r -> epg(r, false, false));
        server.on("GET", "channels/{id}/scheduling", this::scheduling);
    }

    // ---------------------------------------------------------------- app code, API list, bootstrap

    private Object getApi(Req r) {
        String code = r.p("app_code") == null ? "" : r.p("app_code").trim();
        for (JsonElement e : st.apps.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (!code.isEmpty() && str(app, "code", "").equalsIgnoreCase(code)) {
                return o("data", apiInfo(r, app, true));
            }
        }
        throw new Fail(404, "invalid_app_code", code.isEmpty() ? "An app code is required" : "Invalid app code: " + code);
    }

    private JsonObject apiInfo(Req r, JsonObject app, boolean withExpiry) {
        String root = r.base.substring(0, r.base.length() - str(r.app, "path", "").length());
        String url = root + str(app, "path", ""), image = root + "images/apps/" + str(app, "image", "app") + ".png";
        return withExpiry ? o("name", str(app, "name", ""), "url", url, "imageurl", image, "theme_url", url + "settings",
                "expiration_date", Store.now() + 86400) : o("name", str(app, "name", ""), "url", url, "image_url", image, "items", new JsonArray());
    }

    private Object apis(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement se : st.apps.getAsJsonArray("sections")) {
            JsonObject sec = se.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement c : sec.getAsJsonArray("apps")) {
                for (JsonElement e : st.apps.getAsJsonArray("apps")) {
                    if (str(e.getAsJsonObject(), "code", "").equals(c.getAsString())) items.add(apiInfo(r, e.getAsJsonObject(), false));
                }
            }
            out.add(o("name", str(sec, "name", ""), "url", null, "image_url", null, "items", items));
        }
        return o("data", out);
    }

    private Object settings(Req r) {
        JsonObject s = st.config.getAsJsonObject("settings").deepCopy();
        JsonObject over = r.app == null ? null : r.app.getAsJsonObject("settings");
        if (over != null) over.entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
        long min = Math.max(num(st.config, "min_build_version", 0), num(r.app, "min_build_version", 0));
        int outdated = num(r.q("build_version"), 0) < min ? 1 : 0;
        s.addProperty("force_update", outdated);
        s.addProperty("app_needs_update", outdated);
        s.addProperty("image_base_url", r.base + "images/");
        s.add("logo_image", o("url", r.base + "images/logo/" + str(r.app, "image", "app") + ".png", "width", 320, "height", 96));
        s.add("splash_screen", o("splash_screen_type", "image", "horizontal_media", o("url", r.base + "images/splash/h.png", "format", "png"),
                "vertical_media", o("url", r.base + "images/splash/v.png", "format", "png")));
        return o("data", withBase(r, s));
    }

    static JsonElement withBase(Req r, JsonElement e) {
        return JsonParser.parseString(e.toString().replace("{base}", r.base));
    }

    private Object cacheKeys(Req r) {
        Auth au = null;
        try {
            au = st.optionalAuth(r);
        } catch (Fail ignored) {
            // cache keys without an account
        }
        JsonArray keys = new JsonArray();
        keys.add(o("key", "cv", "value", "c" + st.version));
        keys.add(o("key", "lv", "value", r.lang()));
        if (au != null) keys.add(o("key", "av", "value", au.acc().id + "-" + au.acc().version));
        return o("data", keys);
    }

    private Object staticPage(Req r) {
        JsonObject p = st.config.getAsJsonObject("static").getAsJsonObject(r.v("slug"));
        if (p == null) throw new Fail(404, "not_found", "No static page " + r.v("slug"));
        String lang = r.lang(), title = loc(p.get("title"), lang), text = loc(p.get("text"), lang);
        JsonObject page = o("id", Math.abs(r.v("slug").hashCode() % 1000), "slug", r.v("slug"), "type", "static", "title", title,
                "name", title, "text_content", text, "html_content", "<h1>" + title + "</h1><p>" + text + "</p>");
        JsonObject out = page.deepCopy();
        out.add("data", page);
        return out;
    }

    JsonArray ageRatings(Req r, String country, long level) {
        JsonArray list = st.config.getAsJsonObject("age_ratings").getAsJsonArray(country);
        if (list == null) throw new Fail(404, "not_found", "No age ratings for " + country);
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            if (level >= 0 && num(a, "level", 0) != level) continue;
            out.add(o("id", a.get("id"), "name", a.get("name"), "description", a.get("name"), "country_code", country,
                    "level", a.get("level"), "image", o("url", r.base + "images/ratings/" + country + "-" + str(a, "name", "") + ".png")));
        }
        return out;
    }

    JsonArray ageRatingsAll(Req r, long level) {
        JsonArray out = new JsonArray();
        for (String c : st.config.getAsJsonObject("age_ratings").keySet()) out.addAll(ageRatings(r, c, level));
        return out;
    }

    // ---------------------------------------------------------------- menus, screens, playlists

    private Object menus(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.config.getAsJsonArray("menus")) out.add(menuJson(r, e.getAsJsonObject(), false));
        return o("data", out, "pagination", page(r, null, 1, 100, out.size()));
    }

    private JsonObject menu(String id) {
        JsonObject m = st.byId("menus", id);
        if (m == null) throw new Fail(404, "not_found", "No menu " + id);
        return m;
    }

    private JsonObject menuJson(Req r, JsonObject m, boolean options) {
        JsonObject out = o("id", m.get("id"), "name", loc(m.get("name"), r.lang()), "slug", m.get("slug"), "type", m.get("type"),
                "default", m.get("default"));
        if (options) {
            JsonArray opts = new JsonArray();
            int pos = 0;
            for (JsonElement id : m.getAsJsonArray("options")) opts.add(optionJson(r, st.byId("options", id.getAsInt()), pos++));
            out.add("options", opts);
        }
        return out;
    }

    private Object menu(Req r) {
        return o("data", menuJson(r, menu(r.v("m")), true), "pagination", null);
    }

    private JsonObject optionJson(Req r, JsonObject op, int pos) {
        String name = loc(op.get("name"), r.lang());
        return (JsonObject) withBase(r, o("id", op.get("id"), "option_type", op.get("option_type"), "type", op.get("option_type"),
                "name", name, "original_name", loc(op.get("name"), "en"), "position", pos, "default", num(op, "default", 0),
                "image", o("url", r.base + "images/icons/" + str(op, "slug", "") + ".png"),
                "seo", o("name", name, "description", name, "keywords", new JsonArray()), "custom_value", op.get("custom_value"),
                "slug", op.get("slug"), "presentation_type", op.has("screen_id") ? "screen" : "default",
                "custom_data", op.has("custom_data") ? op.get("custom_data") : null));
    }

    private Object menuOption(Req r) {
        JsonObject op;
        int pos = 0;
        if (r.v("m").equals(r.v("o")) && st.byId("options", r.v("o")) != null && st.byId("menus", r.v("m")) == null) {
            op = st.byId("options", r.v("o"));
        } else {
            JsonArray ids = menu(r.v("m")).getAsJsonArray("options");
            op = null;
            for (int i = 0; i < ids.size() && op == null; i++) {
                if (ids.get(i).getAsString().equals(r.v("o"))) {
                    op = st.byId("options", ids.get(i).getAsInt());
                    pos = i;
                }
            }
            if (op == null) throw new Fail(404, "not_found", "No option " + r.v("o") + " in menu " + r.v("m"));
        }
        JsonObject screen = op.has("screen_id") ? screen(r, st.byId("screens", op.get("screen_id").getAsInt()), viewer(r), loc(op.get("name"), r.lang())) : null;
        return o("data", o("menu_option", optionJson(r, op, pos), "screen", screen));
    }

    /** The profile the request speaks for (profile_token header or Authorization), if any. */
    private Store.Profile viewer(Req r) {
        Store.Profile p = st.profileByToken(r.header("profile_token"));
        if (p != null) return p;
        try {
            Auth au = st.optionalAuth(r);
            return au == null ? null : au.profile();
        } catch (Fail f) {
            return null;
        }
    }

    private JsonObject screen(Req r, JsonObject sc, Store.Profile prof, String name) {
        JsonArray blocks = new JsonArray();
        int b = 0;
        for (JsonElement be : sc.getAsJsonArray("blocks")) {
            JsonObject bl = be.getAsJsonObject();
            JsonArray widgets = new JsonArray();
            int w = 0;
            for (JsonElement we : bl.getAsJsonArray("widgets")) {
                JsonArray pair = we.getAsJsonArray();
                widgets.add(widget(r, pair.get(0).getAsString(), playlist(pair.get(1).getAsString()), prof, w++, 1, -1, null));
            }
            blocks.add(block(++b, str(bl, "block_type", "list"), "playlists", widgets));
        }
        return screenJson(r, sc.get("id").getAsInt(), str(sc, "slug", ""), name, blocks);
    }

    private JsonObject screenJson(Req r, int id, String slug, String name, JsonArray blocks) {
        String title = name != null ? name : slug.substring(0, 1).toUpperCase() + slug.substring(1).replace('-', ' ');
        return o("id", id, "slug", slug, "name", title, "type", "screen", "design", "default", "blocks", blocks,
                "layout", o("id", id, "name", title, "slug", slug, "type", "default", "offset_x", 0, "offset_y", 0,
                        "tab_alignment", "start", "show_screen_title", 1, "vertical_block_spacing", 8,
                        "vertical_playlist_spacing", 8, "show_breadcrumbs", 0));
    }

    private JsonObject playlist(String id) {
        JsonObject pl = st.byId("playlists", id);
        if (pl == null) throw new Fail(404, "not_found", "No playlist " + id);
        return pl;
    }

    /** A playlist's assets: its types, genre and featured filter, or the profile's bookmarks. */
    private List<JsonObject> items(JsonObject pl, String genre, Store.Profile p) {
        List<String> types = new ArrayList<>();
        pl.getAsJsonArray("types").forEach(t -> types.add(t.getAsString()));
        List<JsonObject> out = new ArrayList<>();
        if ("bookmarks".equals(str(pl, "source", null))) {
            if (p == null) return out;
            List<Integer> ids = new ArrayList<>(p.bookmarks.keySet());
            ids.sort((x, y) -> Long.compare(p.bookmarks.get(y)[1], p.bookmarks.get(x)[1]));
            for (int id : ids) {
                JsonObject a = st.asset(id);
                if (a != null && !ended(a, p.bookmarks.get(id)[0]) && types.contains(Store.type(a))) out.add(a);
            }
            return out;
        }
        for (JsonObject a : st.assets.values()) {
            if (!types.contains(Store.type(a))) continue;
            if (pl.has("featured") && !a.has("featured")) continue;
            if (pl.has("genre") && !hasGenre(a, str(pl, "genre", ""))) continue;
            if (genre != null && !genre.isEmpty() && !genre.equals("0") && !genre.equals("all") && !hasGenre(a, genre)) continue;
            out.add(a);
        }
        return out;
    }

    boolean ended(JsonObject a, long position) {
        long end = num(st.config.getAsJsonObject("settings"), "player_end_of_stream_time", 30);
        return a.has("length") && position >= num(a, "length", 0) - end;
    }

    private boolean hasGenre(JsonObject a, String g) {
        for (JsonObject x = a; x != null; x = st.parent(x)) {
            if (x.has("genres")) return x.getAsJsonArray("genres").toString().contains("\"" + g + "\"");
        }
        return false;
    }

    private JsonObject widget(Req r, String layoutName, JsonObject pl, Store.Profile prof, int pos, int page, int limit, String genre) {
        if (limit < 1) limit = (int) num(st.config.getAsJsonObject("layouts").getAsJsonObject(layoutName), "number_max_elements", 10);
        List<JsonObject> all = items(pl, genre, prof);
        int id = pl.get("id").getAsInt();
        return widgetJson(r, id * 100 + pos, str(pl, "slug", ""), layoutName, loc(pl.get("name"), r.lang()), pos, pl.get("types"),
                contentsOf(r, slice(all, page, limit), pl.get("id").getAsString()),
                page(r, "playlists/" + id + "/contents?genre_id=" + (genre == null ? "" : genre), page, limit, all.size()),
                "id", id, "genres", genresOf(r, all), "view_all_filter", pl.has("genre") ? "none" : "tabs",
                "image", o("url", r.base + "images/playlists/" + id + ".png"));
    }

    /** A widget: its layout and a playlist {id, name, slug, asset_type, contents, pagination, …extra}. */
    private JsonObject widgetJson(Req r, int id, String slug, String layoutName, String name, int pos, Object types, JsonArray contents,
                                  JsonObject pagination, Object... extra) {
        JsonObject layout = st.config.getAsJsonObject("layouts").getAsJsonObject(layoutName).deepCopy();
        layout.addProperty("slug", layoutName);
        JsonObject pl = o("id", id, "name", name, "short_name", name, "slug", slug, "type", "playlist", "description", name,
                "asset_type", types, "seo", o("name", name, "description", name), "playlist_ref", null, "contents", contents,
                "pagination", pagination != null ? pagination : page(r, null, 1, Math.max(1, contents.size()), contents.size()));
        for (int i = 0; i < extra.length; i += 2) pl.add((String) extra[i], StubServer.j(extra[i + 1]));
        return o("id", id, "slug", slug, "type", layout.get("type"), "name", name, "position", pos, "layout", layout, "playlist", pl);
    }

    static JsonObject block(int id, String blockType, String type, JsonArray widgets) {
        return o("id", id, "block_type", blockType, "style", "default", "position", id - 1, "type", type, "slug", type, "widgets", widgets);
    }

    private JsonArray genresOf(Req r, List<JsonObject> assets) {
        Set<String> slugs = new LinkedHashSet<>();
        for (JsonObject a : assets) if (a.has("genres")) a.getAsJsonArray("genres").forEach(g -> slugs.add(g.getAsString()));
        JsonArray out = new JsonArray();
        for (String g : slugs) out.add(genre(r, g));
        return out;
    }

    private JsonObject genre(Req r, String g) {
        return o("type", "genres", "name", loc(st.config.getAsJsonObject("genres").get(g), r.lang()), "slug", g,
                "image", o("url", r.base + "images/genres/" + g + ".png"));
    }

    private Object playlistScreen(Req r) {
        JsonObject pl = playlist(r.v("id"));
        int page = r.i("page", 1), limit = r.i("limit", 10);
        JsonArray widgets = new JsonArray(), blocks = new JsonArray();
        widgets.add(widget(r, "grid", pl, viewer(r), 0, Math.max(1, page), Math.max(1, limit), r.q("genre_id")));
        blocks.add(block(1, "list", "playlists", widgets));
        return o("data", screenJson(r, pl.get("id").getAsInt(), str(pl, "slug", ""), loc(pl.get("name"), r.lang()), blocks));
    }

    // ---------------------------------------------------------------- paging and contents

    static <T> List<T> slice(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * limit));
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    /** {page, limit, total_size, url{next, previous}}; the links repeat the path with the page changed. */
    static JsonObject page(Req r, String path, int page, int limit, int total) {
        String next = path != null && (long) page * limit < total ? r.link(path, "page", page + 1, "limit", limit) : null;
        String prev = path != null && page > 1 ? r.link(path, "page", page - 1, "limit", limit) : null;
        return o("page", page, "limit", limit, "total_size", total, "url", o("next", next, "previous", prev));
    }

    JsonObject pageOf(Req r, List<JsonObject> all, String path, Object... kv) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 10));
        StringBuilder p = new StringBuilder(path);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            p.append(p.indexOf("?") < 0 ? '?' : '&').append(kv[i]).append('=').append(StubServer.enc(String.valueOf(kv[i + 1])));
        }
        return o("data", contentsOf(r, slice(all, page, limit), null), "pagination", page(r, p.toString(), page, limit, all.size()));
    }

    JsonArray contentsOf(Req r, List<JsonObject> list, String playlistId) {
        JsonArray out = new JsonArray();
        int pos = 0;
        for (JsonObject a : list) {
            JsonObject c = Store.type(a).equals("programs") ? a : content(r, a, false);
            c.addProperty("position", pos++);
            if (playlistId != null) c.addProperty("playlist_id", playlistId);
            out.add(c);
        }
        return out;
    }

    /** An asset in the app's Contents shape. */
    JsonObject content(Req r, JsonObject a, boolean full) {
        String lang = r.lang(), type = Store.type(a), base = r.base;
        int id = a.get("id").getAsInt();
        JsonObject parent = st.parent(a), series = type.equals("episodes") && parent != null ? st.parent(parent) : type.equals("seasons") ? parent : null;
        JsonObject meta = series != null ? series : a;
        String name = str(a, "name", ""), desc = loc(a.has("desc") ? a.get("desc") : meta.get("desc"), lang);
        if (desc == null) desc = name;
        JsonObject images = new JsonObject();
        for (String k : new String[]{"poster", "thumbnail", "backdrop", "wide_banner", "banner", "square"}) {
            images.add(k, o("url", base + "images/" + k + "/" + id + ".png"));
        }
        int[] rate = rating(a);
        JsonObject c = o("id", id, "name", name, "original_name", name, "subtitle", series != null ? str(series, "name", "") : null,
                "short_description", desc.length() > 60 ? desc.substring(0, 57) + "..." : desc, "long_description", desc,
                "production_year", num(meta, "year", 0), "rating", rate[0], "number_users_rated", rate[1], "length", num(a, "length", 0) / 60,
                "production_country", str(meta, "country", null), "type", type, "slug", name.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + id,
                "age_rating", ageRatingsAll(r, num(meta, "age", 0)), "image", o("url", base + "images/" + (type.equals("channels") ? "channels" : "poster") + "/" + id + ".png"), "images", images,
                "genres", genresOf(r, List.of(meta)), "seo", o("name", name, "description", desc, "keywords", new JsonArray()),
                "social_url", base + "assets/" + id, "streams", streams(r, a), "store_product_ids", products(r, a));
        if (meta.has("cast")) {
            JsonObject cast = new JsonObject();
            meta.getAsJsonObject("cast").entrySet().forEach(e -> {
                JsonArray people = new JsonArray();
                e.getValue().getAsJsonArray().forEach(n -> people.add(o("name", n.getAsString())));
                cast.add(e.getKey(), people);
            });
            c.add("cast", cast);
        }
        if (type.equals("series")) c.add("seasons", seasons(a));
        if (type.equals("seasons")) {
            c.addProperty("series_id", String.valueOf(parent.get("id").getAsInt()));
            c.addProperty("season_number", num(a, "number", 0));
            c.addProperty("series_name", str(parent, "name", ""));
        }
        if (type.equals("episodes") && series != null) {
            c.addProperty("series_id", String.valueOf(series.get("id").getAsInt()));
            c.addProperty("season_id", String.valueOf(parent.get("id").getAsInt()));
            c.addProperty("season_number", num(parent, "number", 0));
            c.addProperty("season_name", str(parent, "name", ""));
            c.addProperty("episode_number", num(a, "number", 0));
            c.addProperty("series_name", str(series, "name", ""));
            if (full) c.add("series", content(r, series, false));
        }
        if (type.equals("channels")) {
            c.addProperty("channel_number", str(a, "number", ""));
            c.add("scheduling", schedule(r, a, Store.now(), Store.now() + 1));
        }
        if (type.equals("events")) {
            c.addProperty("event_start", st.eventTimes(a)[0]);
            c.addProperty("length", (st.eventTimes(a)[1] - st.eventTimes(a)[0]) / 60);
            c.add("live_event_status_response", o("data", eventStatus(a)));
        }
        return c;
    }

    /** {the average rating in percent (stars × 20), the number of users who rated}. */
    private int[] rating(JsonObject a) {
        long sum = num(a, "rating", 0);
        int n = 0;
        for (Store.Account acc : st.accounts.values()) {
            for (Store.Profile p : acc.profiles) {
                Integer v = p.ratings.get(a.get("id").getAsInt());
                if (v != null) {
                    sum += v;
                    n++;
                }
            }
        }
        int count = n + (a.has("rating") ? 1 : 0);
        return new int[]{count == 0 ? 0 : (int) Math.round((double) sum / count * 20), n};
    }

    private JsonArray seasons(JsonObject series) {
        JsonArray out = new JsonArray();
        for (JsonObject s : st.children(series.get("id").getAsInt(), "series")) {
            out.add(o("id", s.get("id"), "name", s.get("name"), "season_number", num(s, "number", 0)));
        }
        return out;
    }

    private JsonArray streams(Req r, JsonObject a) {
        String type = Store.type(a);
        int id = a.get("id").getAsInt();
        JsonArray out = new JsonArray();
        boolean live = type.equals("channels") || type.equals("events") && st.eventStatus(a).equals("available");
        if (!type.equals("series") && !type.equals("seasons")) out.add(videoInfo(r, a, String.valueOf(id * 10 + 1), live, null));
        if (a.has("trailer")) out.add(videoInfo(r, a, String.valueOf(id * 10 + 2), false, signed(r, String.valueOf(id), String.valueOf(id * 10 + 2))));
        return out;
    }

    private JsonObject videoInfo(Req r, JsonObject a, String sid, boolean live, String url) {
        boolean trailer = sid.endsWith("2");
        JsonObject v = o("id", sid, "name", trailer ? "Trailer" : str(a, "name", ""), "slug", trailer ? "trailer" : "main",
                "type", trailer ? "trailer" : live ? "live" : "main", "live", live ? 1 : 0, "format", "hls",
                "MIMEType", "application/x-mpegURL", "url", url, "drm", null, "playback_query_parameters", new JsonArray(),
                "video_provider_details", Playback.provider());
        return v;
    }

    private String signed(Req r, String asset, String stream) {
        String exp = String.valueOf(Store.now() + 21600);
        return r.base + "media/" + asset + "/" + stream + "/index.m3u8?exp=" + exp + "&sig=" + st.sign(asset, stream, exp);
    }

    /** The products on sale for an asset (own or inherited), with their payment gateways. */
    JsonArray products(Req r, JsonObject a) {
        JsonObject own = st.owner(a), pr = own.getAsJsonObject("products");
        JsonArray out = new JsonArray();
        if (pr == null) return out;
        String lang = r.lang();
        if (pr.has("free")) out.add(product("free", "free", "free", "Free", 0, "none", null));
        if (pr.has("svod")) {
            for (JsonElement p : pr.getAsJsonArray("svod")) {
                JsonObject plan = plan(p.getAsString());
                JsonObject prod = product(str(plan, "id", ""), str(plan, "store_product_id", ""), "svod", loc(plan.get("name"), lang),
                        plan.get("price").getAsFloat(), str(plan, "plan_interval", "month"), loc(plan.get("headline"), lang));
                prod.addProperty("trial_time", num(plan, "trial_time", 0));
                out.add(prod);
            }
        }
        int id = own.get("id").getAsInt();
        for (String t : new String[]{"buy", "rent"}) {
            if (pr.has(t)) out.add(product(t + "." + id, t + "." + id, t, t.equals("buy") ? "Buy" : "Rent", pr.get(t).getAsFloat(),
                    t.equals("rent") ? num(st.config, "rent_hours", 48) + "h" : "forever", str(own, "name", "")));
        }
        return out;
    }

    private JsonObject product(String id, String storeId, String type, String name, float price, String interval, String headline) {
        return o("id", id, "product_id", storeId, "product_type", type, "product_name", name, "original_name", name, "price", price,
                "currency", "GBP", "product_interval", interval, "headline", headline, "expiry_date", 0, "trial_time", 0,
                "payment_gateways", type.equals("free") ? new JsonArray() : gateways(storeId));
    }

    JsonArray gateways(String storeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.config.getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("store_product_id", storeId);
            g.addProperty("active", 1);
            out.add(g);
        }
        return out;
    }

    JsonObject plan(String id) {
        for (JsonElement e : st.config.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id", "").equals(id) || str(p, "store_product_id", "").equals(id)) return p;
        }
        return null;
    }

    // ---------------------------------------------------------------- asset details, episodes, events, streams

    private JsonObject assetOr404(String id) {
        JsonObject a = st.asset((int) num(id, -1));
        if (a == null) throw new Fail(404, "not_found", "No asset " + id);
        return a;
    }

    private Object assetDetails(Req r) {
        JsonObject a = assetOr404(r.v("id"));
        String type = Store.type(a);
        JsonObject series = type.equals("series") ? a : type.equals("seasons") ? st.parent(a)
                : type.equals("episodes") ? st.parent(st.parent(a)) : null;
        String template = str(series != null ? series : a, "template", "details_page");
        JsonArray blocks = new JsonArray();
        if (series != null) {
            List<JsonObject> seasons = st.children(series.get("id").getAsInt(), "series");
            JsonObject season = st.asset((int) num(r.q("season_id"), -1));
            if (season == null || !"seasons".equals(Store.type(season))) {
                season = type.equals("seasons") ? a : type.equals("episodes") ? st.parent(a) : seasons.isEmpty() ? null : seasons.get(0);
            }
            String sn = loc(o("en", "Seasons", "fr", "Saisons", "es", "Temporadas"), r.lang());
            blocks.add(block(1, "seasons", widgetJson(r, series.get("id").getAsInt(), "seasons", "carousel", sn, 0, List.of("seasons"), contentsOf(r, seasons, null), null)));
            if (season != null) {
                List<JsonObject> eps = st.children(season.get("id").getAsInt(), "season");
                int limit = Math.max(1, (int) num(r.q("limit"), 10));
                String path = "tvshow/" + series.get("id").getAsInt() + "/season/" + season.get("id").getAsInt() + "/episodes";
                blocks.add(block(2, "episodes", widgetJson(r, season.get("id").getAsInt(), "episodes", "carousel", str(season, "name", ""), 0,
                        List.of("episodes"), contentsOf(r, slice(eps, 1, limit), r.q("playlist_id")), page(r, path, 1, limit, eps.size()))));
            }
        }
        List<JsonObject> related = new ArrayList<>();
        JsonObject meta = series != null ? series : a;
        for (JsonObject x : st.assets.values()) {
            if (x == meta || !List.of("movies", "series").contains(Store.type(x)) || !meta.has("genres") || !x.has("genres")) continue;
            for (JsonElement g : x.getAsJsonArray("genres")) {
                if (meta.getAsJsonArray("genres").contains(g) && !related.contains(x)) related.add(x);
            }
        }
        JsonObject buttons = withBase(r, st.config.get("details_buttons")).getAsJsonObject();
        if (type.equals("events")) { // an event's details give the reminder as a full button
            JsonArray icons = buttons.getAsJsonArray("icon_button");
            for (int i = icons.size() - 1; i >= 0; i--) {
                if (str(icons.get(i).getAsJsonObject(), "action", "").equals("reminder")) buttons.getAsJsonArray("full_button").add(icons.remove(i));
            }
        }
        String rn = loc(o("en", "Related", "fr", "Similaires", "es", "Relacionados"), r.lang());
        blocks.add(block(3, "related", widgetJson(r, 900 + meta.get("id").getAsInt() % 100, "related", "carousel", rn, 0, List.of(Store.type(meta)),
                contentsOf(r, related, null), null)));
        JsonObject layout = o("id", 1, "name", template, "slug", template, "type", "details", "screen_type", template,
                "expand_episode_cell", 1, "season_selection_type", "tabs", "hide_seasons_if_one", 0,
                "background", o("type", "image", "size", "cover", "image_template", "BACKDROP", "color", "#000000"),
                "image", o("aspect_ratio", 1.78, "image_template", "WIDE_BANNER"),
                "buttons_positioning", buttons);
        JsonObject screen = o("design", template, "id", a.get("id"), "name", str(a, "name", ""), "slug", template, "type", "details",
                "blocks", blocks, "layout", layout);
        return o("data", o("asset", content(r, a, true), "screen", screen));
    }

    private static JsonObject block(int id, String type, JsonObject widget) {
        JsonArray w = new JsonArray();
        w.add(widget);
        return block(id, "list", type, w);
    }

    private Object episodes(Req r) {
        JsonObject show = assetOr404(r.v("show")), season = assetOr404(r.v("season"));
        if (st.parent(season) != show) throw new Fail(404, "not_found", "Season " + r.v("season") + " is not in " + r.v("show"));
        return pageOf(r, st.children(season.get("id").getAsInt(), "season"), "tvshow/" + r.v("show") + "/season/" + r.v("season") + "/episodes");
    }

    private JsonObject event(String id) {
        JsonObject a = assetOr404(id);
        if (!Store.type(a).equals("events")) throw new Fail(404, "not_found", "Asset " + id + " is not a live event");
        return a;
    }

    JsonObject eventStatus(JsonObject e) {
        return o("id", e.get("id"), "name", e.get("name"), "slug", str(e, "name", "").toLowerCase().replaceAll("[^a-z0-9]+", "-"),
                "type", "events", "event_start", st.eventTimes(e)[0], "event_status", st.eventStatus(e));
    }

    /** A playable, signed address on this server, once the asset's entitlement allows it. */
    private Object stream(Req r, boolean download) {
        JsonObject a = assetOr404(r.v("id"));
        int id = a.get("id").getAsInt();
        String sid = r.v("s");
        boolean trailer = sid.equals(String.valueOf(id * 10 + 2)) && a.has("trailer");
        if (!trailer && !sid.equals(String.valueOf(id * 10 + 1))) throw new Fail(404, "not_found", "No stream " + sid + " on asset " + id);
        if (Store.type(a).equals("series") || Store.type(a).equals("seasons")) throw new Fail(404, "not_found", "Series have no stream of their own");
        Auth au = st.optionalAuth(r);
        if (!trailer && st.entitlements(au == null ? null : au.acc(), a).isEmpty()) {
            throw new Fail(403, au == null ? "login_required" : "not_entitled", "No entitlement to play asset " + id);
        }
        boolean live = st.mediaSpan(String.valueOf(id), sid)[1] == 1;
        if (Store.type(a).equals("events") && st.eventStatus(a).equals("waiting")) {
            throw new Fail(409, "event_not_started", "The event has not started yet");
        }
        long maxPeriod = num(st.config.getAsJsonObject("settings").getAsJsonObject("download_rules"), "max_period", 172800);
        if (download && (au == null || live)) throw new Fail(403, au == null ? "login_required" : "not_downloadable", "This asset cannot be downloaded");
        // An event's or a film's full-screen player gets its related events or films: the first page (two) and the next page's link;
        // an asset's own player_layout is its player screen's layout.
        JsonArray related = new JsonArray();
        if (!download && List.of("events", "movies").contains(Store.type(a)) && "fullscreen".equals(r.q("player_type"))) {
            related.add(block(1, "related", widget(r, "carousel", st.byId("playlists", Store.type(a)), viewer(r), 0, 1, 2, null)));
        }
        return o("data", o("stream", videoInfo(r, a, sid, live, signed(r, String.valueOf(id), sid)),
                "download_expiration_time", download ? Store.iso(Store.now() + maxPeriod) : null,
                "screen", related.isEmpty() && !a.has("player_layout") ? null : o("id", id, "type", "player", "blocks", related,
                        "layout", trailer || !a.has("player_layout") ? null : o("type", a.get("player_layout")))));
    }

    // ---------------------------------------------------------------- search and my stuff

    private static List<String> types(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String t : csv.split(",")) if (TYPES.contains(t.trim().toLowerCase(Locale.ROOT))) out.add(t.trim().toLowerCase(Locale.ROOT));
        return out.isEmpty() ? TYPES : out;
    }

    /** Assets of the given types whose chosen fields (search_filters) contain the query; genre slugs in the filters narrow it. */
    private List<JsonObject> found(Req r, String q, List<String> types) {
        List<JsonObject> out = new ArrayList<>();
        if (q == null || q.isBlank()) return out;
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<String> fields = new ArrayList<>(), genres = new ArrayList<>();
        for (String f : r.q("search_filters") == null ? new String[0] : r.q("search_filters").split(",")) {
            f = f.trim().toLowerCase(Locale.ROOT);
            if (st.config.getAsJsonObject("genres").has(f)) genres.add(f);
            else if (!f.isEmpty()) fields.add(f);
        }
        if (fields.isEmpty()) fields = Arrays.asList("title", "description");
        for (JsonObject a : st.assets.values()) {
            if (!types.contains(Store.type(a))) continue;
            if (!genres.isEmpty() && genres.stream().noneMatch(g -> hasGenre(a, g))) continue;
            StringBuilder hay = new StringBuilder();
            JsonObject meta = Store.type(a).equals("episodes") ? st.parent(st.parent(a)) : a;
            if (fields.contains("title") || fields.contains("name")) hay.append(str(a, "name", "")).append('\n');
            if (fields.contains("description") && meta.has("desc")) hay.append(meta.get("desc")).append('\n');
            if (fields.contains("cast") && meta.has("cast")) hay.append(meta.get("cast")).append('\n');
            if (fields.contains("genres") && meta.has("genres")) {
                for (JsonElement g : meta.getAsJsonArray("genres")) hay.append(g).append(st.config.getAsJsonObject("genres").get(g.getAsString()));
            }
            if (hay.toString().toLowerCase(Locale.ROOT).contains(needle)) out.add(a);
        }
        return out;
    }

    private JsonObject search(Req r, String q) {
        JsonArray widgets = new JsonArray();
        int pos = 0, limit = Math.max(1, r.i("limit", 10));
        for (String t : types(r.q("asset_types"))) {
            List<JsonObject> hits = found(r, q, List.of(t));
            if (hits.isEmpty()) continue;
            String path = r.link("search/contents", "q", q, "asset_types", t, "search_filters", r.q("search_filters")).substring(r.base.length());
            widgets.add(widgetJson(r, 500 + pos, t, "grid", t.substring(0, 1).toUpperCase() + t.substring(1), pos++, List.of(t),
                    contentsOf(r, slice(hits, 1, limit), null), page(r, path, 1, limit, hits.size()), "genres", genresOf(r, hits)));
        }
        JsonArray blocks = new JsonArray();
        if (!widgets.isEmpty()) blocks.add(block(1, "tab", "search", widgets));
        return screenJson(r, 50, "search", loc(o("en", "Search", "fr", "Recherche", "es", "Buscar"), r.lang()), blocks);
    }

    /** My stuff tabs; each widget's next link is the account list the app fills it from. */
    private Object myStuff(Req r) {
        String option = r.q("screen_option") == null ? "" : r.q("screen_option").toLowerCase(Locale.ROOT);
        String list = switch (option) {
            case "favourites", "favorites" -> "favourites";
            case "bookmarks", "recently_watched" -> "bookmarks";
            case "purchased", "rented", "downloads" -> option;
            default -> null;
        };
        List<String> types = new ArrayList<>();
        for (String t : (r.q("asset_types") == null ? "" : r.q("asset_types")).split(",")) if (!t.isBlank()) types.add(t.trim());
        if (types.isEmpty()) types.add("movies");
        JsonArray widgets = new JsonArray();
        int pos = 0;
        for (String l : list != null ? List.of(list) : List.of("favourites", "bookmarks", "purchased")) {
            for (String t : list != null ? types : List.of(String.join(",", types))) {
                String name = list != null && types.size() > 1 ? t : l.equals("bookmarks") ? "Continue watching" : l.substring(0, 1).toUpperCase() + l.substring(1);
                String next = l.equals("downloads") || t.equals("downloads") ? null
                        : r.base + "account/{profile_token}/" + l + "?asset_type=" + StubServer.enc(t) + "&page=1&limit=20&device_type=android";
                JsonObject w = widgetJson(r, 700 + pos, l, "grid", name, pos++, List.of(t.split(",")), new JsonArray(),
                        o("page", 1, "limit", 20, "total_size", 0, "url", o("next", next, "previous", null)), "type", l);
                if (t.equals("downloads")) w.addProperty("type", "downloads");
                widgets.add(w);
            }
        }
        JsonArray blocks = new JsonArray();
        blocks.add(block(1, "tab", "my_stuff", widgets));
        return o("screen", screenJson(r, 60, "my-stuff", loc(o("en", "My stuff", "fr", "Ma liste", "es", "Mi lista"), r.lang()), blocks));
    }

    // ---------------------------------------------------------------- EPG

    /** The timestamp asked for (seconds; milliseconds are accepted), or now. */
    private static long time(Req r) {
        long t = num(r.q("datetimestamp"), Store.now());
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    private boolean inGuideRange(long t) {
        JsonObject l = st.config.getAsJsonObject("layouts").getAsJsonObject("epg");
        long now = Store.now();
        return t >= now - (num(l, "number_days_backward", 2) + 1) * 86400 && t <= now + (num(l, "number_days_forward", 5) + 1) * 86400;
    }

    JsonArray schedule(Req r, JsonObject ch, long from, long to) {
        JsonArray out = new JsonArray();
        if (!inGuideRange(from)) return out;
        for (JsonObject e : st.programmes(ch, from, to)) out.add(withImage(r, e));
        return out;
    }

    JsonObject withImage(Req r, JsonObject programme) {
        programme.add("image", o("url", r.base + "images/programmes/" + programme.get("slug").getAsString() + ".png"));
        return programme;
    }

    /** The guide: channels (paged, genre filtered) with their programmes for the day, or only what is on now. */
    private Object epg(Req r, boolean onNow, boolean withSchedule) {
        long t = time(r);
        String genre = r.q("genre_id");
        JsonObject layout = st.config.getAsJsonObject("layouts").getAsJsonObject("epg");
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", (int) num(layout, "number_channels", 10)));
        List<JsonObject> channels = new ArrayList<>();
        for (JsonObject a : st.assets.values()) {
            if (Store.type(a).equals("channels") && (genre == null || genre.isEmpty() || genre.equals("0") || genre.equals("all") || hasGenre(a, genre))) {
                channels.add(a);
            }
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : st.assets.values()) if (Store.type(a).equals("channels")) all.add(a);
        JsonArray contents = new JsonArray();
        for (JsonObject ch : slice(channels, page, limit)) {
            JsonObject c = content(r, ch, false);
            c.addProperty("asset_type", "channels");
            c.addProperty("added_date", Store.iso(st.started));
            c.add("scheduling", withSchedule ? onNow ? schedule(r, ch, t, t + 1) : schedule(r, ch, t, t + 86400) : new JsonArray());
            contents.add(c);
        }
        String path = r.link(onNow ? "onnow" : withSchedule ? "epg" : "channels", "datetimestamp", withSchedule ? t : null, "genre_id", genre,
                "device_type", r.q("device_type"), "device_layout", r.q("device_layout")).substring(r.base.length());
        String name = loc(o("en", "TV guide", "fr", "Guide TV", "es", "Guía TV"), r.lang());
        JsonArray widgets = new JsonArray();
        widgets.add(o("id", 1, "name", name, "slug", "epg", "type", "epg", "position", 0, "layout", layout,
                "playlist", o("id", 6, "name", name, "slug", "channels", "type", "channels", "description", name, "asset_type", List.of("channels"),
                        "genres", genresOf(r, all), "seo", o("name", name, "description", name), "playlist_ref", null,
                        "contents", contents, "pagination", page(r, path, page, limit, channels.size()))));
        JsonArray blocks = new JsonArray();
        blocks.add(o("id", 1, "name", name, "slug", "channels", "type", "channels", "block_type", "list", "style", "default", "position", 0, "widgets", widgets));
        return o("data", o("id", 1, "name", name, "slug", "epg", "type", "epg", "design", "epg", "blocks", blocks,
                "layout", o("id", 6, "name", name, "slug", "epg", "type", "epg", "screen_type", "epg")));
    }

    private Object scheduling(Req r) {
        JsonObject ch = assetOr404(r.v("id"));
        if (!Store.type(ch).equals("channels")) throw new Fail(404, "not_found", "Asset " + r.v("id") + " is not a channel");
        long t = time(r);
        return o("data", schedule(r, ch, t, t + 86400));
    }
}
