package app.http;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Creates HTTP connections for URIs.
 */
public interface ConnectionOpener {

    /**
     * The shown implementation returns the connection unconnected, with its timeouts already set.
     */
    HttpURLConnection openConnection(Uri uri) throws IOException;
}
