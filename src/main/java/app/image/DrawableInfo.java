/*
 * Value object naming a drawable by id together with whether it is an icon or an image. Equality
 * and hashing use both fields, so the same id as an icon and as an image are different keys. The
 * companion's factories set the flag, and two shared instances cover the broken-image id for each
 * kind.
 */
package app.image;

import app.markup.ActionType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableInfo {
    public static final Companion Companion = new Companion(null);
    public static final DrawableInfo brokenIcon;
    public static final DrawableInfo brokenImage;
    private final String id;
    private final boolean isIcon;

    static {
        // The two shared instances have the same id and differ only in the icon flag, so they are
        // not equal to each other.
        brokenIcon = Companion.createIcon("broken_image");
        brokenImage = Companion.createImage("broken_image");
    }

    public DrawableInfo(String id, boolean isIcon) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.isIcon = isIcon;
    }

    /**
     * Static forwarders to the companion factories, for Java callers.
     */
    public static DrawableInfo createIcon(String id) {
        return Companion.createIcon(id);
    }

    public static DrawableInfo createImage(String id) {
        return Companion.createImage(id);
    }

    public final boolean isIcon() {
        return this.isIcon;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Maps the icon flag to the markup action type: ICON when true, IMAGE otherwise.
     */
    public final ActionType getType() {
        if (this.isIcon) {
            return ActionType.ICON;
        }
        return ActionType.IMAGE;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableInfo)) {
            return false;
        }
        DrawableInfo drawableInfo = (DrawableInfo) obj;
        return Intrinsics.areEqual(this.id, drawableInfo.id) && this.isIcon == drawableInfo.isIcon;
    }

    public int hashCode() {
        // Combines the id hash and the flag hash with the usual multiplier of 31, which keeps it
        // consistent with equals.
        return (this.id.hashCode() * 31) + Boolean.hashCode(this.isIcon);
    }

    public String toString() {
        return "DrawableInfo(id=" + this.id + ", isIcon=" + this.isIcon + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final DrawableInfo getBrokenIcon() {
            return DrawableInfo.brokenIcon;
        }

        public final DrawableInfo getBrokenImage() {
            return DrawableInfo.brokenImage;
        }

        public final DrawableInfo createIcon(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return new DrawableInfo(id, true);
        }

        public final DrawableInfo createImage(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return new DrawableInfo(id, false);
        }
    }
}
