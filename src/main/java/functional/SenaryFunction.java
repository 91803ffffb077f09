/*
 * Kotlin Function type taking six arguments and returning one result.
 */
package functional;

import kotlin.Function;

public interface SenaryFunction extends Function {

    Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6);

}
