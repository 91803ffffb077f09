/*
 * Holds three view ids from the generated R class in static fields that can be reassigned.
 */
package resources;

public abstract class ResourceIds {
    public static int firstId = R.id.update_button;
    public static int secondId = R.id.btn_back;
    public static int thirdId = R.id.go;
}
