/*
 * Parses a Creative element. It reads its four known attributes and registers Linear, CompanionAds
 * and NonLinearAds as the "ad" union. It then parses each child through parseUnionChoice into the
 * matching field until a non-start event, which goes to checkEndTag. Any other child name goes to
 * throwError. getKind later reports the kind from whichever field is set.
 */
package app.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class Creative extends VastBaseParser {

    public enum CreativeKind {
        UNSUPPORTED,
        LINEAR,
        COMPANION_ADS,
        NONLINEAR_ADS
    }

    private String id;
    private String sequence;
    private String adId;
    private String apiFramework;
    private Linear linear;
    private CompanionAds companionAds;
    private NonLinearAds nonLinearAds;

    /**
     * Checks the fields in a fixed order. If more than one is set, LINEAR wins over COMPANION_ADS,
     * which wins over NONLINEAR_ADS; with none set the result is UNSUPPORTED.
     */
    public CreativeKind getKind() {
        CreativeKind kindOf = CreativeKind.UNSUPPORTED;
        if (this.linear != null) {
            kindOf = CreativeKind.LINEAR;
        } else if (this.companionAds != null) {
            kindOf = CreativeKind.COMPANION_ADS;
        } else if (this.nonLinearAds != null) {
            kindOf = CreativeKind.NONLINEAR_ADS;
        }
        return kindOf;
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // A switch on String compares with equals, so attribute names must match case exactly.
            switch (name) {
                case "id":
                    this.id = value;
                    break;
                case "sequence":
                    this.sequence = value;
                    break;
                case "apiFramework":
                    this.apiFramework = value;
                    break;
                // Only the exact spelling AdID is stored; other spellings fall to the default
                // branch and are logged as unexpected.
                case "AdID":
                    this.adId = value;
                    break;
                default:
                    logUnexpectedAttribute(name);
                    break;
            }
        }

        // Done before the child loop, because the parseUnionChoice calls there name this "ad"
        // group.
        registerUnion("ad", "Linear", "CompanionAds", "NonLinearAds");

        int eventType = nextEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "Linear":
                    this.linear = parseUnionChoice("ad", name, Linear.class);
                    break;
                case "CompanionAds":
                    this.companionAds = parseUnionChoice("ad", name, CompanionAds.class);
                    break;
                case "NonLinearAds":
                    this.nonLinearAds = parseUnionChoice("ad", name, NonLinearAds.class);
                    break;
                default:
                    throwError(String.format("Unexpected element encountered: <%s>", name));
                    break;
            }
            eventType = nextEvent();
        }

        checkEndTag(eventType, "Creative");
    }

    public String getAdId() {
        return this.adId;
    }

    public CompanionAds getCompanionAds() {
        return this.companionAds;
    }

    public String getId() {
        return this.id;
    }

    public Linear getLinear() {
        return this.linear;
    }

    protected Creative() {
        super(null);
    }

}
