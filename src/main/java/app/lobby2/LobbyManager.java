/*
 * Keeps the most recent lobby contents for play-money and other game categories and serves them as
 * session lists. requestBgLobby marks the manager pending and enqueues a category request on a
 * CommandQueue. The reply comes back through BgLobbyResponseRef into onBgLobbyResponse. That
 * method indexes each mode by id, splits the items into four lists for the category and restarts
 * that category's cooldown. It then copies a non-empty join window into the session and notifies
 * observers with the play-money flag. requestLobby uses the same queue but hands the state
 * straight to its caller without storing anything.
 */
package app.lobby2;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.GameItem;
import app.zalnovio.GameModeState;
import app.zalnovio.GameType;
import app.zalnovio.TileItem;
import app.zalnovio.TimeWindow;
import app.zalnovio.TimedMode;
import app.network.CommandQueue;
import app.packet2.GameListPacket;
import app.ui.state.CountdownTimer;
import app.ui.state.IndexedArrayMap;
import app.ui.state.LifecycleObserverSet;
import app.ui.state.Releasable;

import game.lobby.LiveGamesInfo;
import game.lobby.LobbyState;

import player.GameCategory;
import player.GameCategoryKt;

import session.SessionLists;
import session.SessionProvider;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

public final class LobbyManager implements Releasable, SessionProvider {
  private final UnjoinStateHandler timer;
  private final LifecycleObserverSet lobbyNotifier;
  private final CountdownTimer playMoneyCooldown;
  private final CountdownTimer otherCooldown;
  private final CommandQueue lobbyLoader;
  /**
   * Maps each mode id to its TimedMode; entries are added or overwritten by responses and removed
   * only by reset.
   */
  private IndexedArrayMap itemsByKey;
  /**
   * The eight lists are replaced wholesale on each response; the Active lists hold items whose
   * isForNarde is true, and the Waiting lists hold items whose isForOtherTypes is true.
   */
  private List playMoneyNardeActive;
  private List freeNardeActive;
  private List playMoneyOtherActive;
  private List freeOtherActive;
  private List playMoneyNardeWaiting;
  private List freeNardeWaiting;
  private List playMoneyOtherWaiting;
  private List freeOtherWaiting;
  private LiveGamesInfo lobbyInfo;
  /**
   * True from requestBgLobby until its response arrives, including a response with a null state.
   */
  private boolean pending;

  public LobbyManager(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.timer = new UnjoinStateHandler(context);
    this.lobbyNotifier = new LifecycleObserverSet(null, 1, null);
    this.playMoneyCooldown = new CountdownTimer(0, 5, 0L, 5, null);
    this.otherCooldown = new CountdownTimer(0, 5, 0L, 5, null);
    // The queue builds a LobbyRequest per category and reads the lobby state out of GameListPacket
    // replies.
    this.lobbyLoader = new CommandQueue(context, CategoryLobbyFactory.INSTANCE, GameListPacket.class, LobbyInfoGetter.INSTANCE);
    this.itemsByKey = new IndexedArrayMap();
    this.playMoneyNardeActive = CollectionsKt.emptyList();
    this.freeNardeActive = CollectionsKt.emptyList();
    this.playMoneyOtherActive = CollectionsKt.emptyList();
    this.freeOtherActive = CollectionsKt.emptyList();
    this.playMoneyNardeWaiting = CollectionsKt.emptyList();
    this.freeNardeWaiting = CollectionsKt.emptyList();
    this.playMoneyOtherWaiting = CollectionsKt.emptyList();
    this.freeOtherWaiting = CollectionsKt.emptyList();
    this.lobbyInfo = LiveGamesInfo.Companion.getEmpty();
  }

  public static final void deliverBgLobbyResponse(LobbyManager manager, GameCategory category, LobbyState state) {
    manager.onBgLobbyResponse(category, state);
  }

