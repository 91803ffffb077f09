package app.coroutine;

import kotlin.Result;
import kotlin.Unit;
import app.coroutine2.CoroutineSingletons;


import functional.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

public abstract class StartCoroutineKt {
     public static final void startCoroutine(BinaryFunction binaryFunction, Object receiver, Continuation continuation) {
          Intrinsics.checkNotNullParameter(binaryFunction, "<this>");
          Intrinsics.checkNotNullParameter(continuation, "completion");
          // Builds the coroutine from the function, receiver and completion, then wraps it through
          // interception before starting it.
          Continuation continuation2 = CoroutineSingletons.intercepted(CoroutineSingletons.createCoroutine(binaryFunction, receiver, continuation));
          Unit unit = Unit.INSTANCE;
          Result.Companion companion = Result.Companion;
          // Starting is itself a resume with a successful Unit, so the body begins running inside
          // this call.
          // Result.success is inline (Result.constructor-impl, an identity), so the raw value is passed.
          continuation2.resumeWith(unit);
     }
}
