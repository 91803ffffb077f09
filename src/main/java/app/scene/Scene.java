/*
 * Holds the nodes of a scene in draw order and drives them from a clock task on the main-thread
 * dispatcher. play moves the state to PLAYING and schedules the clock, and each clock run reaches
 * tick through TickAction, which stamps lastTickTime, calls attach on the scene and tells the
 * TickListener. pause and dispose cancel the clock, and every state change is passed to the
 * StateListeners held in the actions set. drawInScene first records draw rects for enabled nodes
 * in the shared ComponentRects, then draws the nodes that fall in the view port, and finally
 * resets those rects for the next frame.
 */
package app.scene;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.bridge.CoreAppKt;
import app.scene2.SceneNode;
import app.timing.RepeatingTask;
import app.ui.state.IndexedArrayMap;
import app.ui.state.LifecycleObserverSet;

public final class Scene extends SceneNode {
   private final Context context;
   private final RectF bounds;
   /**
    * Its queue listener is a TickAction bound to this scene, so each run of the clock ends in
    * tick().
    */
   private final RepeatingTask clock;
   /**
    * Delay given to the clock on each play: 33 ms.
    */
   private final long frameDelayMs;
   private State state;
   /**
    * Also holds the StateListeners: setState walks it with forEachObserver on every real change.
    */
   private final LifecycleObserverSet actionQueue;
   /**
    * -1 marks a time that has not been set yet.
    */
   private long startTime;
   private long lastTickTime;
   private float cameraX;
   /**
    * Placements kept sorted by insertSorted. drawInScene walks them in this order, so it is also
    * the draw order.
    */
   private final ComponentList components2;
   /**
    * Per-frame buffer of placements that pass isInViewPort. It is cleared at the end of each
    * drawInScene so it never grows across frames.
    */
   private final ArrayList visible;
   private boolean drawing;
   /**
    * Pool of draw rects shared with the nodes. It is filled during drawInScene and emptied again
    * at its end.
    */
   private final ComponentRects pan;
   private TickListener tickListener;

