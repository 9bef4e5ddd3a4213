/*
 * Base coroutine context element that stores its key and hands plus, get, minusKey and fold to the
 * Kotlin standard library's Element.DefaultImpls. A subclass therefore supplies only the key
 * passed to the constructor.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // DefaultImpls.get returns this element when getKey() equals the requested key, otherwise
        // null; minusKey likewise removes it only on a match.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }
}
