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
   * Order is fixed: index 0 is myKickedStack and index 1 is oppoKickedStack, as the getters read
   * them.
   */
  static final KProperty[] DELEGATED_PROPERTIES = { (KProperty)Reflection.property1(new PropertyReference1Impl(ZalnovioBoardView.class, "myKickedStack", "getMyKickedStack()Lcom/fenbeza/zalnovio/main/game/views/KickedCheckerStack;", 0)), (KProperty)Reflection.property1(new PropertyReference1Impl(ZalnovioBoardView.class, "oppoKickedStack", "getOppoKickedStack()Lcom/fenbeza/zalnovio/main/game/views/KickedCheckerStack;", 0)) };
  private OpponentMoveHandler moveController;
  private final ReadOnlyProperty myKickedStackDelegate;
  private final ReadOnlyProperty oppoKickedStackDelegate;
  private HighlightController touchManager;
  private StackGame game;
  private ZalnovioBoardListener gameListener;

  public ZalnovioBoardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    Intrinsics.checkNotNullParameter(paramContext, "context");
    // Delegates resolve the child views when the getters read them, not in the constructor.
    this.myKickedStackDelegate = ViewFinders.findView(this, ViewIds.myKickedStack);
    this.oppoKickedStackDelegate = ViewFinders.findView(this, ViewIds.oppoKickedStack);
  }

  @Override
  public void applyStyle(BoardStyle paramBoardStyle)
  {
    Intrinsics.checkNotNullParameter(paramBoardStyle, "style");
    // Only CLASSIC replaces the background. Other styles keep the current background but still get
    // the tile set below.
    switch (paramBoardStyle)
    {
    case CLASSIC:
      {
        Context localContext = getContext();
        Intrinsics.checkNotNullExpressionValue(localContext, "getContext(...)");
        setBackground(new ZalnovioBoard(localContext));
        break;
      }
    default:
      break;
    }
    Skin localTileSet = Skin.SELECTOR.select(paramBoardStyle, GameType.ZALNOVIO);
    getTempCheckersHandler().applyResources(localTileSet);
    Iterator localIterator = getStacks().iterator();
    while (localIterator.hasNext()) {
      ((HighlightedCheckerStack)localIterator.next()).setBoardResources(localTileSet);
    }
    getMyKickedStack().setBoardResources(localTileSet);
    getMyDice().applyBoardTheme(localTileSet);
    getOpponentDice().applyBoardTheme(localTileSet);
  }

  public final void bindGame(StackGame paramStackGame)
  {
    Intrinsics.checkNotNullParameter(paramStackGame, "zalnovioGame");
    this.game = paramStackGame;
    // Built from the temporary checkers handler, the game board and the opponent's kicked stack.
    this.moveController = new OpponentMoveHandler(getTempCheckersHandler(), paramStackGame.getBoard(), getOppoKickedStack());
    this.touchManager = new KickedStackHighlight(this, paramStackGame.getOpponentState().isActive());
    this.gameListener = new ZalnovioBoardListener(this);
    // The controllers are set before attachGame, so the getters return them from then on.
    attachGame(paramStackGame);
  }

  /**
   * The same listener was added to both the game listeners and the timer, so it is removed from
   * both.
   */
  public final void removeGameListeners()
  {
    Game localGame = this.game;
    if (localGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    LifecycleObserverSet localLifecycleObserverSet = localGame.getListeners();
    ZalnovioBoardListener localZalnovioBoardListener = this.gameListener;
    if (localZalnovioBoardListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.removeObserver(localZalnovioBoardListener);
    StackGame localStackGame = this.game;
    if (localStackGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    localLifecycleObserverSet = localStackGame.getTimer();
    localZalnovioBoardListener = this.gameListener;
    if (localZalnovioBoardListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.removeObserver(localZalnovioBoardListener);
  }

  /**
   * Registers one listener on both the game events and the timer.
   */
  public final void addGameListeners()
  {
    Game localGame = this.game;
    if (localGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    LifecycleObserverSet localLifecycleObserverSet = localGame.getListeners();
    ZalnovioBoardListener localZalnovioBoardListener = this.gameListener;
    if (localZalnovioBoardListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.addObserver(localZalnovioBoardListener);
    StackGame localStackGame = this.game;
    if (localStackGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    localLifecycleObserverSet = localStackGame.getTimer();
    localZalnovioBoardListener = this.gameListener;
    if (localZalnovioBoardListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localLifecycleObserverSet.addObserver(localZalnovioBoardListener);
    localZalnovioBoardListener = this.gameListener;
    if (localZalnovioBoardListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("gameListener");
    }
    localStackGame = this.game;
    if (localStackGame == null) {
      Intrinsics.throwUninitializedPropertyAccessException("game");
    }
    // Refreshes after registering, so the board shows the current game state without waiting for
    // the next event.
    localZalnovioBoardListener.refresh(localStackGame);
  }

  @Override
  public HighlightController getBoardTouchManager()
  {
    HighlightController localHighlightController = this.touchManager;
    HighlightController localObject3 = localHighlightController;
    if (localHighlightController == null)
    {
      // The call above throws, so the null assignment never takes effect.
      Intrinsics.throwUninitializedPropertyAccessException("bTouchManager");
      localObject3 = null;
    }
    return localObject3;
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
    OpponentMoveHandler localOpponentMoveHandler = this.moveController;
    OpponentMoveHandler localObject3 = localOpponentMoveHandler;
    if (localOpponentMoveHandler == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("chMoveController");
      localObject3 = null;
    }
    return localObject3;
  }
}
