/*
 * Collects the Verification children of an AdVerifications element, skipping any other child, then
 * checks the closing tag.
 */
package app.vast;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class AdVerifications extends VastBaseParser {

    private List<Verification> verifications = new ArrayList<>();

    @Override
    protected final void parse() throws XmlPullParserException {
        int event = nextEvent();
        // The loop ends at the first event that is not a start tag, and checkEndTag then expects
        // that event to be the closing tag.
        while (event == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("Verification".equals(name)) {
                parseElementList(name, Verification.class, verifications);
            } else {
                skipUnexpectedElement(name);
            }

            event = nextEvent();
        }

        // An empty list is logged, not thrown, so parsing continues; for example, an element whose
        // only child is unknown has that child skipped and reaches here with size 0.
        if (verifications.size() == 0) {
            Log.e("AdVerifications",
                    "The AdVerifications element cannot be empty. Ad playback will not be affected. "
                            + "Open Measurement ad tracking may be affected.");
        }

        checkEndTag(event, "AdVerifications");
    }

    protected AdVerifications() {
        super(null);
    }

}
