package app.core2;

public abstract class LayoutIds {
	/**
	 * Not final, so any assignment elsewhere changes the layout id every reader sees.
	 */
	public static int layoutId = 2131558705;
}
