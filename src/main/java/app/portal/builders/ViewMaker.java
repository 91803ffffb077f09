/*
 * Builds an Android view tree from tag markup inside a root ViewGroup that must already have a
 * size. The constructor loads colors, captures a focusable first child and an inflater, and
 * creates the TitledLayout renderer last. createElement turns a tag name into a ViewElement
 * through a table of 24 factory singletons. A stack of ElementHandler objects receives attribute,
 * start, end and child events, always at the top handler. render publishes the renderer's title to
 * the page and returns its view.
 */
package app.portal.builders;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.image.ImageLoadCallback;
import app.markup.PageView;
import app.markup.TypefaceProvider;
import app.ui.state.IndexedArrayMap;
import com.fenbeza.portal.view.AugmentedEditText;

import java.util.ArrayDeque;

public final class ViewMaker {
    /**
     * Null until setEditText is called; this class only hands it back through getEditText.
     */
    private AugmentedEditText editText;
    /**
     * The root container's first child when it is focusable in touch mode, otherwise null. It is
     * fixed at construction.
     */
    private final View focusView;
    private final ImageLoadCallback imageLoader;
    private final LayoutInflater inflater;
    private final TitledLayout pageRenderer;
    private final TypefaceProvider fontsSource;
    private final PageView page;
    /**
     * Stack of ElementHandler objects with the top at the head: pushHandler adds there, and the
     * event methods read it with peekFirst.
     */
    private final ArrayDeque handlerStack;
    /**
     * Holds 24 entries from tag name to a Function2 factory. Several tags map to builders with
     * different names, such as "flatbutton" to ForcedHighButtonBuilder and "strut" to SpacerView.
     */
    private final IndexedArrayMap tagFactories;
    private final ViewGroup rootContainer;
    private final boolean flag;

    /**
     * Receiver for markup events. ViewMaker forwards each event to whichever handler is on top of
     * the stack.
     */
    public interface ElementHandler {
        void addChild(String tagName);

        void setAttribute(String name, String value);

        void startElement();

        void endElement();
    }

