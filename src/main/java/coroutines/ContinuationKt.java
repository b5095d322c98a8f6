package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class ContinuationKt {
    /**
     * If the continuation is a ContinuationImpl, returns its intercepted(); otherwise returns it unchanged.
     */
    public static final <T> Continuation<T> unwrap(Continuation<? super T> continuation) {
        ContinuationImpl intercepted = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        return intercepted != null ? (Continuation<T>) intercepted.intercepted() : (Continuation<T>) continuation;
    }
}
