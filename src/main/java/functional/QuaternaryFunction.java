/*
 * Kotlin Function type taking four arguments and returning one result.
 */
package functional;

import kotlin.Function;

public interface QuaternaryFunction extends Function {

    Object invoke(Object o1, Object o2, Object o3, Object o4);

}
