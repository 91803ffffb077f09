package options;

/**
 * The account's options that come with the signed-in state (LoginInfo, LoginCommand).
 */
public abstract class Options {
}
