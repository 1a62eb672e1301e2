// Stand-in backend server for local runs and tests: not the real service.
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.str;
import static stubserver.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/**
 * The player vendor's side: its playback API (a stream's video by id, with the policy key in the Accept
 * header) and the ad server (a VMAP of ad breaks, each an inline VAST ad, and the tracking beacons they
 * name). Assets sold as free carry ads: a preroll, and a midroll at half their length.
 */
final class Playback {
    static final String ACCOUNT = "6000000001";
    static final String POLICY = "BCpk-stand-in";
    private final StubServer server;
    private final Store st;

    Playback(StubServer server) {
        this.server = server;
        this.st = server.store;
    }

    void routes() {
        server.on("GET", "playback/v1/accounts/{acc}/videos/{vid}", this::video);
        server.on("GET", "ads/vmap/{a}", r -> xml(vmap(r, asset(r.v("a")))));
        server.on("GET", "ads/vast/{a}/{ad}", r -> xml(vast(r, r.v("a"), r.v("ad"))));
        server.on("GET", "ads/track/{a}/{ad}/{event}", r -> null);
        // Answers a click-through with an empty 204 reply, so nothing opens, whereas a VAST
        // ClickThrough normally names the advertiser's page the viewer is sent to.
        server.on("GET", "ads/click/{a}/{ad}", r -> null);
    }

    /** The provider details a stream names, so the player asks this account with this key. */
    static JsonObject provider() {
        return o("account_id", ACCOUNT, "policy_key", POLICY, "name", "brightcove");
    }

    private JsonObject asset(String id) {
        JsonObject a = st.asset((int) num(id, -1));
        if (a == null) throw new Fail(404, "not_found", "No asset " + id);
        return a;
    }

    private Object video(Req r) {
        String accept = String.valueOf(r.headers.getFirst("Accept"));
        if (!r.v("acc").equals(ACCOUNT) || !accept.contains("pk=" + POLICY)) {
            JsonArray err = new JsonArray();
            err.add(o("error_code", "INVALID_POLICY_KEY", "message", "Request policy key is missing or invalid"));
            return new Reply(403, "application/json", err.toString().getBytes(StandardCharsets.UTF_8));
        }
        String vid = r.v("vid");
        long n = num(vid, -1);
        JsonObject a = st.asset((int) (n / 10));
        if (a == null || n % 10 < 1 || n % 10 > 2) {
            JsonArray err = new JsonArray();
            err.add(o("error_code", "VIDEO_NOT_FOUND", "message", "No video " + vid));
            return new Reply(404, "application/json", err.toString().getBytes(StandardCharsets.UTF_8));
        }
        String id = String.valueOf(a.get("id").getAsInt());
        String exp = String.valueOf(Store.now() + 21600);
        String src = r.base + "media/" + id + "/" + vid + "/index.m3u8?exp=" + exp + "&sig=" + st.sign(id, vid, exp);
        JsonObject source = o("src", src, "type", "application/x-mpegURL", "container", "M2TS");
        if (hasAds(a) && vid.endsWith("1")) source.addProperty("vmap", r.base + "ads/vmap/" + id);
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonArray tracks = new JsonArray();
        for (String lang : new String[]{"en", "fr"}) {
            // Each caption track is listed with a null src, so a player finds no caption file to
            // load, where the real playback API gives each text track the address of its file.
            tracks.add(o("src", null, "srclang", lang, "kind", "captions", "label", lang, "mime_type", "text/vtt"));
        }
        long[] span = st.mediaSpan(id, vid);
        // A film's or episode's skip intro (5 s to 60 s) and skip credits (its last 3 minutes) cue points, in seconds.
        JsonArray cues = new JsonArray();
        if (span[1] != 1 && vid.endsWith("1")) {
            long[][] times = {{5, 60}, {span[0] - 180, span[0]}};
            String[] names = {"skip_intro", "skip_credits"};
            for (int i = 0; i < 2; i++) {
                cues.add(o("id", vid + "-" + names[i] + "-start", "name", names[i] + "_start", "type", "CODE", "time", times[i][0], "metadata", null));
                cues.add(o("id", vid + "-" + names[i] + "-end", "name", names[i] + "_end", "type", "CODE", "time", times[i][1], "metadata", null));
            }
        }
        return o("id", vid, "account_id", ACCOUNT, "name", str(a, "name", ""), "description", null,
                "duration", span[1] == 1 ? -1 : span[0] * 1000, "poster", r.base + "images/posters/" + id + ".png",
                "thumbnail", r.base + "images/thumbs/" + id + ".png", "offline_enabled", !Store.type(a).equals("channels"),
                "sources", sources, "text_tracks", tracks, "cue_points", cues);
    }

