package app.player;

/** The settings a player's load policy is made for. */
public class PlayerConfig {
}
