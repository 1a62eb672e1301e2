package app.player.controller;

import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent;

/**
 * Lets the generated component inject the fields of a PlayerComponent.
 */
public interface PlayerInjectorEntryPoint {
    void injectPlayer(PlayerComponent player);
}
