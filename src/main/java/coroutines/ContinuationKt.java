package coroutines;

import b7.d_2;

import d7.c_2;

public class ContinuationKt {
    /**
     * If the continuation is a c_2, returns its g(); otherwise returns it unchanged.
     */
    public static final <T> d_2<T> unwrap(d_2<? super T> continuation) {
        c_2 intercepted = continuation instanceof c_2 ? (c_2) continuation : null;
        return intercepted != null ? (d_2<T>) intercepted.g() : (d_2<T>) continuation;
    }
}
