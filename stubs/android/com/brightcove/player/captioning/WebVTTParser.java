// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.captioning;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Reads the cues (timing line and text lines) of a WebVTT file. */
public final class WebVTTParser {

    private WebVTTParser() {
    }

    public static WebVTTDocument parse(InputStream stream, String charset) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset));
        String line = reader.readLine();
        if (line == null || !line.replace("\uFEFF", "").startsWith("WEBVTT")) {
            throw new IOException("Not a WebVTT file");
        }
        List<BrightcoveClosedCaption> captions = new ArrayList<>();
        long begin = 0;
        long end = 0;
        StringBuilder text = null;
        while ((line = reader.readLine()) != null) {
            int arrow = line.indexOf("-->");
            if (arrow >= 0) {
                String rest = line.substring(arrow + 3).trim();
                int space = rest.indexOf(' ');
                begin = parseTime(line.substring(0, arrow));
                end = parseTime(space < 0 ? rest : rest.substring(0, space));
                text = new StringBuilder();
            } else if (line.trim().isEmpty()) {
                if (text != null) {
                    captions.add(new BrightcoveClosedCaption(begin, end, text.toString()));
                    text = null;
                }
            } else if (text != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        if (text != null) {
            captions.add(new BrightcoveClosedCaption(begin, end, text.toString()));
        }
        return new WebVTTDocument(captions);
    }

    /** "hh:mm:ss.ttt" or "mm:ss.ttt" in milliseconds. */
    private static long parseTime(String time) throws IOException {
        try {
            String[] parts = time.trim().split(":");
            long minutes = 0;
            for (int i = 0; i < parts.length - 1; i++) {
                minutes = minutes * 60 + Long.parseLong(parts[i]);
            }
            return minutes * 60000L + Math.round(Double.parseDouble(parts[parts.length - 1]) * 1000);
        } catch (NumberFormatException e) {
            throw new IOException("Bad cue time: " + time, e);
        }
    }
}
