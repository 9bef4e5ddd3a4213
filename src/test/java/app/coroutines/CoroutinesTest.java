/*
 * Tests the coroutine helpers. startCoroutine runs a block with its receiver and passes the
 * block's return to the completion, EmptyContext is the identity for plus, and AbstractContextKey
 * links a sub-key to a base key for lookup and casting. Base, Sub, BASE and SUB are shared
 * fixtures: a Sub element registers under SUB, whose base key is BASE.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CoroutinesTest {

    static class Base extends AbstractContextElement {
        Base(CoroutineContext.Key<?> key) {
            super(key);
        }
    }

    static final CoroutineContext.Key<Base> BASE = new CoroutineContext.Key<Base>() {};

    static final class Sub extends Base {
        Sub() {
            super(SUB);
        }
    }

    /**
     * SUB's cast function returns the element only when it is a Sub, and null otherwise, as the
     * assertions below check.
     */
    static final AbstractContextKey<Base, Sub> SUB =
            new AbstractContextKey<Base, Sub>(BASE, element -> element instanceof Sub ? (Sub) element : null) {};

    @Test
    public void startCoroutineRunsTheBlockWithItsReceiverAndResumesTheCompletionWithItsResult() {
        List<Object> results = new ArrayList<>();
        Continuation<String> completion = new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyContext.instance;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        // The block returns its value without suspending, so resumeWith receives "job done"
        // exactly once before startCoroutine returns.
        Function2<String, Continuation<? super String>, Object> block = (receiver, continuation) -> receiver + " done";

        CoroutinesKt.startCoroutine(block, "job", completion);

        assertEquals(List.of("job done"), results);
    }

    @Test
    public void emptyContextIsTheIdentityOfPlus() {
        Base element = new Base(BASE);
        assertSame(element, EmptyContext.instance.plus(element));
        assertSame(element, element.plus(EmptyContext.instance));
    }

    @Test
    public void aSubKeyIsFoundThroughItsBaseKeyButAnElementAnswersOnlyItsOwnKey() {
        Sub sub = new Sub();
        // The base of nested is SUB, whose own base is BASE, so isSubKey must follow the chain two
        // steps to answer true for BASE.
        AbstractContextKey<Sub, Sub> nested = new AbstractContextKey<Sub, Sub>(SUB, element -> null) {};

        assertTrue(SUB.isSubKey(BASE));
        assertTrue(nested.isSubKey(BASE));
        assertFalse(SUB.isSubKey(new CoroutineContext.Key<Base>() {}));
        assertSame(sub, SUB.cast(sub));
        assertNull(SUB.cast(new Base(BASE)));

        // An element answers only its own key: get(SUB) returns the Sub, but get(BASE) returns
        // null even though BASE is SUB's base.
        assertSame(sub, sub.get(SUB));
        assertNull(sub.get(BASE));
    }
}
