package app.zalnovio;

/**
 * Marks a game mode whose rounds open with the pre-round popup (GameController's PRE_ROUND
 * state) instead of going straight to play.
 */
public interface PreRoundMode {
}