    public ViewMaker(ViewGroup container, boolean flag, ImageLoadCallback imageLoader, TypefaceProvider fontsSource, PageView page) {
        Intrinsics.checkNotNullParameter(container, "rootContainer");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(fontsSource, "fontsSource");
        Intrinsics.checkNotNullParameter(page, "page");
        this.rootContainer = container;
        this.flag = flag;
        this.imageLoader = imageLoader;
        this.fontsSource = fontsSource;
        this.page = page;
        this.handlerStack = new ArrayDeque();
        // Builder factories keyed by markup tag name
        this.tagFactories = new IndexedArrayMap(new Pair[]{TuplesKt.to("avatarpicker", AvatarPickerFactory.INSTANCE), TuplesKt.to("banner", BannerFactory.INSTANCE), TuplesKt.to("bggamebox", BggameboxFactory.INSTANCE), TuplesKt.to("button", ButtonFactory.INSTANCE), TuplesKt.to("combobox", ComboboxFactory.INSTANCE), TuplesKt.to("datepicker", DatepickerFactory.INSTANCE), TuplesKt.to("expander", ExpanderFactory.INSTANCE), TuplesKt.to("expandergroup", ExpanderGroupFactory.INSTANCE), TuplesKt.to("flatbutton", FlatButtonFactory.INSTANCE), TuplesKt.to("hbox", HboxFactory.INSTANCE), TuplesKt.to("icon", IconFactory.INSTANCE), TuplesKt.to("iconbutton", IconButtonFactory.INSTANCE), TuplesKt.to("image", ImageFactory.INSTANCE), TuplesKt.to("overlay", OverlayFactory.INSTANCE), TuplesKt.to("progressbar", ProgressBarFactory.INSTANCE), TuplesKt.to("separator", SeparatorFactory.INSTANCE), TuplesKt.to("slider", SliderFactory.INSTANCE), TuplesKt.to("strut", StrutFactory.INSTANCE), TuplesKt.to("tabbox", TabBoxFactory.INSTANCE), TuplesKt.to("table", TableFactory.INSTANCE), TuplesKt.to("text", TextFactory.INSTANCE), TuplesKt.to("textinput", TextInputFactory.INSTANCE), TuplesKt.to("togglebuttons", ToggleButtonsFactory.INSTANCE), TuplesKt.to("vbox", VBoxFactory.INSTANCE)});
        // Requires a positive width and height. A container that has not been laid out yet (0 by
        // 0) fails here with IllegalArgumentException "Failed requirement.".
        if (container.getWidth() <= 0 || container.getHeight() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Colors are loaded into the shared ColorResolver from the container's context before
        // TitledLayout is created below.
        ColorResolver colorResolver = ColorResolver.INSTANCE;
        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        colorResolver.loadColors(context);
        View child = container.getChildAt(0);
        // Keeps the first child only if it can take focus in touch mode. An empty container gives
        // no child, so this becomes null.
        this.focusView = (child != null && child.isFocusable() && child.isFocusableInTouchMode()) ? child : null;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        this.inflater = inflater;
        // Created last so that every final field above is assigned when TitledLayout receives this
        // ViewMaker.
        this.pageRenderer = new TitledLayout(this, flag);
    }

    public final View getFocusView() {
        return this.focusView;
    }

    public final TypefaceProvider getFontsSource() {
        return this.fontsSource;
    }

    public final ImageLoadCallback getImageLoader() {
        return this.imageLoader;
    }

    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public final PageView getPage() {
        return this.page;
    }

    public final AugmentedEditText getEditText() {
        return this.editText;
    }

    public final ViewGroup getRootContainer() {
        return this.rootContainer;
    }

    /**
     * Read from page.getSize() on every call rather than cached in this class.
     */
    public final int getPageHeight() {
        return this.page.getSize().y;
    }

    public final int getPageWidth() {
        return this.page.getSize().x;
    }

    public final View render() {
        this.page.setQuery(this.pageRenderer.getTitle());
        return this.pageRenderer.getInflatedView();
    }

    public final ViewElement createElement(String tagName, ContainerBuilder parentBuilder) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(parentBuilder, "parentBuilder");
        // If the lookup returns null for an unknown tag, the invoke below throws
        // NullPointerException, which the catch also wraps.
        Function2 factory = (Function2) this.tagFactories.get(tagName);
        try {
            return (ViewElement) factory.invoke(this, parentBuilder);
        } catch (Exception e) {
            throw new IllegalStateException(tagName + " " + parentBuilder, e);
        }
    }

    /**
     * Forwarded only to the top handler; with an empty stack the attribute is silently dropped.
     */
    public final void putAttribute(String attrName, String attrValue) {
        Intrinsics.checkNotNullParameter(attrName, "attrName");
        Intrinsics.checkNotNullParameter(attrValue, "attrValue");
        ElementHandler handler = (ElementHandler) this.handlerStack.peekFirst();
        if (handler != null) {
            handler.setAttribute(attrName, attrValue);
        }
    }

    /**
     * Uses the same forwarding rule as putAttribute: the top handler gets the event, and an empty
     * stack ignores it.
     */
    public final void startElement() {
        ElementHandler handler = (ElementHandler) this.handlerStack.peekFirst();
        if (handler != null) {
            handler.startElement();
        }
    }

    public final void endElement() {
        ElementHandler handler = (ElementHandler) this.handlerStack.peekFirst();
        if (handler != null) {
            handler.endElement();
        }
    }

    public final void addChildElement(String tagName) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        ElementHandler handler = (ElementHandler) this.handlerStack.peekFirst();
        if (handler != null) {
            handler.addChild(tagName);
        }
    }

    /**
     * Removes the top handler and checks by identity that it is the one given. A mismatch or an
     * empty stack throws IllegalArgumentException, and by then the top entry has already been
     * removed.
     */
    public final void popHandler(ElementHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        ElementHandler current = (ElementHandler) this.handlerStack.pollFirst();
        if (handler != current) {
            throw new IllegalArgumentException((handler + " != " + current).toString());
        }
    }

    /**
     * Pushes onto the head, so this handler receives the events until it is popped or another
     * handler is pushed.
     */
    public final void pushHandler(ElementHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handlerStack.offerFirst(handler);
    }

    public final void setEditText(AugmentedEditText augmentedEditText) {
        this.editText = augmentedEditText;
    }
}
