/*
 * Board view for this game variant, with two kicked-checker stacks found as child views by id.
 * bindGame stores the game, builds the opponent move handler, the highlight controller and one
 * board listener, then hands the game to the base class. addGameListeners and removeGameListeners
 * register and unregister that one listener on both the game's listeners and its timer, and adding
 * also refreshes the listener from the game. applyStyle pushes a Skin chosen by style to the
 * temporary checkers, the stacks and both dice.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import app.checkers.board.HighlightController;
import app.checkers.board.KickedStackHighlight;
import app.checkers.board.OpponentMoveHandler;


import app.game2.Game;
import app.game2.StackGame;

import android.content.Context;
import android.util.AttributeSet;

import board.render.ZalnovioBoard;
import board.render.BoardStyle;
import board.render.Skin;


import java.util.Iterator;

import app.zalnovio.GameType;

import app.ui.state.LifecycleObserverSet;
import app.ui.state.ViewFinders;

import res.ViewIds;


/**
 * Zalnovio board with kicked-checker stacks. bindGame must run before the listener methods and
 * the two controller getters, which otherwise throw.
 */
public final class ZalnovioBoardView
  extends GameBoardView
{
  /**
   * Property metadata for the two view delegates. Index 0 is my kicked stack and index 1 is the
   * opponent's, matching the getters below.
   */
  static final KProperty[] DELEGATED_PROPERTIES = { (KProperty)Reflection.property1(new PropertyReference1Impl(ZalnovioBoardView.class, "myKickedStack", "getMyKickedStack()Lcom/fenbeza/zalnovio/main/game/views/KickedCheckerStack;", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(ZalnovioBoardView.class, "oppoKickedStack", "getOppoKickedStack()Lcom/fenbeza/zalnovio/main/game/views/KickedCheckerStack;", 0)) };
  private OpponentMoveHandler moveController;
  private final ReadOnlyProperty myKickedStackDelegate;
  private final ReadOnlyProperty oppoKickedStackDelegate;
  private HighlightController touchManager;
  private StackGame game;
  private ZalnovioBoardListener gameListener;

  public ZalnovioBoardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    this.myKickedStackDelegate = ViewFinders.findView(this, ViewIds.myKickedStack);
    this.oppoKickedStackDelegate = ViewFinders.findView(this, ViewIds.oppoKickedStack);
  }

  @Override
  public void applyStyle(BoardStyle style)
  {
    Intrinsics.checkNotNullParameter(style, "style");
    switch (style)
    {
    // Only CLASSIC replaces the background. Other styles keep the current one.
    case CLASSIC:
      {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        setBackground(new ZalnovioBoard(context));
        break;
      }
    default:
      break;
    }
    // The skin is picked from both the style and this game type.
    Skin tileSet = Skin.SELECTOR.select(style, GameType.ZALNOVIO);
    getTempCheckersHandler().applyResources(tileSet);
    Iterator iterator = getStacks().iterator();
    while (iterator.hasNext()) {
      ((HighlightedCheckerStack)iterator.next()).setBoardResources(tileSet);
    }
    getMyKickedStack().setBoardResources(tileSet);
    getMyDice().applyBoardTheme(tileSet);
    getOpponentDice().applyBoardTheme(tileSet);
  }

  public final void bindGame(StackGame zalnovioGame)
  {
    Intrinsics.checkNotNullParameter(zalnovioGame, "zalnovioGame");
    this.game = zalnovioGame;
    // The opponent's moves are handled against the board and the opponent's kicked stack.
    this.moveController = new OpponentMoveHandler(getTempCheckersHandler(), zalnovioGame.getBoard(), getOppoKickedStack());
    // The active flag is read from the opponent state once, at bind time.
    this.touchManager = new KickedStackHighlight(this, zalnovioGame.getOpponentState().isActive());
    // One listener instance is kept so that removeGameListeners removes exactly the object that
    // addGameListeners added.
    this.gameListener = new ZalnovioBoardListener(this);
    // The game is attached last, once both controllers the getters return exist.
    attachGame(zalnovioGame);
  }

  public final void removeGameListeners()
  {
    Game game = this.game;
    if (game == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    LifecycleObserverSet localLifecycleObserverSet = game.getListeners();
    ZalnovioBoardListener listener = this.gameListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    // The listener is removed from the game's listeners first, then from the timer below.
    localLifecycleObserverSet.removeObserver(listener);
    StackGame stackGame = this.game;
    if (stackGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    localLifecycleObserverSet = stackGame.getTimer();
    listener = this.gameListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.removeObserver(listener);
  }

  public final void addGameListeners()
  {
    Game game = this.game;
    if (game == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    LifecycleObserverSet localLifecycleObserverSet = game.getListeners();
    ZalnovioBoardListener listener = this.gameListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.addObserver(listener);
    StackGame stackGame = this.game;
    if (stackGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    localLifecycleObserverSet = stackGame.getTimer();
    listener = this.gameListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.addObserver(listener);
    listener = this.gameListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    stackGame = this.game;
    if (stackGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    // The listener is refreshed from the current game right after registering, before any new
    // event arrives.
    listener.refresh(stackGame);
  }

  @Override
  public HighlightController getBoardTouchManager()
  {
    HighlightController touchManager = this.touchManager;
    HighlightController result = touchManager;
    // Before bindGame this throws, so null is never returned.
    if (touchManager == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("bTouchManager");
      result = null;
    }
    return result;
  }

  public final KickedCheckerStack getMyKickedStack()
  {
    return (KickedCheckerStack)this.myKickedStackDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
  }

  public final KickedCheckerStack getOppoKickedStack()
  {
    return (KickedCheckerStack)this.oppoKickedStackDelegate.getValue(this, DELEGATED_PROPERTIES[1]);
  }

  @Override
  public OpponentMoveHandler getCheckerMoveController()
  {
    OpponentMoveHandler moveController = this.moveController;
    OpponentMoveHandler result = moveController;
    // Before bindGame this throws, so null is never returned.
    if (moveController == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("chMoveController");
      result = null;
    }
    return result;
  }
}
