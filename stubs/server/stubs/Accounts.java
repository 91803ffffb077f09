/*
 * Stands in for: the game server's account store. Accounts live in memory only: the demo account
 * given on the command line, and any added with register while the stand-in runs. An account may
 * have an e-mail (registration asks for one; password recovery looks accounts up by it) and the
 * Facebook, VK or Google tokens it signs in with. Each account also has its two balances in
 * hundredths (real money from 1,500.00, which the portal's cashier adds to; play money from
 * 1,000.00; tournament buy-ins are paid from them and prizes added) and its tournament tickets per
 * money category (none unless a test adds some with addTicket; a tournament's entry uses one that
 * names it).
 */
package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Accounts {
    private final ConcurrentHashMap<String, String> passwords = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> emails = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> socialLogins = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Long> realMoney = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Long> playMoney = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, List<String>> tickets = new ConcurrentHashMap<>();

    /** Every account's starting balances, in hundredths (the values the stand-in always sent). */
    static final long START_REAL_MONEY = 150000;
    static final long START_PLAY_MONEY = 100000;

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

    /** The account's real-money balance in hundredths (a login without an account: the start). */
    public long realMoney(String login) {
        return login == null ? START_REAL_MONEY : realMoney.getOrDefault(login, START_REAL_MONEY);
    }

    /** The account's play-money balance in hundredths (a login without an account: the start). */
    public long playMoney(String login) {
        return login == null ? START_PLAY_MONEY : playMoney.getOrDefault(login, START_PLAY_MONEY);
    }

    /** Adds to the account's real-money balance; returns the new balance (hundredths). */
    public long deposit(String login, long hundredths) {
        return credit(login, false, hundredths);
    }

    /** Adds to one of the account's balances (a prize, a buy-in given back); returns the new balance. */
    public long credit(String login, boolean playMoney, long hundredths) {
        long start = playMoney ? START_PLAY_MONEY : START_REAL_MONEY;
        return (playMoney ? this.playMoney : realMoney).merge(login, start + hundredths, (old, ignored) -> old + hundredths);
    }

    /** Takes the amount from one of the balances if it holds that much; false (nothing taken) when it is short. */
    public boolean pay(String login, boolean playMoney, long hundredths) {
        long start = playMoney ? START_PLAY_MONEY : START_REAL_MONEY;
        boolean[] paid = {false};
        (playMoney ? this.playMoney : realMoney).compute(login, (k, old) -> {
            long balance = old == null ? start : old;
            paid[0] = balance >= hundredths;
            return paid[0] ? balance - hundredths : balance;
        });
        return paid[0];
    }

    /** The account's tournament tickets in that money category, oldest first. */
    public List<String> tickets(String login, boolean playMoney) {
        List<String> list = login == null ? null : tickets.get((playMoney ? "pm:" : "rm:") + login);
        return list == null ? List.of() : List.copyOf(list);
    }

    /** Gives the account a tournament ticket (its description, e.g. "Sunday Cup, $5 buy-in"). */
    public void addTicket(String login, boolean playMoney, String ticket) {
        tickets.computeIfAbsent((playMoney ? "pm:" : "rm:") + login, k -> new CopyOnWriteArrayList<>()).add(ticket);
    }

    /** Uses up one ticket (the first equal to this text); false when the account has none such. */
    public boolean removeTicket(String login, boolean playMoney, String ticket) {
        List<String> list = login == null ? null : tickets.get((playMoney ? "pm:" : "rm:") + login);
        return list != null && list.remove(ticket);
    }
}
