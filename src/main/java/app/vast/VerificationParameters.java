/*
 * Reads the VerificationParameters element's raw character content into one string. Any exception
 * is caught and logged, so no Exception leaves parse.
 */
package app.vast;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class VerificationParameters extends VastBaseParser {

  public static final String TAG = "i0";

  private String parameters;

  @Override
  protected final void parse() throws XmlPullParserException {
    try {
      parser.getName();
      StringBuilder sb = new StringBuilder();
      int eventType = parser.nextToken();

      // Collect the raw text and CDATA content up to the closing tag.
      while (eventType != XmlPullParser.END_TAG && eventType != XmlPullParser.END_DOCUMENT) {

        // Only TEXT and CDSECT tokens are appended, so text "a" followed by CDATA "b" gives "ab".
        // Comments and the other tokens reported by nextToken are dropped.
        if (eventType == XmlPullParser.TEXT || eventType == XmlPullParser.CDSECT) {
          sb.append(parser.getText());
        }

        eventType = parser.nextToken();
      }

      // parameters stays null if an exception occurs before this point.
      this.parameters = sb.toString();

      checkEndTag(eventType, TAG);

    } catch (Exception e) {
      Log.e(TAG, "Invalid VerificationParameters element.", e);
    }
  }

  protected VerificationParameters() {
    super(null);
  }
}
