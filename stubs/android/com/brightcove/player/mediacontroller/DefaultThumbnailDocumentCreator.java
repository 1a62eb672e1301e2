// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.captioning.WebVTTParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Fetches the format's WebVTT file and reads its cues. */
public class DefaultThumbnailDocumentCreator implements ThumbnailDocumentCreator {

    @Override
    public ThumbnailDocument create(PreviewThumbnailFormat format) throws IOException {
        try (InputStream in = new URL(format.getUri().toString()).openStream()) {
            return new ThumbnailDocument(WebVTTParser.parse(in, "UTF-8").getCaptions());
        }
    }
}
