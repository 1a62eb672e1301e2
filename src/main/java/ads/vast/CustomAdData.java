/*
 * Keeps the text body of a CustomAdData element as-is, without interpreting it, then checks that
 * the CustomAdData end tag follows.
 */
package ads.vast;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParserException;

public class CustomAdData extends VastBaseParser {

    private String content;

    @Override
    protected final void parse()
        throws XmlPullParserException {

        final int event = readText();

        content = getText();

        checkEndTag(event, "CustomAdData");

    }

    protected CustomAdData() {
        super(null);
    }
}
