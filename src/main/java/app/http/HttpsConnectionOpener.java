/*
 * Opens HttpURLConnections only for https URIs, rejecting a null URI or any other scheme before
 * any network work. Each connection gets a 15-second connect timeout, a 10-second read timeout and
 * no automatic redirect following, and openConnection does not connect it. A single shared
 * INSTANCE exists because the constructor is private.
 */
package app.http;

import android.net.Uri;

import net.openid.appauth.Preconditions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Creates a connection for HTTPS locations.
 */
public final class HttpsConnectionOpener implements ConnectionOpener {

    private static final int connectTimeoutMillis =
        (int) TimeUnit.SECONDS.toMillis(15);
    private static final int readTimeoutMillis =
        (int) TimeUnit.SECONDS.toMillis(10);

    public static final HttpsConnectionOpener INSTANCE = new HttpsConnectionOpener();

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        Preconditions.checkNotNull(uri, "url must not be null");
        Preconditions.checkArgument("https".equals(uri.getScheme()),
            "only https connections are permitted");

        URL url = new URL(uri.toString());

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        connection.setInstanceFollowRedirects(false);

        return connection;
    }

    private HttpsConnectionOpener() {

    }
}
