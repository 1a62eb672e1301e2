package app.vast;

public class CustomClick extends ResourceBase {

  @Override
  protected String getTagName() {
    // Matches the <CustomClick> tag that VideoClicks collects into its list.
    return "CustomClick";
  }
}
