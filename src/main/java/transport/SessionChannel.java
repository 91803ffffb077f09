package transport;

/**
 * Something that owns a Transport: a game session that views hold while they show it.
 */
public interface SessionChannel {
    Transport getTransport();
}
