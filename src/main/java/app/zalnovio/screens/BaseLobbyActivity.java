/*
 * Abstract lobby base that holds the lobby type, a ready flag and a set of lifecycle observers.
 * The lobby type is persisted under "BG_LOBBY_TYPE" in settings reached through a service
 * delegate. onAttach restores the stored type, defaulting to 0, and every setLobbyType call
 * notifies each registered observer with the new type through LobbyTypeNotifier.
 */
package app.zalnovio.screens;

import android.content.Context;
import app.core2.BaseSession;
import app.core2.GuestPreferences;
import app.core2.StateCache;
import app.ui.state.LifecycleObserverSet;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import session.SessionProvider;

public abstract class BaseLobbyActivity extends StateCache {
   /**
    * Property references handed to the service delegates; getSettings uses index 0.
    */
   static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(BaseLobbyActivity.class, "persistentSettings", "getPersistentSettings()Lcom/fenbeza/coreservices/PersistentSettings;", 0)), Reflection.property1(new PropertyReference1Impl(BaseLobbyActivity.class, "portal", "getPortal()Lcom/fenbeza/coreapp/services/Portal;", 0))};
   public static final BaseLobbyCompanion Companion = new BaseLobbyCompanion((DefaultConstructorMarker)null);
   private final LifecycleObserverSet callbacks = new LifecycleObserverSet(null, 1, null);
   private int selectedType = -1;
   private int lobbyType;
   private boolean ready;
   private final BaseSession.ServiceDelegate persistentSettingsDelegate = new BaseSession.ServiceDelegate("sl.p_st");
   private final BaseSession.ServiceDelegate portalDelegate = new BaseSession.ServiceDelegate("sl.pl");

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.setLobbyType(this.getSettings().getInt("BG_LOBBY_TYPE", 0));
   }

   public final int getLobbyType() {
      return this.lobbyType;
   }

   public final LifecycleObserverSet getCallbacks() {
      return this.callbacks;
   }

   protected final GuestPreferences getSettings() {
      return (GuestPreferences)this.persistentSettingsDelegate.getValue(this, properties[0]);
   }

   public abstract SessionProvider getPortal2();

   public abstract void refresh();

   public final boolean isReady() {
      return this.ready;
   }

   public final void setReady(boolean ready) {
      this.ready = ready;
   }

   public final void setLobbyType(int type) {
      // Storage is written only when the value changes, but observers are notified on every call,
      // including the one from onAttach. Listeners therefore receive the restored type even when
      // it equals the current one.
      if (this.lobbyType != type) {
         this.lobbyType = type;
         this.getSettings().putInt("BG_LOBBY_TYPE", this.lobbyType);
      }

      this.callbacks.forEachObserver(new LobbyTypeNotifier(type));
   }

   public static final class BaseLobbyCompanion {
      private BaseLobbyCompanion() {
      }

      public BaseLobbyCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
