/*
 * Stands in for: the game server's account store. Accounts live in memory only: the demo account
 * given on the command line, and any added with register while the stand-in runs.
 */
package stubs;

import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {
    private final ConcurrentHashMap<String, String> passwords = new ConcurrentHashMap<>();

    /** Returns false when the login is taken. */
    public boolean register(String login, String password) {
        return passwords.putIfAbsent(login, password) == null;
    }

    public boolean exists(String login) {
        return passwords.containsKey(login);
    }

    public boolean check(String login, String password) {
        String stored = passwords.get(login);
        return stored != null && stored.equals(password);
    }
}
