/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package resources;

public final class ResourceIds {

    public static final int resourceId = 2131362232;
}
