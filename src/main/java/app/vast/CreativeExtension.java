/*
 * Reads arbitrary child elements of a CreativeExtension into a tree of ExtensionNode objects, then
 * copies the content of two recognized node names into string fields. readExtension captures a
 * node's name and attributes and calls readContent. readContent calls readExtension again for
 * nested children, so the recursion follows the XML nesting.
 */
package app.vast;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class CreativeExtension extends VastBaseParser {
  private static final String TAG = "m";

  private List<ExtensionNode> extensions = new ArrayList<>();
  private String wrapperIds;
  private String brightcoveForeignKey;

  /**
   * Uses content.toString(), so a node with nested children yields the list's string form instead
   * of text. A repeated name overwrites the earlier value. Unrecognized names are only logged.
   */
  private void assignFields() {
    for (ExtensionNode extension : extensions) {

      switch (extension.getName()) {
        case "WrapperIDs":
          this.wrapperIds = extension.getContent().toString();
          break;
        case "BrightcoveForeignKey":
          this.brightcoveForeignKey = extension.getContent().toString();
          break;
        default:
          Log.w(TAG, "Did not recognize element name:" + extension.getName());
          break;
      }
    }
  }

  private Object readContent() throws XmlPullParserException {
    int eventType;

    try {
      // A caught IOException sets eventType to -1, which matches no branch below, so the result is
      // empty content plus a warning.
      eventType = parser.next();
    } catch (IOException e) {
      e.printStackTrace();
      eventType = -1;
    }

    // Stays the empty string for whitespace-only text, an empty element or a failed read.
    Object content = "";

    if (eventType == XmlPullParser.TEXT) {

      if (!parser.isWhitespace()) {
        content = parser.getText();
      }

      eventType = nextEvent();
    }

    if (eventType == XmlPullParser.START_TAG) {
      List<ExtensionNode> nodes = new ArrayList<>();
      // Nested children replace any text read just before them, so that text is dropped from the
      // node.
      content = nodes;
      while (eventType == XmlPullParser.START_TAG) {
        nodes.add(readExtension());
        eventType = nextEvent();
      }
    } else if (eventType == XmlPullParser.END_TAG) {
      checkEndTag(eventType, parser.getName());
    } else {
      Log.w(
          TAG,
          String.format(
              "Unexpected values received. Event type = %s , Name = %s",
              eventType, parser.getName()));
    }

    return content;
  }

  private ExtensionNode readExtension() throws XmlPullParserException {
    String name = parser.getName();
    Map<String, String> attributes = new HashMap<>();

    for (int i = 0; i < parser.getAttributeCount(); i++) {
      attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
    }

    Object content = readContent();
    return new ExtensionNode(name, attributes, content);
  }

  @Override
  protected void parse() throws XmlPullParserException {
    int eventType = nextEvent();

    while (eventType == XmlPullParser.START_TAG) {
      extensions.add(readExtension());
      eventType = nextEvent();
    }

    assignFields();

    checkEndTag(eventType, "CreativeExtension");
  }

  protected CreativeExtension() {
    super(null);
  }
}
