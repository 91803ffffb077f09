/*
 * Full tournament view built by TournamentReader: it adds a refresh link, game type, tournament
 * data, viewport data, refresh interval, start tab and content tabs to the base id, name and
 * state. At construction it stores an expiry time derived from the refresh interval, and
 * getRemainingMillis counts down to it from the current clock. ContentTab holds one tab's id, icon
 * and its landscape and portrait content.
 */
package app.zalnovio;

import app.markup.ViewportData;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class TournamentState extends TournamentBase {
    private final String refreshLink;
    private final GameType gameType;
    private final TournamentData tourData;
    private final ViewportData npRequestData;
    /**
     * Kept as received, including zero or negative values; only the expiry treats those as five
     * minutes.
     */
    private final int refreshSeconds;
    private final String startSelectedTab;
    private final List<ContentTab> content;
    private final long expiresAt;

    /**
     * Value class: equality, hashing and toString cover all four strings, including the portrait
     * content.
     */
    public static final class ContentTab {
        private final String id;
        private final String iconId;
        private final String landContent;
        private final String portContent;

        public ContentTab(String id, String iconId, String landContent, String portContent) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(iconId, "iconId");
            Intrinsics.checkNotNullParameter(landContent, "landContent");
            Intrinsics.checkNotNullParameter(portContent, "portContent");
            this.id = id;
            this.iconId = iconId;
            this.landContent = landContent;
            this.portContent = portContent;
        }

        public final String getIconId() {
            return this.iconId;
        }

        public final String getId() {
            return this.id;
        }

        public final String getLandContent() {
            return this.landContent;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ContentTab)) return false;
            ContentTab that = (ContentTab) other;
            if (!Intrinsics.areEqual(this.id, that.id)) return false;
            if (!Intrinsics.areEqual(this.iconId, that.iconId)) return false;
            if (!Intrinsics.areEqual(this.landContent, that.landContent)) return false;
            if (!Intrinsics.areEqual(this.portContent, that.portContent)) return false;
            return true;
        }

        public int hashCode() {
            // Standard 31-multiplier chain in field order, consistent with equals.
            return (((((this.id.hashCode() * 31) + this.iconId.hashCode()) * 31) + this.landContent.hashCode()) * 31) + this.portContent.hashCode();
        }

        public String toString() {
            return "ContentTab(id=" + this.id + ", iconId=" + this.iconId + ", landContent=" + this.landContent + ", portContent=" + this.portContent + ")";
        }
    }

    public TournamentState(long id, TourName name, String state, String refreshLink, GameType gameType, TournamentData tourData, ViewportData npRequestData, int refreshSeconds, String startSelectedTab, List<ContentTab> content) {
        // Base fields are stored before the null checks below run.
        super(id, name, state, null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(refreshLink, "refreshLink");
        Intrinsics.checkNotNullParameter(gameType, "gameType");
        Intrinsics.checkNotNullParameter(tourData, "tourData");
        Intrinsics.checkNotNullParameter(npRequestData, "npRequestData");
        Intrinsics.checkNotNullParameter(startSelectedTab, "startSelectedTab");
        Intrinsics.checkNotNullParameter(content, "content");
        this.refreshLink = refreshLink;
        this.gameType = gameType;
        this.tourData = tourData;
        this.npRequestData = npRequestData;
        this.refreshSeconds = refreshSeconds;
        this.startSelectedTab = startSelectedTab;
        this.content = content;
        // A positive interval sets the expiry that many seconds ahead, so 30 gives now plus 30000
        // ms; zero or a negative value falls back to five minutes, 300000 ms.
        this.expiresAt = (refreshSeconds > 0 ? System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(refreshSeconds) : System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5L));
    }

    /**
     * Returns the list given to the constructor itself.
     */
    public final List<ContentTab> getContent() {
        return this.content;
    }

    public final long getRemainingMillis() {
        // Read against the clock on each call, so it becomes negative once the expiry has passed.
        return this.expiresAt - System.currentTimeMillis();
    }

    public final String getRefreshLink() {
        return this.refreshLink;
    }

    public final String getStartSelectedTab() {
        return this.startSelectedTab;
    }

    public final TournamentData getTourData() {
        return this.tourData;
    }
}
