// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.controller;

public class NoSourceFoundException extends RuntimeException {

    public NoSourceFoundException() {
        super("No source found");
    }
}