   public Scene(Context context, RectF rect) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(rect, "rect");
      this.context = context;
      this.bounds = rect;
      this.frameDelayMs = 33L;
      RepeatingTask timer = new RepeatingTask(CoreAppKt.getServiceLocator(this.context).getMainThreadDispatcher());
      timer.getQueue().addListener(new TickAction(this));
      this.clock = timer;
      this.state = State.CREATED;
      this.actionQueue = new LifecycleObserverSet(null, 1, null);
      this.startTime = -1L;
      this.lastTickTime = -1L;
      this.components2 = new ComponentList();
      this.visible = new ArrayList();
      this.pan = new ComponentRects();
   }

   /**
    * Static entry for TickAction, since tick() is private.
    */
   public static final void tickScene(Scene scene) {
      scene.tick();
   }

   public final Context getContext() {
      return this.context;
   }

   public final ComponentRects getPan() {
      return this.pan;
   }

   public final RectF getBounds() {
      return this.bounds;
   }

   public final LifecycleObserverSet getActions() {
      return this.actionQueue;
   }

   public final float getCameraX() {
      return this.cameraX;
   }

   public final State getState() {
      return this.state;
   }

   public final long getLastTickTime() {
      return this.lastTickTime;
   }

   public final boolean isDrawing() {
      return this.drawing;
   }

   /**
    * A call with the current state does nothing and notifies no one, so, for example, calling
    * dispose twice does not throw.
    */
   private final void setState(final State value) {
      if (this.state == value) {
         return;
      }

      // a disposed scene cannot change its state anymore
      if (this.state.compareTo(State.DISPOSED) >= 0) {
         // DISPOSED is the last constant, so this fires for any change away from DISPOSED. The
         // message is the name of the state that was requested.
         throw new IllegalArgumentException(value.toString());
      } else {
         // The field is set before the listeners run, so a listener calling getState already sees
         // the new value.
         this.state = value;
         final class NotifyStateListeners extends Lambda implements Function1 {
            NotifyStateListeners() {
               super(1);
            }

            public final void notifyListener(Scene.StateListener listener) {
               Intrinsics.checkNotNullParameter(listener, "$this$invoke");
               listener.onStateChanged(Scene.this, value);
            }

            @Override
            public Object invoke(Object p1) {
               this.notifyListener((Scene.StateListener)p1);
               return Unit.INSTANCE;
            }
         }

         this.actionQueue.forEachObserver(new NotifyStateListeners());
      }
   }

   /**
    * Has effect only from PLAYING, so a paused, stopped or disposed scene is left alone.
    */
   public final void pause() {
      if (this.state == State.PLAYING) {
         this.clock.cancel(false);
         this.setState(State.PAUSED);
      }

   }

   /**
    * Uses wall-clock time. setLastTickTime runs the same attach-and-notify steps with a time
    * chosen by the caller.
    */
   private final void tick() {
      this.lastTickTime = System.currentTimeMillis();
      this.attach(this);
      TickListener listener = this.tickListener;
      if (listener != null) {
         listener.onTick();
      }

   }

   public final void addComponent(SceneNode component, SceneParams sceneParams) {
      Intrinsics.checkNotNullParameter(component, "component");
      Intrinsics.checkNotNullParameter(sceneParams, "sceneParams");
      // x and layer are copied into the Placement here, so the draw order is fixed when the node
      // is added.
      this.components2.insertSorted(new Placement(component, sceneParams.getX(), sceneParams.getLayer()));
      component.bind(this, sceneParams);
   }

   /**
    * The state changes first, so play on a disposed scene throws in setState before the clock is
    * scheduled.
    */
   public final void play() {
      this.setState(State.PLAYING);
      this.clock.runWithDelay(this.frameDelayMs);
   }

   public final void setCameraX(float cameraX) {
      this.cameraX = cameraX;
   }

   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public final void setLastTickTime(long lastTickTime) {
      this.lastTickTime = lastTickTime;
      this.attach(this);
      TickListener listener = this.tickListener;
      if (listener != null) {
         listener.onTick();
      }

   }

   public final void setDrawing(boolean drawing) {
      this.drawing = drawing;
   }

   public final void setTickListener(TickListener tickListener) {
      this.tickListener = tickListener;
   }

   /**
    * The camera target becomes this scene's child, so every tick attaches it and, through it, the
    * nodes and the panner it carries.
    */
   public final void setCameraTarget(SceneNode target) {
      Intrinsics.checkNotNullParameter(target, "target");
      this.addComponent(target);
   }

   /**
    * The right edge of the scene copy the camera is on, as ScenePanner wraps it.
    */
   public final float getRightEdge() {
      return this.bounds.right + this.cameraX;
   }

   @Override
   public void drawInScene(Canvas canvas, RectF viewPort, PointF perspectivePoint) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(viewPort, "viewPort");
      Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
      // The scratch rect is a canvas-sized rect centred on the perspective point. For example, a
      // 1000×500 canvas with the point at (300, 200) gives (-200, -50, 800, 450).
      RectF offsetRect = this.pan.getScratch();
      offsetRect.set(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
      offsetRect.offset(perspectivePoint.x - offsetRect.centerX(), perspectivePoint.y - offsetRect.centerY());
      Iterator iterator = this.components2.iterator();

      while(iterator.hasNext()) {
         Placement component = (Placement)iterator.next();
         // Every enabled node gets a rect before any node draws, so while drawing a node can read
         // another node's rect through getPan().getRect.
         if (component.getComponent().isEnabled()) {
            this.pan.recordComponent(component.getComponent(), perspectivePoint);
         }

         // Visibility is tested apart from enabled, so a node can be drawn without having a
         // recorded rect.
         if (component.getComponent().isInViewPort(viewPort, perspectivePoint)) {
            this.visible.add(component);
         }
      }

      Iterator visibleIterator = this.visible.iterator();

      while(visibleIterator.hasNext()) {
         Placement component = (Placement)visibleIterator.next();
         component.getComponent().drawInScene(canvas, viewPort, perspectivePoint);
      }

      this.visible.clear();
      this.pan.reset();
   }

   /**
    * Returns a new list of the nodes in draw order. Changing it does not change the scene.
    */
   public final List getComponents() {
      Iterable placements = this.components2;
      ArrayList components = new ArrayList(CollectionsKt.collectionSizeOrDefault(placements, 10));
      Iterator iterator = placements.iterator();

      while(iterator.hasNext()) {
         Placement it = (Placement)iterator.next();
         components.add(it.getComponent());
      }

      return components;
   }

   /**
    * Cancels the clock before the state moves to DISPOSED, and after that every other state change
    * throws.
    */
   public final void dispose() {
      this.clock.cancel(false);
      this.setState(State.DISPOSED);
   }

   /**
    * Per-frame pool of RectFs, one per recordComponent call, reused from frame to frame so that
    * drawing allocates only when the pool has to grow.
    */
   public static final class ComponentRects {
      private int index;
      private final RectF scratchRect = new RectF();
      private final IndexedArrayMap rectByComponent = new IndexedArrayMap();
      private final ArrayList rects = new ArrayList();

      // grows the pool so that a rect exists at the given index
      private final RectF rectAt(int index) {
         // Number of rects to add so that the index exists. For example, with 3 pooled rects (last
         // index 2) and index 5, it adds 3. With an empty pool and index 0, it adds 1. With an
         // index already in range, the loop adds none.
         int missing = index - CollectionsKt.getLastIndex(this.rects);

         for(int i = 0; i < missing; ++i) {
            this.rects.add(new RectF());
         }

         RectF rect = (RectF)this.rects.get(index);
         Intrinsics.checkNotNullExpressionValue(rect, "get(...)");
         return rect;
      }

      public final void recordComponent(SceneNode component, PointF perspectivePoint) {
         Intrinsics.checkNotNullParameter(component, "component");
         Intrinsics.checkNotNullParameter(perspectivePoint, "perspectivePoint");
         // computeDrawRect is given the next free pooled rect, and whatever it returns is stored
         // for the node. index then moves on, so each node in a frame gets its own rect.
         this.rectByComponent.setValue(component, component.computeDrawRect(this.rectAt(this.index), perspectivePoint));
         ++this.index;
      }

      public final RectF getRect(SceneNode component) {
         Intrinsics.checkNotNullParameter(component, "component");
         return (RectF)this.rectByComponent.getOrNull(component);
      }

      public final RectF getScratch() {
         return this.scratchRect;
      }

      /**
       * The map is not cleared: entries still point at pooled rects that are now empty, and the
       * next frame's recordComponent overwrites them.
       */
      public final void reset() {
         this.index = 0;
         this.scratchRect.setEmpty();
         Iterator iterator = this.rects.iterator();

         while(iterator.hasNext()) {
            RectF rect = (RectF)iterator.next();
            rect.setEmpty();
         }

      }
   }

   /**
    * Immutable sort key pairing a node with the x and layer it was added with.
    */
   private static final class Placement {
      private final SceneNode component;
      private final float x;
      private final int layer;

      public Placement(SceneNode component, float x, int layer) {
         Intrinsics.checkNotNullParameter(component, "component");
         this.component = component;
         this.x = x;
         this.layer = layer;
      }

      public final SceneNode getComponent() {
         return this.component;
      }

      public final float getX() {
         return this.x;
      }

      public final int getLayer() {
         return this.layer;
      }
   }

   private static final class ComponentList extends LinkedList {
      public ComponentList() {
      }

      // keeps negative layers first, then orders by descending x and layer
      public final void insertSorted(Scene.Placement component) {
         Intrinsics.checkNotNullParameter(component, "component");
         // Negative layers are kept in ascending layer order, with a new node placed before the
         // first one whose layer is equal or higher. Among non-negative layers, equal x is ordered
         // by ascending layer.
         if (this.isEmpty()) {
            this.add(component);
         } else {
            int nextIndex = 0;
            Iterator iterator = this.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               int index = nextIndex++;
               // Guards the running counter against int overflow.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               Scene.Placement placed = (Scene.Placement)item;
               if (placed.getLayer() < 0) {
                  // Example: with layers [-3, -1] already placed, adding -2 passes -3 and is
                  // placed before -1.
                  if (component.getLayer() < 0 && placed.getLayer() >= component.getLayer()) {
                     // Returning right after add matters: the list is changed while the iterator
                     // is live, and the iterator is never touched again.
                     this.add(index, component);
                     return;
                  }

                  if (index == CollectionsKt.getLastIndex(this)) {
                     this.addLast(component);
                     return;
                  }
               } else {
                  // Example: with [(x 5, layer 0), (x 2, layer 0)], adding (x 3, layer 1) passes
                  // the first and goes before the second, giving 5, 3, 2.
                  if (component.getLayer() < 0 || placed.getX() < component.getX() || placed.getX() == component.getX() && placed.getLayer() >= component.getLayer()) {
                     this.add(index, component);
                     return;
                  }

                  if (index == CollectionsKt.getLastIndex(this)) {
                     this.addLast(component);
                     return;
                  }
               }
            }
         }

      }

      public boolean containsComponent(Scene.Placement e) {
         return super.contains(e);
      }

      @Override
      public final boolean contains(Object o) {
         // Anything that is not a Placement is reported as absent without calling the LinkedList
         // method. indexOf, lastIndexOf and remove below follow the same rule.
         return o instanceof Scene.Placement ? this.containsComponent((Scene.Placement)o) : false;
      }

      public int count() {
         return super.size();
      }

      public int indexOfComponent(Scene.Placement e) {
         return super.indexOf(e);
      }

      public int lastIndexOfComponent(Scene.Placement e) {
         return super.lastIndexOf(e);
      }

      public boolean removeComponent(Scene.Placement e) {
         return super.remove(e);
      }

      @Override
      public final int indexOf(Object o) {
         return o instanceof Scene.Placement ? this.indexOfComponent((Scene.Placement)o) : -1;
      }

      @Override
      public final int lastIndexOf(Object o) {
         return o instanceof Scene.Placement ? this.lastIndexOfComponent((Scene.Placement)o) : -1;
      }

      @Override
      public final boolean remove(Object o) {
         return o instanceof Scene.Placement ? this.removeComponent((Scene.Placement)o) : false;
      }

      @Override
      public final int size() {
         return this.count();
      }
   }

   public interface TickListener {
      void onTick();
   }

   public interface StateListener {
      void onStateChanged(Scene scene, Scene.State state);
   }

   /**
    * The constant order matters, because setState tests compareTo against DISPOSED.
    */
   public static enum State {
      CREATED,
      PLAYING,
      PAUSED,
      STOPPED,
      DISPOSED;

      private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   }
}
