/*
 * Wraps a continuation so its result is handed over once, whichever comes first: the callee
 * resuming or the caller asking for the result. The volatile result field moves by compare-and-set
 * from UNDECIDED to one of two states. If it holds the resumed value, getOrThrowResult returns or
 * rethrows it. If it holds the suspended marker, resumeWith later switches it to RESUMED and
 * forwards the value to the delegate. A resume that finds any state other than UNDECIDED or the
 * marker throws IllegalStateException.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import app.coroutine2.CoroutineSingletons;
import app.coroutine2.CoroutineState;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
     private static final SafeContinuationMarker emptyTag;
     
     private static final AtomicReferenceFieldUpdater RESULT_UPDATER;
     
     private final Continuation delegate;
     
     private volatile Object result;
     
     private static final class SafeContinuationMarker {
          public SafeContinuationMarker(DefaultConstructorMarker marker) {
               this();
          }
          
          private SafeContinuationMarker() {
               super();
          }
     }
     
     static {
          SafeContinuationMarker safeContinuationMarker = new SafeContinuationMarker((DefaultConstructorMarker)null);
          emptyTag = safeContinuationMarker;
          // The updater finds the field by the name "result" and needs it volatile. Renaming that
          // field or dropping volatile makes class initialization fail.
          AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
          RESULT_UPDATER = atomicReferenceFieldUpdater;
     }
     /**
      * Lets a caller start in a chosen state; the one-argument constructor starts in UNDECIDED.
      */
     public SafeContinuation(Continuation delegate, Object result) {
          super();
          Intrinsics.checkNotNullParameter(delegate, "delegate");
          this.delegate = delegate;
          this.result = result;
     }
     
     public SafeContinuation(Continuation delegate) {
          this(delegate, CoroutineState.UNDECIDED);
     }
     
     public final Object getOrThrowResult() {
          Object current;
          Object result = this.result;
          if (result == CoroutineState.UNDECIDED) {
               // Winning this swap means no result has arrived yet, so the caller gets the
               // suspended marker and the later resume goes to the delegate. Losing it means a
               // resume just stored a value, which is re-read on the next line.
               if (SafeContinuation.RESULT_UPDATER.compareAndSet(this, CoroutineState.UNDECIDED, CoroutineSingletons.suspendedMarker())) {
                    return CoroutineSingletons.suspendedMarker();
               }
               current = this.result;
          }
          else {
               current = result;
          }
          // RESUMED means the value was already forwarded to the delegate, so the caller is again
          // told to stay suspended rather than getting it twice.
          if (current == CoroutineState.RESUMED) {
               return CoroutineSingletons.suspendedMarker();
          }
          // A stored failure is thrown here instead of being returned, so the caller sees the
          // callee's exception directly.
          if (current instanceof Result.Failure) {
               Throwable exception = ((Result.Failure)current).exception;
               throw rethrow(exception);
          }
          return current;
     }
     
     @Override
     public CoroutineContext getContext() {
          return this.delegate.getContext();
     }
     
     @Override
     public CoroutineStackFrame getCallerFrame() {
          Continuation delegate = this.delegate;
          return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame)delegate : null;
     }
     
     @Override
     public void resumeWith(Object result) {
          // Loops because a compare-and-set can lose to getOrThrowResult changing the state in
          // between. Each retry re-reads the state and takes the branch that now applies.
          while (true) {
               Object current = this.result;
               if (current == CoroutineState.UNDECIDED) {
                    if (SafeContinuation.RESULT_UPDATER.compareAndSet(this, CoroutineState.UNDECIDED, result)) {
                         return;
                    }
               }
               else if (current == CoroutineSingletons.suspendedMarker()) {
                    if (SafeContinuation.RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.suspendedMarker(), CoroutineState.RESUMED)) {
                         this.delegate.resumeWith(result);
                         return;
                    }
               }
               else {
                    throw new IllegalStateException("Already resumed");
               }
          }
     }
     
     @Override
     public String toString() {
          return "SafeContinuation for " + this.delegate;
     }
     
     // throws any throwable without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
          throw (T) thrown;
     }
}
