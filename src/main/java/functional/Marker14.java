/*
 * Adds no members to Kotlin Function; it only declares a subtype.
 */
package functional;

import kotlin.Function;

public interface Marker14 extends Function {

}
