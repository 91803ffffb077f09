/*
 * Holds the portal home path, which starts as home, and announces each change through the receiver
 * registry. Its service names extend the parent's with sl.en, so initialize can fetch
 * ClientSettings and note whether the device is a tablet.
 */
package app.events2;

import app.bridge.CoreAppKt;

import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.os.BundleKt;

import app.core2.ClientSettings;
import app.portal2.PortalService;
import app.ui.state.IndexedArrayMap;

import java.util.List;

public final class PortalSettings extends PortalService {
    /**
     * Field initializers run after the PortalService constructor, so super.getServiceNames() here
     * sees a fully built parent.
     */
    private final String[] serviceKeys =
        ArraysKt.plus( super.getServiceNames(), "sl.en" );

    private String portalHomePath;
    private boolean sandboxed;


    public PortalSettings(IndexedArrayMap<String, String> embeddedIcons, IndexedArrayMap<String, String> embeddedImages) {
        super(embeddedIcons, embeddedImages);

        Intrinsics.checkNotNullParameter(embeddedIcons, "embeddedIcons");
        Intrinsics.checkNotNullParameter(embeddedImages, "embeddedImages");
        portalHomePath = "home";
    }

    @Override
    public String getPortalUrl() {
        return this.portalHomePath;
    }

    @Override
    public void onPortalHomeChanged(String newPortalHomePath) {
        Intrinsics.checkNotNullParameter(newPortalHomePath, "newPortalHomePath");
        setPortalHomePath(newPortalHomePath);
    }

    public void setPortalHomePath(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        this.portalHomePath = value;
        // Without a loader nothing is dispatched and only the stored value changes. The bundle
        // carries the new path under the same key as the event.
        if (getLoader() != null) {
            CoreAppKt.getServiceLocator(getContext()).getReceiverRegistry().dispatch("s.p_hc", BundleKt.bundleOf(TuplesKt.to("s.p_hc", value)));
        }

    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        super.initialize(context, services);
        // super.initialize runs first; sl.en can be resolved here because serviceKeys added it.
        this.sandboxed = ((ClientSettings) findService(services,"sl.en")).isTablet();

    }

    @Override
    public String[] getServiceNames() {
        return this.serviceKeys;
    }
}
