/*
 * Kotlin Function type taking two arguments and returning one result.
 */
package functional;

import kotlin.Function;

public interface BinaryFunction extends Function {

    Object invoke(Object o1, Object o2);

}
