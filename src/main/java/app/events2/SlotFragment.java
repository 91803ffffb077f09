/*
 * Runs a slot screen as a session. It reads and stores slot flags, adds slot and music options to
 * the APPLICATION tab, registers a "slot" app link and a root-screen handler, and publishes
 * progress as a StateFlow of SlotState. onContextReady must run first, because it stores the
 * Context that every request and the WebView need. Requests go out through CommandFuture, and
 * their callbacks move the state: Empty to LoadingSlot to SlotData, Blocked or Failed, or Idle to
 * LoadingNp to NpContent. showSlot then loads a shared, lazily built WebView and moves to
 * Presenting, while resetState drops that WebView and returns to Empty.
 */
package app.events2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.core2.AppInfo;
import app.core2.BaseSession;
import app.core2.GuestPreferences;
import app.core2.OptionTabs;
import app.core2.UrlRouter;
import app.markup.NpResponseHeader;
import app.markup.PageView;
import app.markup.Viewport;
import app.markup.ViewportData;
import app.net.packet.HeartbeatPacket;
import app.network.CommandFuture;
import app.packet.ReferenceInfoPacket;
import app.pages.PageRequest;
import app.portal2.ScreenNavigator;
import app.prefs.IntLongPair;
import app.resources3.StyleRes;
import app.slotdata.SlotDataPacket;
import app.ui.state.IndexedArrayMap;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import com.fenbeza.coreapp.rm.slot.NativeBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import options.Option;

import org.jetbrains.annotations.NotNull;

import player.LabeledItem;
import player.SessionToken;

import ui.screen.ScreenInfo;

public final class SlotFragment extends BaseSession {
	/**
	 * Property references at indices 0 to 5, one per delegate below; each private getter passes
	 * the entry at its own index to its delegate's getValue.
	 */
	static final KProperty[] propertyDelegates = {
			Reflection.property1(new PropertyReference1Impl(SlotFragment.class, "persistent", "getPersistent()Lcom/fenbeza/coreservices/PersistentSettings;", 0)),
			Reflection.property1(new PropertyReference1Impl(SlotFragment.class, "optionsManager", "getOptionsManager()Lcom/fenbeza/coreservices/OptionsManager;", 0)),
			Reflection.property1(new PropertyReference1Impl(SlotFragment.class, "config", "getConfig()Lcom/fenbeza/coreservices/Config;", 0)),
			Reflection.property1(new PropertyReference1Impl(SlotFragment.class, "screenSwitcher", "getScreenSwitcher()Lcom/fenbeza/coreapp/services/ScreenSwitcher;", 0)),
			Reflection.property1(new PropertyReference1Impl(SlotFragment.class, "appLinkHandler", "getAppLinkHandler()Lcom/fenbeza/coreservices/AppLinkHandler;", 0)),
			Reflection.property1(new PropertyReference1Impl(SlotFragment.class, "connectionKeeper", "getConnectionKeeper()Lcom/fenbeza/network/services/ConnectionKeeper;", 0))
	};
	public static final Companion Companion = new Companion(null);
	private final SessionDelegate persistentDelegate = new SessionDelegate("sl.p_st");
	private final SessionDelegate optionsManagerDelegate = new SessionDelegate("sl.o");
	private final SessionDelegate configDelegate = new SessionDelegate("sl.cg");
	private final SessionDelegate screenSwitcherDelegate = new SessionDelegate("sl.sw");
	private final SessionDelegate appLinkHandlerDelegate = new SessionDelegate("sl.alh");
	private final SessionDelegate connectionKeeperDelegate = new SessionDelegate("sl.ck");
	/**
	 * Width and height sent as the Viewport in NP page requests; it stays 320 by 320 until
	 * setViewSize replaces it.
	 */
	private Point viewSize = new Point(320, 320);
	/**
	 * Single source of the slot state, starting at EmptyState, which requestSlot requires;
	 * callbacks and lambdas write it through stateFlowOf.
	 */
	private final MutableStateFlow stateFlowSource = StateFlowKt.MutableStateFlow(SlotState.EmptyState.INSTANCE);
	/**
	 * Read-only view returned by getStateFlow, so observers can read the state but not set it.
	 */
	private final StateFlow stateFlow = FlowKt.asStateFlow(this.stateFlowSource);
	/**
	 * Three values: null means no stored "en.slot" key, while TRUE and FALSE come through
	 * setEnSlotSetting.
	 */
	private Boolean enSlotSetting = null;
	/**
	 * Slot option flag mirrored to "set-slot"; it starts false, so loading a stored true counts as
	 * a change and is written back.
	 */
	private boolean enable;
	/**
	 * Music option flag mirrored to "set-slot.m", updated only through updateMusicEnabled.
	 */
	private boolean ms;
	/**
	 * Assigned at the end of onContextReady; until then updateSlotEnabled changes the flag without
	 * notifying anyone.
	 */
	private Function1 changeListener;
	private Context context;
	/**
	 * Slot option kept for showSlotTab and hideSlotTab; it stays null when onContextReady skipped
	 * building the options.
	 */
	private LabeledItem negOption;
	/**
	 * Built lazily by showSlot and reused across slots until resetState destroys it.
	 */
	private WebView webView;

