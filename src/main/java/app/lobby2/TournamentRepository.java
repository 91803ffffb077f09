package app.lobby2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.TournamentItem;
import app.network.CommandQueue;
import app.packet3.ItemListPacket;
import app.request2.TournamentListRequest;
import app.ui.state.CountdownTimer;
import app.ui.state.LifecycleObserverSet;

import player.GameCategory;

import android.content.Context;

import java.util.List;

/**
 * Keeps the latest tournament list per category. Like LobbyManager, each category has its own
 * list and cooldown, and observers learn which category was replaced.
 */
public final class TournamentRepository {
  private final LifecycleObserverSet observers;
  private final CountdownTimer playMoneyCooldown;
  private final CountdownTimer otherCooldown;
  private final CommandQueue loader;
  private List playMoneyTournaments;
  private List freeTournaments;
  /**
   * True from requestTournaments until the answer (or its absence) is delivered.
   */
  private boolean pending;

  public TournamentRepository(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.observers = new LifecycleObserverSet(null, 1, null);
    this.playMoneyCooldown = new CountdownTimer(0, 5, 0L, 5, null);
    this.otherCooldown = new CountdownTimer(0, 5, 0L, 5, null);
    this.loader = new CommandQueue(context, category -> new TournamentListRequest((GameCategory) category), ItemListPacket.class, packet -> ((ItemListPacket) packet).getItems());
    this.playMoneyTournaments = CollectionsKt.emptyList();
    this.freeTournaments = CollectionsKt.emptyList();
  }

  private void onTournaments(GameCategory category, List items) {
    // A missing answer ends the pending state and keeps the last lists.
    this.pending = false;
    if (items == null) {
      return;
    }
    if (category.isPlayMoney()) {
      this.playMoneyTournaments = items;
      this.playMoneyCooldown.start();
    } else {
      this.freeTournaments = items;
      this.otherCooldown.start();
    }
    this.observers.forEachObserver(observer -> {
      ((kotlin.jvm.functions.Function1) observer).invoke(category);
      return Unit.INSTANCE;
    });
  }

  public final void requestTournaments(GameCategory category) {
    Intrinsics.checkNotNullParameter(category, "category");
    // Set before enqueueing so the request counts as pending right away.
    this.pending = true;
    this.loader.enqueue(category, (request, items) -> {
      onTournaments((GameCategory) request, (List) items);
      return Unit.INSTANCE;
    });
  }

  public final void refreshTournaments(GameCategory category) {
    requestTournaments(category);
  }

  /**
   * Lets the next update request both lists again at once.
   */
  public final void reload() {
    this.playMoneyCooldown.reset();
    this.otherCooldown.reset();
  }

  public final boolean isPending() {
    return this.pending;
  }

  public final boolean isLoading() {
    return this.pending;
  }

  public final boolean isCooldownReady(GameCategory category) {
    Intrinsics.checkNotNullParameter(category, "category");
    return (category.isPlayMoney() ? this.playMoneyCooldown : this.otherCooldown).isExpired();
  }

  public final List playMoneyTournaments() {
    return this.playMoneyTournaments;
  }

  public final List freeTournaments() {
    return this.freeTournaments;
  }

  /**
   * Both categories' tournaments, play money first.
   */
  public final List<TournamentItem> getItems() {
    return CollectionsKt.plus((java.util.Collection) this.playMoneyTournaments, (Iterable) this.freeTournaments);
  }

  public final TournamentItem findItem(long tourId) {
    for (TournamentItem item : getItems()) {
      if (item.getTourId() == tourId) {
        return item;
      }
    }
    return null;
  }

  public final TournamentItem findById(long tourId) {
    return findItem(tourId);
  }

  public final TournamentItem find(long tourId) {
    return findItem(tourId);
  }

  /**
   * Each observer is a function of the GameCategory whose list was replaced.
   */
  public final LifecycleObserverSet observers() {
    return this.observers;
  }
}
