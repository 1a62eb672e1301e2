/*
 * A process-wide configuration singleton: getProvider returns null and passThrough returns the
 * given response unchanged.
 */
package app.core;

import provider.Provider;
import response.Response;

public class ProviderConfig {
    private static final ProviderConfig shared = new ProviderConfig();
    public static ProviderConfig getShared() {
        return shared;
    }
    public Provider getProvider() {
        return null;
    }
    public Response passThrough(Response response) {
        return response;
    }
}
