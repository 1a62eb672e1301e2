package ads.vast;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses an AdSource element. It requires an id, and exactly one kind of ad content is kept as a
 * union choice named "ad".
 */
public class AdSource extends VastBaseParser {

    /**
     * The {@code id} attribute.
     */
    private String id;

    private String followRedirects, allowMultipleAds, templateType;

    /**
     * The {@code VASTData} child element.
     */
    private VastData vastData;

    public enum SourceType {
        UNSUPPORTED, VAST_DATA, AD_TAG_URI, CUSTOM_AD_DATA
    }

    /**
     * The {@code AdTagURI} child element.
     */
    private AdTagUri adTagUri;
    private VastAdData vastAdData;

    /**
     * The ad data of the ad source.
     */
    private CustomAdData customAdData;

    @Override
    protected final void parse()
        throws XmlPullParserException {

        // Process attributes.
        for (int i = 0; i < parser.getAttributeCount(); i++) {

            final String attrName = parser.getAttributeName(i);
            final String attrValue = parser.getAttributeValue(i);

            // A repeated attribute overwrites the earlier value.
            if (attrName.equals("id")) {

                id = attrValue;

            } else if (attrName.equals("allowMultipleAds")) {

                allowMultipleAds = attrValue;

            } else if (attrName.equals("followRedirects")) {

                followRedirects = attrValue;

            } else if (attrName.equals("templateType")) {

                templateType = attrValue;

            } else {

                logUnexpectedAttribute(attrName);

            }

        }

        // id is the only required attribute. Its absence is a parse error before any child is
        // read.
        if (id == null) {
            throwParseError("Missing attribute: 'id'", null);
        }

        // Process elements.
        // On this stage, process each first-child element as a union.

        registerUnion(
            "ad",
            "VASTData", "AdTagURI", "CustomAdData"
        );

        // Each child is handed to parseUnionChoice under the same "ad" union, so the base class
        // can track which choice was taken.
        int event = nextEvent();
        while (event == XmlPullParser.START_TAG) {

            final String name = parser.getName();

            if (name.equals("VASTData")) {
                vastData = parseUnionChoice("ad", "VASTData", VastData.class);

            } else if (name.equals("VASTAdData")) {
                vastAdData = parseUnionChoice("ad", "VASTAdData", VastAdData.class);

            } else if (name.equals("AdTagURI")) {
                adTagUri = parseUnionChoice("ad", "AdTagURI", AdTagUri.class);

            } else if (name.equals("CustomAdData")) {
                customAdData = parseUnionChoice("ad", "CustomAdData", CustomAdData.class);

            } else {
                skipUnexpectedElement(name);
            }

            event = nextEvent();

        }

        checkUnionType("AdSource", getSourceType());

        checkEndTag(parser.getEventType(), "AdSource");

    }

    public String getId() {
        return id;
    }

    /**
     * Gets VAST data, when present.
     *
     * @return the VastAdData element, or {@code null}
     */
    public VastAdData getVastAdData() {
        return vastAdData;
    }

    public VastData getVastData() {
        return vastData;
    }

    /**
     * The first non-null field wins, in this order: vastData, then vastAdData, then adTagUri, then
     * customAdData; both VAST fields report VAST_DATA.
     * With none of these set, the result is UNSUPPORTED.
     */
    public SourceType getSourceType() {

        SourceType type = SourceType.UNSUPPORTED;

        if (vastData != null) {
            type = SourceType.VAST_DATA;
        } else if (vastAdData != null) {
            type = SourceType.VAST_DATA;
        } else if (adTagUri != null) {
            type = SourceType.AD_TAG_URI;
        } else if (customAdData != null) {
            type = SourceType.CUSTOM_AD_DATA;
        }

        return type;
    }

    protected AdSource() {
        super(null);
    }
}
