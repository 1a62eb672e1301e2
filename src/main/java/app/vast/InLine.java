/*
 * Reads the children of an InLine ad element from an XmlPullParser. It keeps the text of AdSystem,
 * AdTitle, Description, Advertiser, Pricing and Survey, a URI parsed from the Survey text, and a
 * nested AdVerifications element. parse() walks sibling start tags one at a time and stops at the
 * first event that is not a start tag, which must close InLine. The getters then expose four of
 * the text values.
 */
package app.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InLine extends AdBase {
    private String adSystem;
    private String adTitle;
    private String description;
    private String advertiser;
    private String pricing;
    private String survey;
    private URI surveyUri;
    private AdVerifications adVerifications;

    @Override
    protected final void parse() throws XmlPullParserException {
        // Each pass maps the tag name to a code in the first switch, leaving -1 for any unlisted
        // name, and the second switch dispatches on that code, so an unknown child falls to the
        // default branch.
        int type = nextEvent();
        while (type == XmlPullParser.START_TAG) {
            String name = this.parser.getName();
            byte c = -1;
            switch (name) {
                case "Advertiser":
                    c = 2;
                    break;
                case "AdVerifications":
                    c = 6;
                    break;
                case "Pricing":
                    c = 3;
                    break;
                case "AdSystem":
                    c = 0;
                    break;
                case "Description":
                    c = 1;
                    break;
                case "Survey":
                    c = 4;
                    break;
                case "AdTitle":
                    c = 5;
                    break;
            }

            switch (c) {
                case 0:
                    this.adSystem = this.parseSingleText(name, this.adSystem);
                    break;
                case 1:
                    this.description = this.parseSingleText(name, this.description);
                    break;
                case 2:
                    this.advertiser = this.parseSingleText(name, this.advertiser);
                    break;
                case 3:
                    this.pricing = this.parseSingleText(name, this.pricing);
                    break;
                case 4:
                    this.survey = this.parseSingleText(name, this.survey);
                    // The URI is derived from the Survey text just stored, so surveyUri follows
                    // the most recent Survey value.
                    this.surveyUri = this.parseUri("InLine", this.survey);
                    break;
                case 5:
                    this.adTitle = this.parseSingleText(name, this.adTitle);
                    break;
                case 6:
                    this.adVerifications = parseElement(name, AdVerifications.class);
                    break;
                default:
                    // Unlisted children are handed to parseElement with the parent's tag name
                    // instead of being stored.
                    this.parseElement("InLine");
            }

            type = nextEvent();
        }

        checkEndTag(type, "InLine");
    }

    public String getAdSystem() {
        return this.adSystem;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAdvertiser() {
        return this.advertiser;
    }
}
