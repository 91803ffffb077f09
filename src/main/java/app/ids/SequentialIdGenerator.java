package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generates sequential string IDs from an atomic counter starting at 0.
 */
public final class SequentialIdGenerator implements BgTurnsHandler {

	private final AtomicInteger counter = new AtomicInteger(0);

	@Override
	public String nextId() {
		// Returns "0", "1" and so on. Concurrent calls each get a distinct value until the counter
		// passes Integer.MAX_VALUE and turns negative.
		return String.valueOf(counter.getAndIncrement());
	}
}
