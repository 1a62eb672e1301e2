// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.captioning;

/** The format of one caption track: its MIME type and language. */
public class BrightcoveCaptionFormat {

    private final String type;
    private final String language;

    public BrightcoveCaptionFormat(String type, String language) {
        this.type = type;
        this.language = language;
    }

    public String language() {
        return language;
    }

    @Override
    public String toString() {
        return "BrightcoveCaptionFormat{type=" + type + ", language=" + language + "}";
    }
}
