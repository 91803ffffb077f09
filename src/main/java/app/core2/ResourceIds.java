/*
 * Holds two mutable static int values, titleId and messageId.
 */
package app.core2;

public abstract class ResourceIds {
	public static int titleId = 2131886262;
	public static int messageId = 2131886419;
}
