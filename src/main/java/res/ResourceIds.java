/*
 * Holds one public, mutable static resource id that any code may reassign.
 */
package res;

public abstract class ResourceIds {
    public static int resourceId = 2131362946;
}
