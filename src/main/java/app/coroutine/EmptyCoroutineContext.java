/*
 * A context with no elements, shared as the single INSTANCE. Lookups find nothing, and removal and
 * folding hand back their input. Adding another context returns that context, so this acts as the
 * identity for plus.
 */
package app.coroutine;

import app.coroutine.CoroutineContext.CoroutineContextElement;
import app.coroutine.CoroutineContext.CoroutineContextKey;

import functional.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
     public static final EmptyCoroutineContext INSTANCE;
     
     static {
          EmptyCoroutineContext coroutineContext = new EmptyCoroutineContext();
          INSTANCE = coroutineContext;
     }
     private EmptyCoroutineContext() {
          super();
     }
     
     /**
      * Deserialization goes through here, so a read copy is replaced by INSTANCE and identity
      * comparisons keep working.
      */
     private final Object readResolve() {
          return EmptyCoroutineContext.INSTANCE;
     }
     
     @Override
     public CoroutineContext minusKey(CoroutineContextKey key) {
          Intrinsics.checkNotNullParameter(key, "key");
          return this;
     }
     
     @Override
     public CoroutineContextElement get(CoroutineContextKey key) {
          Intrinsics.checkNotNullParameter(key, "key");
          return null;
     }
     
     /**
      * equals is not overridden, so equality is identity. The constant hash is consistent with
      * that, because the private constructor and readResolve leave a single instance.
      */
     @Override
     public int hashCode() {
          return 0;
     }
     
     @Override
     public Object fold(Object initial, BinaryFunction operation) {
          Intrinsics.checkNotNullParameter(operation, "operation");
          return initial;
     }
     
     @Override
     public CoroutineContext plus(CoroutineContext context) {
          Intrinsics.checkNotNullParameter(context, "context");
          return context;
     }
     
     @Override
     public String toString() {
          return "EmptyCoroutineContext";
     }
}
