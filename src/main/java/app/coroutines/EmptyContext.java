/*
 * Coroutine context with no elements, shared through one instance. plus returns the other context
 * unchanged, get always yields null, fold returns the initial value untouched and minusKey returns
 * itself.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {

	public static final EmptyContext instance = new EmptyContext();

	/**
	 * Private, so other classes cannot create more with new.
	 */
	private EmptyContext() {
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		return "EmptyCoroutineContext";
	}


	@Override
	public CoroutineContext plus(CoroutineContext context) {
		return context;
	}

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
		return null;
	}

	@Override
	public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
		return initial;
	}

	@Override
	public CoroutineContext minusKey(Key<?> key) {
		return this;
	}
}