  private final void onBgLobbyResponse(GameCategory category, LobbyState state) {
    // Cleared before the null check so that a failed load does not leave the manager pending.
    this.pending = false;
    // A null state leaves every list, lobbyInfo and the session times untouched.
    if (state == null) {
      return;
    } else {
      this.lobbyInfo = state.getLiveGamesInfo();
      Iterable items = state.getItems();
      ArrayList modes = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (Object item : items) {
        GameItem gameItem = (GameItem) item;
        modes.add(gameItem.getMode());
      }
      for (Object mode : modes) {
        TimedMode timedMode = (TimedMode) mode;
        // Every item's mode must be a TimedMode; a repeated id overwrites the earlier entry.
        this.itemsByKey.put(timedMode.getId(), timedMode);
      }
      ArrayList modeStates = new ArrayList();
      for (Object item : items) {
        // Mode states and tile items are picked by runtime type; an item of neither type only
        // reaches itemsByKey.
        if (item instanceof GameModeState) {
          modeStates.add(item);
        }
      }
      ArrayList tileItems = new ArrayList();
      for (Object item : items) {
        if (item instanceof TileItem) {
          tileItems.add(item);
        }
      }
      // Only PLAY_MONEY fills the play-money lists, and every other category fills the free ones.
      // The two flags are tested separately, so an item can land in both an Active and a Waiting
      // list, or in neither.
      if (category == GameCategory.PLAY_MONEY) {
        ArrayList nardeActive = new ArrayList();
        for (Object modeState : modeStates) {
          if (((GameModeState) modeState).isForNarde()) {
            nardeActive.add(modeState);
          }
        }
        this.playMoneyNardeActive = nardeActive;
        ArrayList otherActive = new ArrayList();
        for (Object tileItem : tileItems) {
          if (((TileItem) tileItem).isForNarde()) {
            otherActive.add(tileItem);
          }
        }
        this.playMoneyOtherActive = otherActive;
        ArrayList nardeWaiting = new ArrayList();
        for (Object modeState : modeStates) {
          if (((GameModeState) modeState).isForOtherTypes()) {
            nardeWaiting.add(modeState);
          }
        }
        this.playMoneyNardeWaiting = nardeWaiting;
        ArrayList otherWaiting = new ArrayList();
        for (Object tileItem : tileItems) {
          if (((TileItem) tileItem).isForOtherTypes()) {
            otherWaiting.add(tileItem);
          }
        }
        this.playMoneyOtherWaiting = otherWaiting;
        // Restarted after the lists are replaced, so isCooldownReady(true) reports expiry counted
        // from this response.
        this.playMoneyCooldown.start();
      } else {
        ArrayList nardeActive = new ArrayList();
        for (Object modeState : modeStates) {
          if (((GameModeState) modeState).isForNarde()) {
            nardeActive.add(modeState);
          }
        }
        this.freeNardeActive = nardeActive;
        ArrayList otherActive = new ArrayList();
        for (Object tileItem : tileItems) {
          if (((TileItem) tileItem).isForNarde()) {
            otherActive.add(tileItem);
          }
        }
        this.freeOtherActive = otherActive;
        ArrayList nardeWaiting = new ArrayList();
        for (Object modeState : modeStates) {
          if (((GameModeState) modeState).isForOtherTypes()) {
            nardeWaiting.add(modeState);
          }
        }
        this.freeNardeWaiting = nardeWaiting;
        ArrayList otherWaiting = new ArrayList();
        for (Object tileItem : tileItems) {
          if (((TileItem) tileItem).isForOtherTypes()) {
            otherWaiting.add(tileItem);
          }
        }
        this.freeOtherWaiting = otherWaiting;
        this.otherCooldown.start();
      }
      TimeWindow joinInfo = state.getJoinInfo();
      TimeWindow empty = TimeWindow.Companion.getEmpty();
      // An empty window counts as no join info, so the session keeps its previous times.
      if (Intrinsics.areEqual(joinInfo, empty)) {
        joinInfo = null;
      }
      TimeWindow info = joinInfo;
      if (info != null) {
        getSession().setTimes(info.getStartTime(), info.getEndTime(), info.getDuration());
      }
      // Runs last, after the lists and the session are updated, so each observer receives
      // category.isPlayMoney() and reads fresh data.
      this.lobbyNotifier.forEachObserver(new LobbyResponseInvoker(category));
    }
  }

  @Override
  public void release() {
    this.lobbyLoader.close();
    getSession().dispose();
  }

  /**
   * Does not touch the eight lists or the pending flag, so getLobbiesFor keeps returning the last
   * stored lists.
   */
  public final void reset() {
    this.itemsByKey.clear();
    this.playMoneyCooldown.reset();
    this.otherCooldown.reset();
    this.lobbyInfo = LiveGamesInfo.Companion.getEmpty();
  }

  public final SessionLists getLobbiesFor(GameType gameType, GameCategory category) {
    Intrinsics.checkNotNullParameter(gameType, "type");
    Intrinsics.checkNotNullParameter(category, "category");
    // NARDE selects the isForNarde lists and any other type the isForOtherTypes lists; each
    // SessionLists pairs the mode states with the tile items. Example: NARDE with a play-money
    // category gives playMoneyNardeActive and playMoneyOtherActive.
    if (gameType == GameType.NARDE) {
      return category.isPlayMoney() ? new SessionLists(this.playMoneyNardeActive, this.playMoneyOtherActive) : new SessionLists(this.freeNardeActive, this.freeOtherActive);
    }
    return category.isPlayMoney() ? new SessionLists(this.playMoneyNardeWaiting, this.playMoneyOtherWaiting) : new SessionLists(this.freeNardeWaiting, this.freeOtherWaiting);
  }

  /**
   * Returns the live map, which later responses and reset change in place.
   */
  public final IndexedArrayMap getItemsByKey() {
    return this.itemsByKey;
  }

  @Override
  public UnjoinStateHandler getSession() {
    return this.timer;
  }

  /**
   * The join session of this lobby (the same object as getSession()).
   */
  public final UnjoinStateHandler getModeJoin() {
    return this.timer;
  }

  /**
   * The observers of lobby responses (the same set as getLobbyNotifier()).
   */
  public final LifecycleObserverSet getUpdates() {
    return this.lobbyNotifier;
  }

  public final LifecycleObserverSet getLobbyNotifier() {
    return this.lobbyNotifier;
  }

  public boolean isCooldownReady(boolean isPlayMoney) {
    // true selects the play-money timer; false selects the one restarted by any other category.
    return (isPlayMoney ? this.playMoneyCooldown : this.otherCooldown).isExpired();
  }

  public boolean isPending() {
    return this.pending;
  }

  public final LiveGamesInfo getLobbyInfo() {
    return this.lobbyInfo;
  }

  public final void requestLobby(GameCategory category, Function1<? super LobbyState, kotlin.Unit> onLobbyResponse) {
    Intrinsics.checkNotNullParameter(category, "category");
    Intrinsics.checkNotNullParameter(onLobbyResponse, "onLobbyResponse");
    // The response goes only to onLobbyResponse; the manager's lists, pending flag and observers
    // are not affected.
    this.lobbyLoader.enqueue(category, new LobbyLoadCallback(onLobbyResponse));
  }

  public void requestBgLobby(boolean isPlayMoney) {
    this.pending = true;
    // pending stays true until BgLobbyResponseRef delivers the reply to onBgLobbyResponse.
    this.lobbyLoader.enqueue(GameCategoryKt.gameCategoryFromFlag(isPlayMoney), new BgLobbyResponseRef(this));
  }
}