	public static final class Companion {
		private Companion() {}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	public final void setEnSlotSetting(Boolean setting) {
		this.enSlotSetting = setting;
		// A null setting removes the stored key instead, so the next onContextReady leaves
		// enSlotSetting null.
		if (setting != null) {
			getPersistentSettings().putBoolean("en.slot", setting.booleanValue());
		}
		if (setting == null) {
			getPersistentSettings().remove("en.slot");
		}
		// Only an Idle state reacts: TRUE starts the NP page fetch and FALSE publishes
		// BlockedState(false), while null leaves Idle as it is. Any other state keeps running, and
		// requestSlot reads the new value on its next call.
		if (Intrinsics.areEqual(this.stateFlow.getValue(), SlotState.IdleState.INSTANCE)) {
			Boolean currentSetting = this.enSlotSetting;
			if (Intrinsics.areEqual(currentSetting, Boolean.TRUE)) {
				fetchNpResponse();
			} else if (Intrinsics.areEqual(currentSetting, Boolean.FALSE)) {
				this.stateFlowSource.setValue(new SlotState.BlockedState(false));
			}
		}
	}

	private final WebView createWebView() {
		// The Context comes from onContextReady; if that has not run, the call below throws and
		// the null assignment is never reached.
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			context = null;
		}
		WebView webView = new WebView(context);
		// Colour 0 is fully transparent, and -1, -1 is MATCH_PARENT for both sides, so the page
		// fills its container and shows what lies beneath.
		webView.setBackgroundColor(0);
		webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		WebSettings settings = webView.getSettings();
		// The page loaded later is a file URL under android_asset, and it talks to native code
		// through the bridge added in loadSlotWebView.
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setAllowContentAccess(true);
		return webView;
	}

	private GuestPreferences getPersistentSettings() {
		// Each getter resolves its service through its own delegate, passing the matching
		// propertyDelegates entry.
		return (GuestPreferences) this.persistentDelegate.getValue(this, propertyDelegates[0]);
	}

	private OptionTabs getOptionsManager() {
		return (OptionTabs) this.optionsManagerDelegate.getValue(this, propertyDelegates[1]);
	}

	private AppInfo getConfig() {
		return (AppInfo) this.configDelegate.getValue(this, propertyDelegates[2]);
	}

	private ScreenNavigator getScreenSwitcher() {
		return (ScreenNavigator) this.screenSwitcherDelegate.getValue(this, propertyDelegates[3]);
	}

	private UrlRouter getAppLinkHandler() {
		return (UrlRouter) this.appLinkHandlerDelegate.getValue(this, propertyDelegates[4]);
	}

