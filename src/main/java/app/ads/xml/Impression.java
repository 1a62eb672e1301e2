/*
 * Reads an impression element's url and time attributes, turning the url into a URI and the time
 * into an int, and requires exactly these two in that order.
 */
package app.ads.xml;

import android.util.Log;

import java.net.URI;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * A Uri which is to be requested when a content impression is executed.
 *
 ******************************************************************************/
public class Impression extends VastBaseParser {
    private String url;
    private URI uri;
    private int time;
    private String timeText;

    protected Impression() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        // Order is checked too, so time before url is rejected; on rejection only an error is
        // logged, leaving url and uri null and time 0.
        if (parser.getAttributeCount() != 2
                || !parser.getAttributeName(0).equals("url")
                || !parser.getAttributeName(1).equals("time")) {
            Log.e(logTag, "There must be two, and only two attributes: \"url\" and \"time\".", null);
        } else {
            url = parser.getAttributeValue(0);
            uri = (url == null || url.isEmpty()) ? null : parseUri("UnicornImpression", url);

            timeText = parser.getAttributeValue(1);
            // An empty time gives -1, unlike the 0 left by a rejected element.
            time = (timeText == null || timeText.isEmpty()) ? -1 : parseIntOrDefault("UnicornImpression", "time", timeText, true);
        }

        checkEndElement("Impression");
    }
}
