/*
 * Stores a click's type, id and URI; a null or empty id is stored as an empty string.
 */
package app.ads.schedule;

import android.text.TextUtils;

import java.net.URI;

class SimpleClick implements Click {

    /**
     * Stored, but no getter returns it.
     */
    private ClickType type;
    private String clickId;
    private URI uri;

    SimpleClick(ClickType type, String clickId, URI uri) {
        this.type = type;
        this.clickId = TextUtils.isEmpty(clickId) ? "" : clickId;
        this.uri = uri;
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public String getId() {
        return clickId;
    }

}
