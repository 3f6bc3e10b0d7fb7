/*
 * ViewHost that also exposes PlayerControls for driving the player.
 */
package app.ads.api;

import app.ads.api.model.PlayerControls;

public interface PlayerViewHost extends ViewHost {
    PlayerControls getPlayerControls();
}
