/*
 * Kotlin Function type taking three arguments and returning one result.
 */
package functional;

import kotlin.Function;

public interface TernaryFunction extends Function {

    Object invoke(Object o1, Object o2, Object o3);

}
