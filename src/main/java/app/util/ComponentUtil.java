/*
 * Both static methods have empty bodies, so any call, even with null, does nothing.
 */
package app.util;

public final class ComponentUtil {
    public static void attachComponent(PlayerCallbacks settings) {
    }

    public static void detachComponent(PlayerCallbacks settings) {
    }
}
