/*
 * Shared state and child-element parsing for ad elements. parseElement looks at the element the
 * parser is on and routes it to the VastBaseParser helper for its shape: a single nested element,
 * a single text value, a repeated element or a choice list. Impressions and creatives accumulate
 * in lists, and any element name it does not know goes to throwError.
 */
package app.vast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import app.vast.xml.VastExtensions;
import vast.VastBaseParser;

/**
 * Base for ad elements; {@link #parseElement(String)} reads one of their child elements.
 */
@SuppressWarnings("unused")
public abstract class AdBase extends VastBaseParser {
    private String adSystem;
    private String errorText;
    private URI errorUri;
    private List<Impression> impressions = new ArrayList<>();
    private List<Creative> creatives = new ArrayList<>();
    private VastExtensions extensions;

    protected void parseElement(String tagName) throws XmlPullParserException {
        String name = parser.getName();
        // The switch keys on the parser's current element name; tagName is used only as the label
        // when the Error text is turned into a URI.
        switch (name) {
            case "Extensions": {
                extensions = createElement(name, VastExtensions.class, extensions);
                break;
            }
            case "AdSystem": {
                adSystem = parseSingleText(name, adSystem);
                break;
            }
            case "Impression": {
                parseElementList("Impression", Impression.class, impressions);
                break;
            }
            case "Creatives": {
                parseChoiceList(name,
                        "Creative",
                        Creative.class,
                        creatives);
                break;
            }
            case "Error": {
                errorText = parseSingleText(name, errorText);
                // Must follow the text read, since the URI is derived from errorText.
                errorUri = parseUri(tagName, errorText);
                break;
            }
            default: {
                throwError(String.format("Unexpected element encountered: <%s>",name));
                break;
            }
        }
    }

    public List<Impression> getImpressions() {
        return impressions;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }

    public String getErrorText() {
        return errorText;
    }

    public URI getErrorUri() {
        return errorUri;
    }

    protected AdBase() {
        super(null);
    }

}
