/*
 * Captures the sessionID attribute of a debug element, then reads its text and checks the closing
 * tag.
 */
package app.ads.xml;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Debugging information holding the session id.
 ******************************************************************************/
public class SessionInfo extends VastBaseParser {
    @SuppressWarnings("unused")
    private String sessionId;

    protected SessionInfo() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // Only the exact, case-sensitive name sessionID is kept; other attributes are ignored
            // without logging, unlike the sibling parsers.
            if (!TextUtils.isEmpty(name) && name.equals("sessionID")) {
                sessionId = value;
            }
        }

        checkEndTag(readText(), "BrightcoveDebug");
    }
}
