package functional;

import kotlin.Function;

/**
 * One-argument function. Callers cast the argument themselves, as the handlers' invoke does.
 */
public interface UnaryFunction extends Function {

    Object invoke(Object o);

}
