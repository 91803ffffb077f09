/*
 * Stands in for: the game server's account store. Accounts live in memory only: the demo account
 * given on the command line, and any added with register while the stand-in runs. An account may
 * have an e-mail (registration asks for one; password recovery looks accounts up by it) and the
 * Facebook, VK or Google tokens it signs in with.
 */
package stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {
    private final ConcurrentHashMap<String, String> passwords = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> emails = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> socialLogins = new ConcurrentHashMap<>();

    /** The login of the account that signs in with this service's token, or null. */
    public String loginBySocial(String source, String token) {
        return socialLogins.get(source + ":" + token);
    }

    public void linkSocial(String source, String token, String login) {
        socialLogins.put(source + ":" + token, login);
    }

    /** Returns false when the login is taken. */
    public boolean register(String login, String password) {
        return passwords.putIfAbsent(login, password) == null;
    }

    /** Adds an account with its e-mail; returns false when the login is taken. */
    public boolean register(String login, String password, String email) {
        if (!register(login, password)) {
            return false;
        }
        emails.put(login, email);
        return true;
    }

    public boolean exists(String login) {
        return passwords.containsKey(login);
    }

    public boolean check(String login, String password) {
        String stored = passwords.get(login);
        return stored != null && stored.equals(password);
    }

    /** The login of the account with this e-mail (case ignored), or null. */
    public String loginByEmail(String email) {
        for (Map.Entry<String, String> entry : emails.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(email.trim())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
