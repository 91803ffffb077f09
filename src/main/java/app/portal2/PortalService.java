/*
 * Base guest module that loads portal pages, icons and images. initialize stores the context,
 * takes the "sl.fp" fonts service, creates the BridgeRouter and loads colors. It must run first,
 * because createLoader, loadIcon, loadImage, onReset and the lazy renderer all read the router or
 * context and throw while unset. createLoader builds a PageController from the router, a typeface
 * loader, the subclass's portal URL, a PortalHomeListener and the shared ImageRepository, and
 * keeps it until reset closes it. onReset disposes the router, then the renderer.
 */
package app.portal2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.markup.ActionType;
import app.markup.PageController;
import app.markup.PointedAction;
import app.markup.TypefaceProvider;

import app.image.ImageRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Point;

import app.bridge.BridgeRouter;
import app.core.FontProviderKt;
import app.core2.GuestModule;
import app.portal.builders.ColorResolver;
import app.ui.state.IndexedArrayMap;

import java.util.List;

public abstract class PortalService implements GuestModule {

    public static final Companion INSTANCE = new Companion(null);
    /**
     * Read through getContext, which throws if initialize or setContext has not run yet.
     */
    protected Context context;
    private app.core2.TypefaceProvider fontsProvider;
    private BridgeRouter requestWorker;
    /**
     * The latest PageController from createLoader; null before the first one and again after
     * reset.
     */
    private PageController loader;
    /**
     * Icon and image maps given at construction and passed unchanged into the ImageRepository.
     */
    private final IndexedArrayMap embeddedIcons;
    private final IndexedArrayMap embeddedImages;
    /**
     * Built on the first getRenderer call from the context, router and both embedded maps, so the
     * first access must come after initialize.
     */
    private final Lazy renderer;
    private final String[] serviceIds = {"sl.fp"};
    /**
     * Empty until setPortalHome is called; reset empties it again.
     */
    private String portalHome = "";
    private final String portalPath = "cashier/pm";

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Called by PortalHomeListener whenever the page controller reports a new home string.
     */
    public abstract void onPortalHomeChanged(String str);

    /**
     * Read on each createLoader call, so a subclass can return a different URL for each new
     * controller.
     */
    public abstract String getPortalUrl();

    public PortalService(IndexedArrayMap embeddedIcons, IndexedArrayMap embeddedImages) {
        Intrinsics.checkNotNullParameter(embeddedIcons, "embeddedIcons");
        Intrinsics.checkNotNullParameter(embeddedImages, "embeddedImages");
        this.embeddedIcons = embeddedIcons;
        this.embeddedImages = embeddedImages;
        this.renderer = LazyKt.lazy(new Function0() {
            @Override
            public final ImageRepository invoke() {
                Context context = PortalService.this.getContext();
                // Goes through the static accessor because the anonymous initializer cannot read
                // the private field directly; a null router throws here.
                BridgeRouter bridgeRouter = PortalService.requestWorkerOf(PortalService.this);
                if (bridgeRouter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
                    bridgeRouter = null;
                }
                IndexedArrayMap icons = PortalService.embeddedIconsOf(PortalService.this);
                IndexedArrayMap images = PortalService.embeddedImagesOf(PortalService.this);
                return new ImageRepository(context, bridgeRouter, icons, images);
            }
        });
    }

    /**
     * Static accessors for private fields, used by the lazy renderer initializer.
     */
    public static final IndexedArrayMap embeddedImagesOf(PortalService portalService) {
        return portalService.embeddedImages;
    }

    public static final BridgeRouter requestWorkerOf(PortalService portalService) {
        return portalService.requestWorker;
    }

    public static final IndexedArrayMap embeddedIconsOf(PortalService portalService) {
        return portalService.embeddedIcons;
    }

    @Override
    public String[] getServiceNames() {
        return this.serviceIds;
    }

