/*
 * These tests cover ContinuationKt.unwrap and CoroutineState.all. Intercepted wraps a continuation
 * through delegation, so it can be told apart from the coroutine's own continuation. The first
 * test starts a coroutine whose context holds the test interceptor and passes its uninterceptd
 * continuation to unwrap, expecting the Intercepted wrapper back. A continuation with no
 * interceptor must come back unchanged. The second test checks that all() gives a new array on
 * every call, so writing into one array never changes a later result.
 */
package coroutines

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine

class ContinuationKtTest {
    private class Intercepted<T>(val inner: Continuation<T>) : Continuation<T> by inner

    private val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = Intercepted(continuation)
    }

    @Test
    fun unwrapGivesTheInterceptedContinuationOfACoroutine() {
        var unwrapped: Continuation<*>? = null
        val block: suspend () -> Unit = {
            suspendCoroutineUninterceptedOrReturn<Unit> { own -> unwrapped = ContinuationKt.unwrap(own) }
        }
        // The completion continuation carries the interceptor, so the coroutine's context, and
        // with it unwrap, can reach interceptContinuation.
        block.startCoroutine(Continuation(interceptor) {})
        assertTrue(unwrapped is Intercepted<*>)

        val plain = Continuation<Unit>(EmptyCoroutineContext) {}
        assertSame(plain, ContinuationKt.unwrap(plain))
    }

    @Test
    fun allStatesComeInAFreshArray() {
        val states = CoroutineState.all()
        states[0] = CoroutineState.RESUMED
        // Index 0 of all() is COROUTINE_SUSPENDED, and it must still be so after the earlier array
        // was overwritten.
        assertSame(CoroutineState.COROUTINE_SUSPENDED, CoroutineState.all()[0])
        assertNotSame(CoroutineState.all(), CoroutineState.all())
    }
}
