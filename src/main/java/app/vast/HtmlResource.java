/*
 * UriTextElement subclass for tag HTMLResource; its parse only delegates, but is declared final.
 */
package app.vast;

import org.xmlpull.v1.XmlPullParserException;

public class HtmlResource extends UriTextElement {
  @Override
  public String getTagName() {
    return "HTMLResource";
  }

  @Override
  protected final void parse() throws XmlPullParserException {
    super.parse();
  }
}
