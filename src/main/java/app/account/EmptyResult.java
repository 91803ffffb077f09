package app.account;

/**
 * An unsuccessful login result that carries no data.
 */
public final class EmptyResult extends LoginResult {

	public EmptyResult() {
		// Always unsuccessful, with no error text and no login data.
		super(false, null);
	}
}
