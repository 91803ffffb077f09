/*
 * RandomProvider backed by ThreadLocalRandom, so each calling thread draws from its own generator;
 * nextInt's max is exclusive and must exceed min.
 */
package app.random;


import java.util.concurrent.ThreadLocalRandom;
import java.util.Random;

import util.random.RandomProvider;

public final class ConcurrentRandomSource extends RandomProvider {
    @Override
    public int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    @Override
    public Random getRandom() {
        Random random = ThreadLocalRandom.current();
        return random;
    }
}
