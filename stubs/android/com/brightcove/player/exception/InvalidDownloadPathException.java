// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.exception;

public class InvalidDownloadPathException extends Exception {

    public InvalidDownloadPathException(String message) {
        super(message);
    }
}
