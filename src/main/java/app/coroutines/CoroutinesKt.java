package app.coroutines;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutinesKt {
	public static <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
		// Builds the coroutine without a dispatcher; intercepted then wraps it with the
		// interceptor from the completion's context.
		Continuation<Unit> probeCompletion = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
		Continuation<Unit> c = IntrinsicsKt.intercepted(probeCompletion);
		Result.Companion companion = Result.Companion;
		// Resuming with Unit starts the body.
		c.resumeWith(Unit.INSTANCE);
	}
}
