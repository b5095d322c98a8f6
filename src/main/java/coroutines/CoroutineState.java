package coroutines;

/**
 * Three coroutine states; all() returns a new array in declaration order on each call.
 */
public enum CoroutineState {
    COROUTINE_SUSPENDED(),
    UNDECIDED(),
    RESUMED();

    private CoroutineState() {
    }

    public static final CoroutineState[] all() {
        return new CoroutineState[]{COROUTINE_SUSPENDED, UNDECIDED, RESUMED};
    }
}
