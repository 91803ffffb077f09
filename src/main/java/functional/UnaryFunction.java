/*
 * Function1 subtype with a one-argument invoke; LobbyFragment's callbacks implement it.
 */
package functional;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1 {

    Object invoke(Object o);

}
