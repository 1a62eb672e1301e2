package app.vast;

public class CustomClick extends ResourceBase {

  @Override
  protected String getDefaultValue() {
    // Matches the <CustomClick> tag that VideoClicks collects into its list.
    return "CustomClick";
  }
}
