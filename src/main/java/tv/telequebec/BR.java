/*
 * Maps each binding variable name to the integer id that generated bindings compare in
 * setVariable. These are compile-time constants, so callers get the literal inlined.
 */
package tv.telequebec;

/**
 * Variable ids for the bindings, at the literals their setVariable methods check.
 */
public class BR {
  /**
   * _all at 0 is the id data binding uses to mean that every variable of a binding changed, as in
   * notifyChange.
   */
  public static final int _all = 0;

  public static final int accessibilityHelper = 2;

  public static final int accountInfo = 4;

  public static final int currentItemPosition = 17;

  public static final int asset = 52;

  public static final int playlistItemData = 52;

  public static final int shouldShowTrailerButton = 97;

  public static final int isGettingMoreData = 98;

  public static final int isAssetEntitledWa = 105;

  public static final int insideMetadataBox = 106;

  public static final int selected = 115;

  public static final int detailsVisible = 116;

  public static final int isExpandable = 117;

  public static final int underlined = 137;

  public static final int presenter = 162;

  public static final int viewModel = 162;

  public static final int rating = 169;

  public static final int title = 186;

  public static final int selectionType = 195;

  /**
   * Ids from 200 up cover the guide and schedule list variables, several of them read through
   * resources.BindingVariables, such as imageUrl, programCallback and titleText.
   */
  public static final int channel = 200;

  public static final int epgViewModel = 201;

  public static final int imageUrl = 202;

  public static final int programCallback = 203;

  public static final int query = 204;

  public static final int reminderButtonText = 205;

  public static final int reminderLabel = 206;

  public static final int reminderStatusText = 207;

  public static final int titleText = 208;

  public static final int toggleText = 209;
}
