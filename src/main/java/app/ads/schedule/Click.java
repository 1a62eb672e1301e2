/*
 * A click target with a URI and an id; ClickType names the kinds of click.
 */
package app.ads.schedule;

import java.net.URI;

public interface Click {

    URI getUri();

    String getId();

    enum ClickType {
        CLICK_THROUGH, CLICK_TRACKING, CUSTOM_CLICK
    }
}
