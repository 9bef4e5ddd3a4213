/*
 * Starts a suspend block with a receiver. The coroutine is created unintercepted, wrapped by the
 * interceptor from completion's context, and resumed with Unit so it runs until its first
 * suspension.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutinesKt {
	public static <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver, Continuation<? super T> completion) {
		Continuation<Unit> coroutine = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
		IntrinsicsKt.intercepted(coroutine).resumeWith(Unit.INSTANCE);
	}
}
