/*
 * Holds a single resource id integer, assigned once in a static initializer.
 */
package app.resources2;

public final class ResourceIds {
  public static final int resId;

  static {
    resId = 2131886190;
  }
}