    protected final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        // Never reached with a value, because the call above always throws.
        return null;
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        setContext(context);
        this.fontsProvider = (app.core2.TypefaceProvider) findService(services, "sl.fp");
        // The router is created here, so every request method and the renderer depend on
        // initialize having run.
        this.requestWorker = new BridgeRouter(context);
        // Loads colors into the shared ColorResolver singleton using this context.
        ColorResolver.INSTANCE.loadColors(context);
    }

    @Override
    public void onReset() {
        BridgeRouter bridgeRouter = this.requestWorker;
        if (bridgeRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
            bridgeRouter = null;
        }
        // The router is disposed first. If the renderer was never used, getRenderer builds it now,
        // which still works because the router field stays set after dispose.
        bridgeRouter.dispose();
        getRenderer().dispose();
    }

    public Object findService(List list, String name) {
        return GuestModule.DefaultImpls.getService(this, list, name);
    }

    public final ImageRepository getRenderer() {
        return (ImageRepository) this.renderer.getValue();
    }

    public final PageController getLoader() {
        return this.loader;
    }

    public final void loadIcon(String iconId, final Point size, final Function3 callback) {
        Intrinsics.checkNotNullParameter(iconId, "iconId");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(callback, "callback");
        BridgeRouter bridgeRouter = this.requestWorker;
        if (bridgeRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
            bridgeRouter = null;
        }
        // The router's completion passes type, request id and response. The callback gets the id,
        // the size the caller asked for and the response, and the type is dropped.
        bridgeRouter.doRequest(ActionType.ICON, iconId, size, new Function3() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((ActionType) obj, (String) obj2, (PointedAction) obj3);
                return Unit.INSTANCE;
            }

            public final void invoke(ActionType actionType, String request, PointedAction response) {
                Intrinsics.checkNotNullParameter(actionType, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(request, "request");
                Intrinsics.checkNotNullParameter(response, "response");
                callback.invoke(request, size, response);
            }
        });
    }

    public final void loadImage(String imageId, final Point size, final Function3 callback) {
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(callback, "callback");
        BridgeRouter bridgeRouter = this.requestWorker;
        if (bridgeRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
            bridgeRouter = null;
        }
        // Same flow as loadIcon but with ActionType.IMAGE; the caller's size object is passed back
        // unchanged.
        bridgeRouter.doRequest(ActionType.IMAGE, imageId, size, new Function3() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((ActionType) obj, (String) obj2, (PointedAction) obj3);
                return Unit.INSTANCE;
            }

            public final void invoke(ActionType actionType, String request, PointedAction response) {
                Intrinsics.checkNotNullParameter(actionType, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(request, "request");
                Intrinsics.checkNotNullParameter(response, "response");
                callback.invoke(request, size, response);
            }
        });
    }

    protected final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setPortalHome(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.portalHome = str;
    }

    public final String getPortalHome() {
        return this.portalHome;
    }

    public final void reset() {
        // Clears the home, then closes any live controller and drops it, so getLoader returns null
        // until createLoader runs again.
        this.portalHome = "";
        PageController pageController = this.loader;
        if (pageController != null) {
            pageController.close();
        }
        this.loader = null;
    }

    public final PageController createLoader() {
        BridgeRouter bridgeRouter = this.requestWorker;
        if (bridgeRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestWorker");
            bridgeRouter = null;
        }
        TypefaceProvider typefaceProvider = createFontLoader();
        String portalUrl = getPortalUrl();
        PortalHomeListener portalHomeListener = new PortalHomeListener(this);
        ImageRepository imageRepository = getRenderer();
        // The controller reports home changes through PortalHomeListener to onPortalHomeChanged
        // and draws images through the shared renderer.
        PageController pageController = new PageController(bridgeRouter, typefaceProvider, portalUrl, portalHomeListener, imageRepository);
        // Kept as the current loader for reset to close; only the latest controller is held here.
        this.loader = pageController;
        return pageController;
    }

    private final TypefaceProvider createFontLoader() {
        app.core2.TypefaceProvider fontsProvider = this.fontsProvider;
        if (fontsProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontsProvider");
            fontsProvider = null;
        }
        // Converts the "sl.fp" fonts service into the markup TypefaceProvider; it throws if
        // initialize has not set it.
        return FontProviderKt.toTypefaceLoader(fontsProvider);
    }
}
