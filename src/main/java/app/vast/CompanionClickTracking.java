package app.vast;

public class CompanionClickTracking extends ResourceBase {

  @Override
  public String getTagName() {
    // Matches the <CompanionClickTracking> tag that Companion collects into its list.
    return "CompanionClickTracking";
  }
}
