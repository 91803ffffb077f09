/*
 * A base for context elements that keeps the element's key and forwards minusKey, get, fold and
 * plus to CoroutineContextElement.DefaultImpls, with itself as the element. A subclass only has to
 * pass its key to the constructor.
 */
package app.coroutine;

import app.coroutine.CoroutineContext.CoroutineContextElement;
import app.coroutine.CoroutineContext.CoroutineContextKey;

import functional.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextElement implements CoroutineContextElement {
     private final CoroutineContextKey key;
     
     public AbstractCoroutineContextElement(CoroutineContextKey key) {
          super();
          // A null key is rejected here, so getKey never returns null.
          Intrinsics.checkNotNullParameter(key, "key");
          this.key = key;
     }
     
     @Override
     public CoroutineContext minusKey(CoroutineContextKey key) {
          return CoroutineContextElement.DefaultImpls.minusKey(this, key);
     }
     
     @Override
     public CoroutineContextElement get(CoroutineContextKey key) {
          return CoroutineContextElement.DefaultImpls.get(this, key);
     }
     
     @Override
     public CoroutineContextKey getKey() {
          return this.key;
     }
     
     @Override
     public Object fold(Object initial, BinaryFunction operation) {
          return CoroutineContextElement.DefaultImpls.fold(this, initial, operation);
     }
     
     @Override
     public CoroutineContext plus(CoroutineContext context) {
          return CoroutineContextElement.DefaultImpls.plus(this, context);
     }
}
