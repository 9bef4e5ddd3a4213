/*
 * Key tied to a base key; it records the root of any chain of such keys and converts elements with
 * the supplied safeCast.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
	private final CoroutineContext.Key<?> topKey;
	private final Function1<CoroutineContext.Element, E> safeCast;

	@SuppressWarnings("unchecked")
	public AbstractContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
		this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
		// Chains collapse to their root: a key built on K1, itself built on plain key R, stores R,
		// so isSubKey matches R directly.
		this.topKey = (baseKey instanceof AbstractContextKey) ? ((AbstractContextKey<?, ?>) baseKey).topKey : baseKey;
	}

	public final boolean isSubKey(CoroutineContext.Key<?> key) {
		return key == this || this.topKey == key;
	}

	public final E cast(CoroutineContext.Element element) {
		return this.safeCast.invoke(element);
	}
}
