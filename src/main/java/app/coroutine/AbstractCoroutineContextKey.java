/*
 * A key that can stand for a family of keys. It remembers the root key of the chain it was built
 * on, plus a cast function. isKeyOf accepts either this key or that root, and tryCast narrows an
 * element through the cast function.
 */
package app.coroutine;

import app.coroutine.CoroutineContext.CoroutineContextElement;
import app.coroutine.CoroutineContext.CoroutineContextKey;

import functional.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextKey implements CoroutineContextKey {
     private final UnaryFunction safeCast;
     
     private final CoroutineContextKey topmostKey;
     
     public AbstractCoroutineContextKey(CoroutineContextKey baseKey, UnaryFunction safeCast) {
          super();
          Intrinsics.checkNotNullParameter(baseKey, "baseKey");
          Intrinsics.checkNotNullParameter(safeCast, "safeCast");
          this.safeCast = safeCast;
          AbstractCoroutineContextKey coroutineContextKey = baseKey instanceof AbstractCoroutineContextKey ? (AbstractCoroutineContextKey) baseKey : null;
          // Chains collapse to their root. If C is built on B and B on a plain key A, then B
          // stores A and C copies B's A. So C.isKeyOf(A) is true, but C.isKeyOf(B) is false.
          this.topmostKey = coroutineContextKey != null ? coroutineContextKey.topmostKey : baseKey;
     }
     
     public final boolean isKeyOf(CoroutineContextKey key) {
          Intrinsics.checkNotNullParameter(key, "key");
          return key == this || this.topmostKey == key;
     }
     
     public final CoroutineContextElement tryCast(CoroutineContextElement element) {
          Intrinsics.checkNotNullParameter(element, "element");
          Object invoke = this.safeCast.invoke(element);
          // A null from safeCast passes through as null. A non-null result that is not an element
          // throws ClassCastException here.
          return (CoroutineContextElement) invoke;
     }
}
