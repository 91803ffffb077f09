/*
 * Kotlin Function type that takes no arguments and yields a value from get.
 */
package functional;

import kotlin.Function;

public interface Supplier extends Function {

    Object get();

}
