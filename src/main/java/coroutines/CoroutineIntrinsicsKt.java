/*
 * Exposes the COROUTINE_SUSPENDED constant as a plain Object marker.
 */
package coroutines;

public class CoroutineIntrinsicsKt extends ContinuationKt {
    public static final Object getCOROUTINE_SUSPENDED() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
