/*
 * Reads one ad media element's attributes into string fields, then turns the two length attributes
 * into numeric microsecond values through parseDuration. Subclasses supply only the provider name,
 * which parse uses as the expected closing element, so one attribute loop serves every provider.
 * parse reads the inherited parser, so that parser has to be positioned on the media element
 * before parse runs; the getters only return what parse stored.
 */
package app.ads.xml;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Media file information common across ad providers.
 *
 ******************************************************************************/
public abstract class AdMediaFile extends VastBaseParser {
    private static final String TAG = "c";
    /**
     * Protected, so subclasses see it; null when the element had no ttl attribute.
     */
    protected String ttl;
    private String contentUri;
    private String contentLengthText;
    private String payloadLengthText;
    private String contextId;
    private String contentType;
    /**
     * Microseconds from parseDuration; Long.MAX_VALUE when the attribute is missing or unreadable.
     */
    private long contentLength;
    private long payloadLength;

    /**
     * @return the name of the provider
     */
    protected abstract String getProvider();

    protected AdMediaFile() {
        super(null);
    }

    /**
     * Parses a string duration and returns microsecond result
     *
     * @param duration the duration string
     * @return microseconds, or Long.MAX_VALUE if it cannot be parsed
     */
    private long parseDuration(String duration) {
        // Long.MAX_VALUE stays the result for null, empty or unmatched input, for example ".5",
        // which fits none of the patterns.
        long result = Long.MAX_VALUE;

        if (duration != null && duration.length() > 0) {
            try {
                // Exactly four fractional digits are ten-thousandths of a second: "12.3456" gives
                // 12*1000000 + 3456*100 = 12345600.
                Matcher m = Pattern.compile("(\\d+)\\.(\\d{4})").matcher(duration);
                if (m.matches()) {
                    result = Long.parseLong(m.group(1)) * 1000000L;
                    result += Long.parseLong(m.group(2)) * 100;
                } else {
                    // Exactly three fractional digits are milliseconds: "12.345" gives 12000000 +
                    // 345*1000 = 12345000.
                    m = Pattern.compile("(\\d+)\\.(\\d{3})").matcher(duration);
                    if (m.matches()) {
                        result = Long.parseLong(m.group(1)) * 1000000L;
                        result += Long.parseLong(m.group(2)) * 1000;
                    } else {
                        m = Pattern.compile("(\\d+)").matcher(duration);
                        // lookingAt needs only leading digits, so "7s" gives 7000000, and "1.5" or
                        // "1.23456" drop their fraction and give 1000000.
                        if (m.lookingAt()) {
                            result = Long.parseLong(m.group(1)) * 1000000L;
                        }
                    }
                }
            } catch (Exception e) {
                // A digit run too long for a long makes parseLong throw; the exception is logged
                // and the result stays Long.MAX_VALUE.
                Log.w(TAG, "There was a problem parsing the string duration " + duration, e);
            }
        }

        return result;
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // Names match exactly and case-sensitively; any other name goes to
            // logUnexpectedAttribute.
            switch (name) {
                case "contextid":
                    contextId = value;
                    break;
                case "contenttype":
                    contentType = value;
                    break;
                case "contenturi":
                    contentUri = value;
                    break;
                case "ttl":
                    ttl = value;
                    break;
                case "contentlength":
                    contentLengthText = value;
                    break;
                case "payloadlength":
                    payloadLengthText = value;
                    break;
                default:
                    logUnexpectedAttribute(name);
                    break;
            }
        }

        // Converted after the loop, so attribute order does not matter; an absent attribute leaves
        // the text null and the value Long.MAX_VALUE.
        contentLength = parseDuration(contentLengthText);
        payloadLength = parseDuration(payloadLengthText);

        // The expected closing element is the subclass's provider name.
        checkEndElement(getProvider());
    }

    /**
     * @return the content length as given in the attribute
     */
    public String getContentLengthText() {
        return contentLengthText;
    }

    /**
     * @return the parsed content length
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * @return the content uri
     */
    public String getContentUri() {
        return contentUri;
    }

    /**
     * @return the payloadLength
     */
    public long getPayloadLength() {
        return payloadLength;
    }
}
