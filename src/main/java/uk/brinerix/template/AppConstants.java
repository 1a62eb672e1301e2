/*
 * Shared boxed Boolean constants; DEFAULT_VALUE is the same object as TRUE_VALUE.
 */
package uk.brinerix.template;

public final class AppConstants {
    public final static Boolean FALSE_VALUE = false;
    public final static Boolean TRUE_VALUE = true;
    public final static Boolean DEFAULT_VALUE = TRUE_VALUE;
}
