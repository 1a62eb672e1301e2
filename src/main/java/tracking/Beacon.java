package tracking;

import java.net.URI;

/**
 * A tracking URL of an ad, with the offset into the ad at which it fires (-1: none) and the parsed
 * element it came from.
 */
public final class Beacon {
    private final URI uri;
    private final long offset;
    private final Object data;

    private Beacon(URI uri, long offset, Object data) {
        this.uri = uri;
        this.offset = offset;
        this.data = data;
    }

    public static Beacon of(URI uri, long offset, Object data) {
        return new Beacon(uri, offset, data);
    }

    public static Beacon withoutOffset(URI uri, Object data) {
        return new Beacon(uri, -1, data);
    }

    public URI getUri() {
        return uri;
    }

    public long getOffset() {
        return offset;
    }
}