    private boolean hasAds(JsonObject a) {
        JsonObject pr = st.owner(a).getAsJsonObject("products");
        return pr != null && pr.has("free") && !Store.type(a).equals("channels");
    }

    private static Reply xml(String body) {
        return new Reply(200, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String clock(long seconds) {
        return String.format("%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A preroll and a midroll at half the asset's length, each one inline VAST ad. */
    private String vmap(Req r, JsonObject a) {
        if (!hasAds(a)) throw new Fail(404, "not_found", "No ads on asset " + a.get("id"));
        String id = String.valueOf(a.get("id").getAsInt());
        long length = num(a, "length", 600);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n"
                // the vendor's extension: the content's length and the stitched stream's (content and both 15 s ads)
                + "<vmap:Extensions><Brightcove contentlength=\"" + length + ".000\" payloadlength=\"" + (length + 30) + ".000\"/></vmap:Extensions>\n");
        String[][] breaks = {{"start", "preroll", "1"}, {clock(length / 2), "midroll", "2"}};
        for (String[] b : breaks) {
            x.append("<vmap:AdBreak timeOffset=\"").append(b[0]).append("\" breakType=\"linear\" breakId=\"").append(b[1]).append("\">\n")
                    .append("<vmap:AdSource id=\"").append(b[1]).append("-ad\" allowMultipleAds=\"false\" followRedirects=\"true\">\n")
                    .append("<vmap:VASTAdData>\n").append(vast(r, id, b[2])).append("</vmap:VASTAdData>\n</vmap:AdSource>\n</vmap:AdBreak>\n");
        }
        return x.append("</vmap:VMAP>\n").toString();
    }

    /** One inline linear ad of 15 s, skippable after 5 s, with a companion banner and its beacons. */
    private String vast(Req r, String asset, String ad) {
        String track = r.base + "ads/track/" + asset + "/" + ad + "/";
        StringBuilder events = new StringBuilder();
        for (String e : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip", "pause", "resume"}) {
            events.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(track).append(e).append("]]></Tracking>\n");
        }
        String media = r.base + "media/ads/" + ad + "/ad.mp4";
        return "<VAST version=\"3.0\">\n<Ad id=\"" + ad + "\" sequence=\"1\">\n<InLine>\n<AdSystem>Stand-in ads</AdSystem>\n"
                + "<AdTitle>Stand-in ad " + ad + "</AdTitle>\n"
                + "<Impression><![CDATA[" + track + "impression]]></Impression>\n"
                + "<Error><![CDATA[" + track + "error]]></Error>\n<Creatives>\n"
                + "<Creative id=\"" + ad + "-linear\" sequence=\"1\">\n<Linear skipoffset=\"00:00:05\">\n<Duration>00:00:15</Duration>\n"
                + "<TrackingEvents>\n" + events + "</TrackingEvents>\n"
                + "<VideoClicks><ClickThrough><![CDATA[" + r.base + "ads/click/" + asset + "/" + ad + "]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + track + "click]]></ClickTracking></VideoClicks>\n"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\"><![CDATA["
                + media + "]]></MediaFile></MediaFiles>\n</Linear>\n</Creative>\n"
                + "<Creative id=\"" + ad + "-companion\" sequence=\"1\">\n<CompanionAds>\n"
                + "<Companion id=\"" + ad + "-banner\" width=\"300\" height=\"250\">\n"
                + "<StaticResource creativeType=\"image/png\"><![CDATA[" + r.base + "images/ads/" + ad + ".png]]></StaticResource>\n"
                + "<TrackingEvents><Tracking event=\"creativeView\"><![CDATA[" + track + "companionView]]></Tracking></TrackingEvents>\n"
                + "<CompanionClickThrough><![CDATA[" + r.base + "ads/click/" + asset + "/" + ad + "]]></CompanionClickThrough>\n"
                + "</Companion>\n</CompanionAds>\n</Creative>\n</Creatives>\n</InLine>\n</Ad>\n</VAST>\n";
    }
}
