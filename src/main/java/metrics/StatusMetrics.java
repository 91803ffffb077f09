package metrics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.fenbeza.views.DrawableIds;

/**
 * The ranks strip a status view draws from, and the widths of its first three frames in pixels
 * (the fourth frame takes the rest of the strip). Compact panels use the small strip; the others
 * use the medium strip, which PlayerPanel then scales down.
 */
public final class StatusMetrics {
    public static final Companion Companion = new Companion(null);
    private static final StatusMetrics compact = new StatusMetrics(DrawableIds.cardRanksSmall, 30, 34, 38);
    private static final StatusMetrics scaled = new StatusMetrics(DrawableIds.cardRanksMedium, 40, 45, 51);
    private final int ranksDrawableId;
    private final int firstRankWidth;
    private final int secondRankWidth;
    private final int thirdRankWidth;

    public StatusMetrics(int ranksDrawableId, int firstRankWidth, int secondRankWidth, int thirdRankWidth) {
        this.ranksDrawableId = ranksDrawableId;
        this.firstRankWidth = firstRankWidth;
        this.secondRankWidth = secondRankWidth;
        this.thirdRankWidth = thirdRankWidth;
    }

    public final int getRanksDrawableId() {
        return this.ranksDrawableId;
    }

    public final int getFirstRankWidth() {
        return this.firstRankWidth;
    }

    public final int getSecondRankWidth() {
        return this.secondRankWidth;
    }

    public final int getThirdRankWidth() {
        return this.thirdRankWidth;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final StatusMetrics getCompact() {
            return StatusMetrics.compact;
        }

        public final StatusMetrics getScaled() {
            return StatusMetrics.scaled;
        }
    }
}
