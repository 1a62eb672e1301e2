package app.vast;

import org.xmlpull.v1.XmlPullParserException;

public class HtmlResource extends UriTextElement {
  @Override
  public String getDefaultValue() {
    // The upper-case "HTML" matches the tag name Companion and Icon2 look for.
    return "HTMLResource";
  }

  @Override
  protected final void throwUnsupported() throws XmlPullParserException {
    super.throwUnsupported();
  }
}
