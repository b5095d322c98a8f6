package app.random;

import j7.ArgChecks;
import rng.RandomSourceBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    @Override // rng.RandomSourceBase
    public Random getRandom() {
        // Fetched on every call because the instance is bound to the calling thread, so it should
        // not be shared across threads.
        Random random = ThreadLocalRandom.current();
        ArgChecks.checkNotNullExpressionValue(random, "ThreadLocalRandom.current()");
        return random;
    }
}