	private final void updateSlotEnabled(boolean flag) {
		// Repeated values are ignored, so storage and the listener see only real changes; with
		// enable already true, updateSlotEnabled(true) does nothing.
		if (this.enable != flag) {
			this.enable = flag;
			getPersistentSettings().putBoolean("set-slot", flag);
			if (this.changeListener != null) {
				// The listener removes or replaces the slot screen; it is null until
				// onContextReady finishes, so early calls move no screens.
				this.changeListener.invoke(this.enable);
			}
		}
	}

	private final void updateMusicEnabled(boolean flag) {
		// Follows the same change-only rule as updateSlotEnabled, but no listener is told.
		if (this.ms != flag) {
			this.ms = flag;
			getPersistentSettings().putBoolean("set-slot.m", flag);
		}
	}

	@Override
	public void onContextReady(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// Stored first, because the fetch methods and createWebView read this field.
		this.context = context;
		// Loaded only when a value is stored, so a missing key leaves enSlotSetting null. While
		// the state is still Empty, setEnSlotSetting just saves the value again and starts
		// nothing.
		if (getPersistentSettings().contains("en.slot")) {
			setEnSlotSetting(getPersistentSettings().getBoolean("en.slot", true ^ getConfig().getDebug()));
		}
		// Both flags default to true when never stored; changeListener is still null at this
		// point, so loading them moves no screens.
		this.updateSlotEnabled(this.getPersistentSettings().getBoolean("set-slot", true));
		this.updateMusicEnabled(this.getPersistentSettings().getBoolean("set-slot.m", true));
		// The options are added unless the setting is exactly FALSE, so a null setting still gets
		// them.
		if (!Intrinsics.areEqual(this.enSlotSetting, (Object) false)) {
			String slotLabel = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(context.getResources()), StyleRes.SLOT_LABEL);
			// The slot option's initial value comes from this.enable as loaded just above.
			LabeledItem slotTabOption = new LabeledItem
					("SLOT_TAB", slotLabel, 30, this.enable, null, null, null, true, 112, null);
			// Index 0 means off and any other index means on; the APPLICATION tab is told to
			// redraw after each change.
			slotTabOption.setObserver(option -> {
				Intrinsics.checkNotNullParameter((Option) option, "it");
				forwardSlotEnabled(SlotFragment.this, ((Option) option).getIndex() != 0);
				SlotFragment.optionsManagerOf(SlotFragment.this).getTabById("APPLICATION").notifyChanged();
				return Unit.INSTANCE;
			});
			Resources resources = context.getResources();
			Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
			String musicLabel = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleRes.MUSIC_LABEL);
			String slotTabId = slotTabOption.getId();
			// The music option only applies while the slot tab option is on
			int[] allowedValues = {1};
			Option.Requirement requirement = new Option.Requirement(slotTabId, allowedValues);
			LabeledItem musicOption = new LabeledItem("SLOT_MUSIC", musicLabel, 20, this.ms, null, null, requirement, true);
			musicOption.setObserver(option -> {
				Intrinsics.checkNotNullParameter((Option) option, "it");
				forwardMusicEnabled(SlotFragment.this, ((Option) option).getIndex() != 0);
				SlotFragment.optionsManagerOf(SlotFragment.this).getTabById("APPLICATION").notifyChanged();
				return Unit.INSTANCE;
			});
			// Both options go into the APPLICATION tab; negOption keeps the slot option so
			// showSlotTab and hideSlotTab can change it later.
			getOptionsManager().setOption("APPLICATION", slotTabOption);
			getOptionsManager().setOption("APPLICATION", musicOption);
			this.negOption = slotTabOption;
		}
		// The handler receives an IntLongPair screen. If findScreen returns a different one, the
		// two are swapped and the state goes back to Empty, which lets requestSlot run again. The
		// slot option is then switched on and the screen popped.
		this.getScreenSwitcher().replaceRoot(SlotRequestFilter.INSTANCE, new Function1() {
			@Override
			public Object invoke(Object it) {
				IntLongPair screen = (IntLongPair) it;
				ScreenInfo aboveScreen = SlotFragment.screenSwitcherOf(SlotFragment.this).findScreen(SlotRequestPredicate.INSTANCE);
				if (!Intrinsics.areEqual(aboveScreen, screen)) {
					SlotFragment.screenSwitcherOf(SlotFragment.this).swapScreens(aboveScreen, screen);
					SlotFragment.stateFlowOf(SlotFragment.this).setValue(SlotState.EmptyState.INSTANCE);
				}
				SlotFragment.this.showSlotTab();
				SlotFragment.screenSwitcherOf(SlotFragment.this).popScreen(screen);
				return Unit.INSTANCE;
			}
		});
		this.getAppLinkHandler().withRegistrar(o -> {
			UrlRouter.Registrar registrar = (UrlRouter.Registrar) o;
			Intrinsics.checkNotNullParameter(registrar, "$this$invoke");
			// Handles slot links, where id is required and ticketId is optional with a default of
			// 0. For example, id=7 pushes IntLongPair(7, 0), while id=abc fails to parse, so only
			// the completion runs and no screen is pushed. The completion is invoked on both
			// paths.
			registrar.register("slot", (p, c) -> {
				IndexedArrayMap params = (IndexedArrayMap) p;
				Function0 comp = (Function0) c;
				int slotId;
				long ticketId;
				try {
					slotId = Integer.parseInt((String) params.get("id"));
					String ticketIdText = (String) params.getOrNull("ticketId");
					ticketId = ticketIdText != null ? Long.parseLong(ticketIdText) : 0L;
				} catch (NumberFormatException e) {
					comp.invoke();
					return Unit.INSTANCE;
				}
				IntLongPair screen = new IntLongPair(slotId, ticketId);
				SlotFragment.screenSwitcherOf(SlotFragment.this).pushScreen(screen);
				comp.invoke();
				return Unit.INSTANCE;
			});
			return Unit.INSTANCE;
		});
		// updateSlotEnabled calls this with the new flag: true removes the current IntLongPair
		// screen, and false passes it to replaceScreen.
		this.changeListener = value -> {
			boolean enabled = (Boolean) value;
			ScreenInfo current = screenSwitcherOf(SlotFragment.this).findScreen(SlotRequestCheck.INSTANCE);
			if (enabled) {
				screenSwitcherOf(SlotFragment.this).removeScreen(current);
				return Unit.INSTANCE;
			} else {
				screenSwitcherOf(SlotFragment.this).replaceScreen(current);
				return Unit.INSTANCE;
			}
		};
	}

	public final StateFlow<SlotState> getStateFlow() {
		return this.stateFlow;
	}

	public final void resetState() {
		// The state returns to Empty before the WebView is torn down, which allows requestSlot
		// again.
		this.stateFlowSource.setValue(SlotState.EmptyState.INSTANCE);
		WebView oldWebView = this.webView;
		if (oldWebView != null) {
			// The view is detached from its parent before destroy, so no layout keeps holding a
			// destroyed view.
			if (oldWebView.getParent() instanceof ViewGroup) {
				((ViewGroup) oldWebView.getParent()).removeView(oldWebView);
			}
			oldWebView.destroy();
		}
		// Cleared so the next showSlot builds a new WebView.
		this.webView = null;
	}

	/** The error's OK (showErrorAndReload): the slot loads anew. */
	public final void onMessageConfirmed() {
		resetState();
	}

	/**
	 * Precondition: the state is Empty or Failed, otherwise IllegalArgumentException. Only an
	 * enSlotSetting of TRUE fetches slot data; null or FALSE leaves the state at Idle, where
	 * setEnSlotSetting can pick it up later.
	 */
	public final void requestSlot() {
		Object state = this.stateFlow.getValue();
		if (state instanceof SlotState.EmptyState || (state instanceof SlotState.FailedState)) {
			if (Intrinsics.areEqual(this.enSlotSetting, true)) {
				fetchSlotData();
			} else {
				this.stateFlowSource.setValue(SlotState.IdleState.INSTANCE);
			}
			return;
		}
		throw new IllegalArgumentException("Failed requirement.");
	}

	public final void fetchSlotData() {
		// LoadingSlot is published before the context check, so if the context is missing the
		// method throws with that state already set.
		this.stateFlowSource.setValue(SlotState.LoadingSlotState.INSTANCE);
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			context = null;
		}
		// Sends a HeartbeatPacket; the reply is read as a SlotDataPacket, and SlotDataProperty
		// extracts the token that arrives as result.
		new CommandFuture(context, new HeartbeatPacket(),
				SlotDataPacket.class, SlotDataProperty.INSTANCE, (v2, result) -> {
					Intrinsics.checkNotNullParameter((HeartbeatPacket) v2, "<anonymous parameter 0>");
					SessionToken token = (SessionToken) result;
					// A null result sets Failed, an invalid token sets BlockedState(true), and a
					// valid token is kept in SlotDataState for showSlot.
					if (token != null) {
						if (!token.isValid()) {
							SlotFragment.stateFlowOf(SlotFragment.this).setValue(new SlotState.BlockedState(true));
							return Unit.INSTANCE;
						}
						SlotFragment.stateFlowOf(SlotFragment.this).setValue(new SlotState.SlotDataState(token));
						return Unit.INSTANCE;
					}
					SlotFragment.stateFlowOf(SlotFragment.this).setValue(SlotState.FailedState.INSTANCE);
					return Unit.INSTANCE;
		});
	}

	public final void fetchNpResponse() {
		this.stateFlowSource.setValue(SlotState.LoadingNpState.INSTANCE);
		// The viewport uses viewSize as it is at call time; without setViewSize the request
		// carries 320 by 320.
		ViewportData viewportData = new ViewportData(new Viewport(this.viewSize.x, this.viewSize.y));
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			context = null;
		}
		new CommandFuture(context,
				new PageRequest(viewportData), ReferenceInfoPacket.class, NpResponseProperty.INSTANCE,
				(p, result) -> {
					Intrinsics.checkNotNullParameter((PageRequest) p, "<anonymous parameter 0>");
					NpResponseHeader header = (NpResponseHeader) result;
					if (header != null) {
						// A reply is applied only while the state is still LoadingNp, so a reset
						// or other change made while the request was in flight is kept. A null
						// reply always sets Failed, whatever the state.
						if (Intrinsics.areEqual(SlotFragment.stateFlowOf(SlotFragment.this).getValue(), SlotState.LoadingNpState.INSTANCE)) {
							SlotFragment.stateFlowOf(SlotFragment.this).setValue(
									new SlotState.NpContentState(header.getXmlPage(),
											PageView.ExpiryCalculator.expiryAt(header.getType())));
						}
						return Unit.INSTANCE;
					}
					SlotFragment.stateFlowOf(SlotFragment.this).setValue(SlotState.FailedState.INSTANCE);
					return Unit.INSTANCE;
		});
	}

	public final void refreshNpResponse() {
		// Unlike fetchNpResponse, no loading state is published and a null reply is dropped
		// instead of setting Failed, so the shown content stays until a new page arrives.
		ViewportData viewportData = new ViewportData(new Viewport(this.viewSize.x, this.viewSize.y));
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			context = null;
		}
		new CommandFuture(context,
				new PageRequest(viewportData), ReferenceInfoPacket.class, NpResponseRefreshProperty.INSTANCE,
				(p, result) -> {
					Intrinsics.checkNotNullParameter((PageRequest) p, "<anonymous parameter 0>");
					NpResponseHeader resp = (NpResponseHeader) result;
					// Only replace content that is already shown
					if (resp != null && (SlotFragment.stateFlowOf(SlotFragment.this).getValue() instanceof SlotState.NpContentState)) {
						SlotFragment.stateFlowOf(SlotFragment.this).setValue(
								new SlotState.NpContentState(resp.getXmlPage(),
										PageView.ExpiryCalculator.expiryAt(resp.getType())));
					}
					return Unit.INSTANCE;
		});
	}

	public final boolean isSlotEnabled() {
		return this.enable;
	}

	public final boolean isMusicEnabled() {
		return this.ms;
	}

	public final void setViewSize(@NotNull Point viewSize) {
		Intrinsics.checkNotNullParameter(viewSize, "<set-?>");
		// Stored as given; only later fetchNpResponse and refreshNpResponse calls read it.
		this.viewSize = viewSize;
	}

	public final Boolean getEnSlotSetting() {
		return this.enSlotSetting;
	}

	public final void showSlotTab() {
		// No-op when the slot option was never created; index 1 is the on value.
		if (this.negOption == null) {
			return;
		}
		this.negOption.setIndex(1);
	}

	public final void hideSlotTab() {
		if (this.negOption == null) {
			return;
		}
		// Index 0 is the off value, matching the option observer's test.
		this.negOption.setIndex(0);
	}

	public final void markFailed() {
		// Sets Failed from any state, which again permits requestSlot.
		this.stateFlowSource.setValue(SlotState.FailedState.INSTANCE);
	}

	public final void loadSlotWebView(@NotNull WebView webView, @NotNull SessionToken slotData,
									  int slotId, long ticketId) {
		Intrinsics.checkNotNullParameter(webView, "webView");
		Intrinsics.checkNotNullParameter(slotData, "slotData");
		// The old bridge is removed before a new one is added, so a reused WebView's page talks to
		// a NativeBridge built with this slotData and ticketId.
		webView.removeJavascriptInterface("MopoNativeBridge");
		Context context = webView.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		webView.addJavascriptInterface(new NativeBridge(context, slotData, ticketId, webView),
				"MopoNativeBridge");
		// The slot id goes into the query string; for example, slotId 5 loads index.html with
		// mopoSlot=5.
		webView.loadUrl("file:///android_asset/index.html?mopoSlot=" + slotId);
	}

	public final void showSlot(int slotId, long ticketId) {
		WebView webView = this.webView;
		// Building a new WebView needs the Context from onContextReady.
		if (webView == null) {
			webView = createWebView();
			this.webView = webView;
		}
		SlotState state = (SlotState) this.stateFlowSource.getValue();
		// Allowed only from SlotData or Presenting; any other state throws IllegalStateException.
		if (state instanceof SlotState.SlotDataState) {
			SlotState.SlotDataState dataState = (SlotState.SlotDataState) state;
			loadSlotWebView(webView, dataState.getSlotData(), slotId, ticketId);
			this.stateFlowSource.setValue(
					new SlotState.PresentingState(webView, slotId, dataState.getSlotData()));
		} else if (state instanceof SlotState.PresentingState) {
			SlotState.PresentingState presentingState = (SlotState.PresentingState) state;
			// From Presenting, the same token is reused to switch the existing WebView to another
			// slot id.
			loadSlotWebView(webView, presentingState.getSlotData(), slotId, ticketId);
			this.stateFlowSource.setValue(new SlotState.PresentingState(webView, slotId, presentingState.getSlotData()));
		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * The stateless states are single INSTANCE objects with no equals override, so the areEqual
	 * checks in this class compare them by identity.
	 */
	public static abstract class SlotState {
		private SlotState() {}

		public SlotState(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		@Override
		@NotNull
		public String toString() {
			return super.toString();
		}

		public static final class IdleState extends SlotState {
			public static final IdleState INSTANCE = new IdleState();

			private IdleState() {
				super(null);
			}
		}

		/**
		 * blocked is true when fetchSlotData got an invalid token, and false when
		 * setEnSlotSetting(FALSE) arrived while Idle.
		 */
		public static final class BlockedState extends SlotState {
			private final boolean blocked;

			public BlockedState(boolean blocked) {
				super(null);
				this.blocked = blocked;
			}

			public final boolean getBlocked() {
				return this.blocked;
			}
		}

		public static final class EmptyState extends SlotState {
			public static final EmptyState INSTANCE = new EmptyState();

			private EmptyState() {
				super(null);
			}
		}

		public static final class FailedState extends SlotState {
			public static final FailedState INSTANCE = new FailedState();

			private FailedState() {
				super(null);
			}
		}

		public static final class LoadingNpState extends SlotState {
			public static final LoadingNpState INSTANCE = new LoadingNpState();

			private LoadingNpState() {
				super(null);
			}
		}

		public static final class LoadingSlotState extends SlotState {
			public static final LoadingSlotState INSTANCE = new LoadingSlotState();

			private LoadingSlotState() {
				super(null);
			}
		}

		/**
		 * content is the reply's XML page text and time its expiry; refreshNpResponse swaps in a
		 * whole new instance instead of changing this one.
		 */
		public static final class NpContentState extends SlotState {
			private final String content;
			private final long time;

			public NpContentState(@NotNull String content, long time) {
				super(null);
				Intrinsics.checkNotNullParameter(content, "content");
				this.content = content;
				this.time = time;
			}

			@NotNull
			public final String getContent() {
				return this.content;
			}

			public final long getTime() {
				return this.time;
			}
		}

		/**
		 * Holds the WebView showing slotId and the token it was loaded with, so showSlot can reuse
		 * both for the next slot.
		 */
		public static final class PresentingState extends SlotState {
			private final int slotId;
			@NotNull
			private final SessionToken slotData;
			@NotNull
			private final WebView webView;

			public PresentingState(@NotNull WebView webView, int slotId, @NotNull SessionToken slotData) {
				super(null);
				Intrinsics.checkNotNullParameter(webView, "webView");
				Intrinsics.checkNotNullParameter(slotData, "slotData");
				this.webView = webView;
				this.slotId = slotId;
				this.slotData = slotData;
			}

			@NotNull
			public final SessionToken getSlotData() {
				return this.slotData;
			}

			public final int getSlotId() {
				return this.slotId;
			}

			@NotNull
			public final WebView getWebView() {
				return this.webView;
			}
		}

		/**
		 * Holds the token from a valid heartbeat reply; showSlot needs this state or
		 * PresentingState.
		 */
		public static final class SlotDataState extends SlotState {
			@NotNull
			private final SessionToken slotData;

			public SlotDataState(@NotNull SessionToken slotData) {
				super(null);
				Intrinsics.checkNotNullParameter(slotData, "slotData");
				this.slotData = slotData;
			}

			@NotNull
			public final SessionToken getSlotData() {
				return this.slotData;
			}
		}
	}


	/**
	 * Static accessors let the lambdas and callbacks above reach private members.
	 */
	public static final OptionTabs optionsManagerOf(SlotFragment slotFragment) {
		return slotFragment.getOptionsManager();
	}

	public static final MutableStateFlow stateFlowOf(SlotFragment slotFragment) {
		return slotFragment.stateFlowSource;
	}

	public static final ScreenNavigator screenSwitcherOf(SlotFragment slotFragment) {
		return slotFragment.getScreenSwitcher();
	}

	/**
	 * These forward helpers route option observers into the change-only update methods.
	 */
	public static final void forwardSlotEnabled(SlotFragment slotFragment, boolean flag) {
		slotFragment.updateSlotEnabled(flag);
	}

	public static final void forwardMusicEnabled(SlotFragment slotFragment, boolean flag) {
		slotFragment.updateMusicEnabled(flag);
	}
}
