package app.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public abstract class UriTextElement extends VastBaseParser {

  private String text;
  private URI uri;

  @Override
  protected void parse() throws XmlPullParserException {
    int eventType = readText();
    text = getText();
    // Empty text leaves uri null without calling parseUri. getTagName names the tag here and
    // in the end-tag check.
    uri = text.isEmpty() ? null : parseUri(getTagName(), text);
    checkEndTag(eventType, getTagName());
  }

  public URI getUri() {
    return uri;
  }

  protected UriTextElement() {
    super(null);
  }
}
