/*
 * Stands in for: the game server's registration and password recovery (GameServerStub hands these
 * ids here). The checks are real, on the stand-in's accounts:
 *   55 check nickname(name)           -> 55 verified (3 to 16 letters, digits or _), free, name
 *   56 check password(password, name) -> 56 checked, rejected (fewer than 6 characters or no
 *                                        digit), name, password
 *   60 register(name, password, e-mail, affiliate id)
 *                                     -> 60 true, name, the post-login state (the account is added,
 *                                        so the app's later login 4 signs in)
 *                                        | false, the reason (nickname, password or e-mail refused)
 *   28 recover password(e-mail)       -> 28 true, message | false, "No account has the e-mail ..."
 *   57/58/59 social sign-up through Facebook/VK/Google(name, token, e-mail)
 *                                     -> 57 true, name, the post-login state (the account is added
 *                                        and signs in with that token from now on)
 *                                        | false, the reason (nickname refused), false
 * No mail is sent: the recovery answer only says where it would go.
 */
package stubs;

import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

final class Registration {
    static final int CHECK_NAME = 55;
    static final int CHECK_PASSWORD = 56;
    static final int REGISTER = 60;
    static final int RECOVER = 28;
    static final int SOCIAL_REGISTER = 57;
    static final String[] SOCIAL_SOURCES = {"FACEBOOK", "VK", "GOOGLE"};

    static final String NAME_TAKEN = "This nickname is taken";
    static final String NAME_INVALID = "A nickname has 3 to 16 letters, digits or _";
    static final String WEAK_PASSWORD = "The password needs at least 6 characters with a digit";
    static final String BAD_EMAIL = "Enter a valid e-mail";
    static final String EMAIL_TAKEN = "This e-mail belongs to another account";

    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_]{3,16}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private Registration() {
    }

    static boolean validName(String name) {
        return NAME.matcher(name).matches();
    }

    static boolean strongPassword(String password) {
        return password.length() >= 6 && password.chars().anyMatch(Character::isDigit);
    }

    static byte[] checkName(Accounts accounts, Wire.Reader r) {
        String name = r.string();
        return new Wire.Writer().bool(validName(name)).bool(!accounts.exists(name)).string(name).frame(CHECK_NAME);
    }

    static byte[] checkPassword(Wire.Reader r) {
        String password = r.string();
        String name = r.string();
        return new Wire.Writer().bool(true).bool(!strongPassword(password)).string(name).string(password).frame(CHECK_PASSWORD);
    }

    /** Adds the account and signs the connection in, or answers why not. */
    static byte[] register(Accounts accounts, GameServerStub.Conn conn, Wire.Reader r, UnaryOperator<Wire.Writer> loginState) {
        String name = r.string();
        String password = r.string();
        String email = r.string().trim();
        String refusal = !validName(name) ? NAME_INVALID
                : !strongPassword(password) ? WEAK_PASSWORD
                : !EMAIL.matcher(email).matches() ? BAD_EMAIL
                : accounts.loginByEmail(email) != null ? EMAIL_TAKEN
                : !accounts.register(name, password, email) ? NAME_TAKEN
                : null;
        if (refusal != null) {
            GameServerStub.log("registration refused: " + name + " (" + refusal + ")");
            return new Wire.Writer().bool(false).string(refusal).frame(REGISTER);
        }
        GameServerStub.log("registered: " + name + " <" + email + ">");
        conn.login = name;
        return loginState.apply(new Wire.Writer().bool(true).string(name)).frame(REGISTER);
    }

    /** Adds an account for the token of the service (57 + index of SOCIAL_SOURCES) and signs in. */
    static byte[] registerSocial(Accounts accounts, GameServerStub.Conn conn, int id, Wire.Reader r, UnaryOperator<Wire.Writer> loginState) {
        String name = r.string();
        String token = r.string();
        String email = r.string().trim();
        String source = SOCIAL_SOURCES[id - SOCIAL_REGISTER];
        String refusal = !validName(name) ? NAME_INVALID
                : !accounts.register(name, java.util.UUID.randomUUID().toString(), email) ? NAME_TAKEN
                : null;
        if (refusal != null) {
            GameServerStub.log("social registration refused: " + name + " (" + refusal + ")");
            return new Wire.Writer().bool(false).string(refusal).bool(false).frame(SOCIAL_REGISTER);
        }
        accounts.linkSocial(source, token, name);
        GameServerStub.log("registered: " + name + " through " + source);
        conn.login = name;
        return loginState.apply(new Wire.Writer().bool(true).string(name)).frame(SOCIAL_REGISTER);
    }

    static byte[] recover(Accounts accounts, Wire.Reader r) {
        String email = r.string().trim();
        String login = accounts.loginByEmail(email);
        if (login == null) {
            GameServerStub.log("recovery refused: " + email);
            return new Wire.Writer().bool(false).string("No account has the e-mail " + email).frame(RECOVER);
        }
        GameServerStub.log("recovery for " + login + " <" + email + ">");
        return new Wire.Writer().bool(true).string("The password of " + login + " is on its way to " + email).frame(RECOVER);
    }
}
