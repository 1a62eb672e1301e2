/*
 * Parses a VAST Extensions element by dispatching on each child's tag name until an event other
 * than a start tag arrives, then checks for the Extensions end tag. Vendor media files, debug
 * session info and content impressions are stored in single fields, reassigned on each occurrence.
 * Extension, timedTextURL and thumbnailURL children append to lists, while requestParameters and
 * timedText gather their parameter or item children into lists. Player registers a union with
 * ClientOptions and TimingData before it is parsed. Unrecognized tags are skipped, and the getters
 * hand out the live lists.
 */
package app.vast.xml;

import app.ads.xml.AdMediaFile;
import app.ads.xml.VendorMediaFile;
import app.ads.xml.ContentImpressions;
import app.ads.xml.Item;
import app.ads.xml.Parameter;
import app.ads.xml.Player;
import app.ads.xml.SessionInfo;
import app.ads.xml.ThumbnailUrl;
import app.ads.xml.TimedText;
import app.ads.xml.OnceMediaFile;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/**
 * This class represents VAST Extensions element.
 * <Extensions>
 *    <Extension>
 *    <Extension>
 *    ...
 * </Extensions>
 */
public class VastExtensions extends VastBaseParser {

    /**
     * The lists start empty and are filled in place, so the list getters never return null.
     */
    private List<VastExtension> extensionList = new ArrayList<>();
    private Player player;
    private List<ThumbnailUrl> thumbnailUrls = new ArrayList<>();
    private List<TimedText> timedTextUrls = new ArrayList<>();
    private List<Item> timedTexts = new ArrayList<>();
    private List<Parameter> requestParameters = new ArrayList<>();
    private SessionInfo brightcoveDebug;
    private AdMediaFile brightcove;
    private ContentImpressions contentImpressions;

    @Override
    protected final void parse() throws XmlPullParserException {
        int event = nextEvent();
        // Any event other than a start tag ends the loop and is then passed to checkEndTag.
        while (event == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if (name.equals("unicornOnce")) {
                // unicornOnce and Brightcove both write the brightcove field, so whichever appears
                // last is the one kept.
                brightcove = createElement("unicornOnce", OnceMediaFile.class, brightcove);
            } else if (name.equals("Brightcove")) {
                brightcove = createElement("Brightcove", VendorMediaFile.class, brightcove);
            } else if (name.equals("BrightcoveDebug")) {
                brightcoveDebug = createElement("BrightcoveDebug", SessionInfo.class, brightcoveDebug);
            } else if (name.equals("contentImpressions")) {
                contentImpressions = createElement("contentImpressions", ContentImpressions.class, contentImpressions);
            } else if (name.equals("requestParameters")) {
                parseChoiceList(name, "parameter", Parameter.class, requestParameters);
            } else if (name.equals("Extension")) {
                parseElementList(name, VastExtension.class, extensionList);
            } else if (name.equals("timedTextURL")) {
                parseElementList(name, TimedText.class, timedTextUrls);
            } else if (name.equals("thumbnailURL")) {
                parseElementList(name, ThumbnailUrl.class, thumbnailUrls);
            } else if (name.equals("timedText")) {
                parseChoiceList(name, "item", Item.class, timedTexts);
            } else if ("Player".equals(name)) {
                registerUnion("Player", "ClientOptions", "TimingData");
                player = parseUnionChoice("Player", name, Player.class);
            } else {
                // An unknown child is skipped so it doesn't fail the whole Extensions element.
                skipUnexpectedElement(name);
            }
            event = nextEvent();
        }

        checkEndTag(event, "Extensions");
    }

    protected VastExtensions() {
        super(null);
    }

    public AdMediaFile getBrightcove() {
        return brightcove;
    }

    public List<VastExtension> getExtensions() {
        return extensionList;
    }

    public Player getPlayer() {
        return player;
    }

    public List<ThumbnailUrl> getThumbnailUrls() {
        return thumbnailUrls;
    }

    public List<TimedText> getTimedTextUrls() {
        return timedTextUrls;
    }
}
