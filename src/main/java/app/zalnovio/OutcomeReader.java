/*
 * Decodes an Outcome from a PacketReader in fixed field order: a leading flag selects Elimination
 * (string, int, string); otherwise a title string and a second flag select Rematch (readTime
 * value, int) or Regular (string).
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class OutcomeReader {
    public static final Outcome readOutcome(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        if (packetReader.readBoolean()) {
            String text = packetReader.readString();
            int place = packetReader.readInt();
            String prizedescription = packetReader.readString();
            return new Outcome.Elimination(text, place, prizedescription);
        }
        // Read before the rematch flag, so both non-elimination kinds start with it.
        String title = packetReader.readString();
        boolean isRematch = packetReader.readBoolean();
        if (isRematch) {
            long prizeCents = packetReader.readTime();
            int delaySeconds = packetReader.readInt();
            return new Outcome.Rematch(title, prizeCents, delaySeconds, null);
        }
        String infoText = packetReader.readString();
        return new Outcome.Regular(title, infoText);
    }
}
