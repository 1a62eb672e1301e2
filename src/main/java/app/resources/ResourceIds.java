package app.resources;

/**
 * Holds a resource id as a plain constant.
 */
public final class ResourceIds {

    /**
     * Compile-time constant, so callers compile this value in directly.
     */
    public static final int resourceId = 2131363576;

}
