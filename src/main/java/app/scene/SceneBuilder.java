/*
 * Builds one fixed-size side-scrolling scene for a Game by creating a Scene and filling it with
 * components, each paired with a SceneParams of bounds, a parallax value and an int layer.
 * buildScene first adds the scene-level pieces: score label, camera-follow sprite, fading sprite,
 * jump layer, ground, clip sprite, frame animation and background. It then places the scenery
 * sprites through addSprite, copies the first few past the right edge, and adds the sky last.
 * addSprite sizes each sprite from its type's base bitmap, anchors it by bottom offset and
 * horizontal centre, and picks a mid or far variant from SceneryType by the parallax value. The
 * camera sprite is shared state: the fading sprite, jump layer and animation are added to it as
 * well as to the scene.
 */
package app.scene;


import kotlin.jvm.internal.DefaultConstructorMarker;
import app.game.Game;
import app.resources3.DrawableRes;
import app.scene2.BitmapClipSprite;
import app.scene2.CameraFollowSprite;
import app.scene2.FadingSprite;
import app.scene2.FollowingBackground;
import app.scene2.FrameAnimationSprite;
import app.scene2.JumpSpriteLayer;
import app.scene2.ResourceSprite;
import app.scene2.ScoreLabel;
import app.scene2.TiledBitmapDrawable;
import app.util.ContextBitmapKt;
import app.util.ContextExtensionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Stateless apart from the constructor's values, so buildScene returns a new Scene with new
 * components on each call.
 */
public final class SceneBuilder {
   /**
    * Used to build the Scene, and read again by addSprite through scene.getContext().
    */
   private final Context context;
   private final Game game;
   /**
    * Scene width in scene units, fixed by the constructor rather than derived from the context or
    * a bitmap.
    */
   private final float width;
   /**
    * Scene height; the scene's bottom edge, 1880, is the baseline for every bottom offset in
    * buildScene and addSprite.
    */
   private final float height;

   public SceneBuilder(Context context, Game game) {
      this.context = context;
      this.game = game;
      // 7282 also sets the moon's centre at width / 2 = 3641 and the shift used to copy the first
      // scenery past the right edge.
      this.width = 7282.0F;
      this.height = 1880.0F;
   }

   /**
    * Places one scenery sprite so its bottom edge sits bottomOffset above the scene's bottom and
    * its horizontal centre is at centerX. It reads the base bitmap only for its size, then adds
    * either a FollowingBackground or a ResourceSprite with the given parallax and layer. It needs
    * scene.getBounds() to be set already, which buildScene ensures by passing the Scene it just
    * constructed.
    */
   private final void addSprite(Scene scene, SceneBuilder.SceneryType type, float centerX, float bottomOffset, float parallax, float scale, int layer) {
      // Multiplying by 1.0F leaves scale unchanged, so a scale of 2.0 doubles both bitmap
      // dimensions.
      float spriteScale = 1.0F * scale;
      Context bitmapContext = ContextExtensionsKt.wrapBitmapContext(scene.getContext());
      int baseSprite = type.getBaseSprite();
      Bitmap bitmap = ContextBitmapKt.getBitmapFromDrawable(bitmapContext, baseSprite);
      // Size always comes from the base sprite's bitmap, even when a mid or far variant is drawn
      // below, so a variant is given the base sprite's box.
      RectF bounds = new RectF(0.0F, 0.0F, (float)bitmap.getWidth() * spriteScale, (float)bitmap.getHeight() * spriteScale);
      // Worked example: a 100 by 50 bitmap at scale 2 gives a 200 by 100 box; with centerX 300 the
      // x shift is 300 - 100 = 200, giving left 200 and right 400. With bottomOffset 20 and a
      // scene bottom of 1880 the y shift is 1880 - 20 - 100 = 1760, giving top 1760 and bottom
      // 1860.
      bounds.offset(centerX - bounds.centerX(), scene.getBounds().bottom - bottomOffset - bounds.bottom);
      // Pick the layer-specific variant when the parallax matches one and the type has it
      int sprite;
      // Exact float equality, so only parallax values that equal the literals 0.4F or 0.2F select
      // a variant. Any other value, such as 0.0, 0.8 or the negative cloud values, uses the base
      // sprite, as does TREE_6 at 0.2 because its mid sprite is 0.
      if (parallax == 0.4F && type.getFarSprite() != 0) {
         sprite = type.getFarSprite();
      } else if (parallax == 0.2F && type.getMidSprite() != 0) {
         sprite = type.getMidSprite();
      } else {
         sprite = type.getBaseSprite();
      }

      // MOON alone gets a FollowingBackground built with the game; every other type becomes a
      // plain ResourceSprite. Both share the same bounds, parallax and layer.
      if (type == SceneBuilder.SceneryType.MOON) {
         FollowingBackground moon = new FollowingBackground(scene.getContext(), this.game, sprite);
         scene.addComponent(moon, new SceneParams(bounds, parallax, layer));
      } else {
         scene.addComponent(new ResourceSprite(scene.getContext(), sprite), new SceneParams(bounds, parallax, layer));
      }
   }

   /**
    * Defaulting entry point: bits in mask replace the passed scale and layer with defaults before
    * delegating to addSprite; marker is not read.
    */
   static void addSprite2$default(SceneBuilder builder, Scene scene, SceneBuilder.SceneryType type, float centerX, float bottomOffset, float parallax, float scale, int layer, int mask, Object marker) {
      // Bit 16 resets scale to 1.0, discarding the passed value.
      if ((mask & 16) != 0) {
         scale = 1.0F;
      }

      // Bit 32 resets layer to 0. Every call in buildScene passes mask 32 with layer 0, so those
      // sprites get layer 0 and keep their own scale, since 32 & 16 is 0.
      if ((mask & 32) != 0) {
         layer = 0;
      }

      // Delegates with the possibly defaulted values; with mask 48 both scale and layer would be
      // replaced.
      builder.addSprite(scene, type, centerX, bottomOffset, parallax, scale, layer);
   }

   /**
    * Assembles the whole scene in one pass and returns it; nothing here is cached, so each call
    * decodes the scenery bitmaps again inside addSprite.
    */
   public final Scene buildScene() {
      // Scene bounds run from 0,0 to 7282,1880; every later bounds rectangle is computed from
      // these.
      Scene scene = new Scene(this.context, new RectF(0.0F, 0.0F, this.width, this.height));
      // Covers the top-left quarter, 3641 by 940, with parallax 0 and layer 9.
      scene.addComponent(new ScoreLabel(scene.getContext(), this.game), new SceneParams(new RectF(0.0F, 0.0F, this.width * 0.5F, this.height * 0.5F), 0.0F, 9));
      RectF cameraBounds = new RectF(0.0F, 0.0F, 174.0F, 120.0F);
      // Camera box is 174 by 120, moved to left 200 and top 1880 - 120 + 40 = 1800, so its bottom
      // lies at 1920, 40 below the scene's bottom.
      cameraBounds.offsetTo(200.0F, scene.getBounds().bottom - cameraBounds.height() + 40);
      CameraFollowSprite camera = new CameraFollowSprite(scene.getContext(), this.game);
      scene.addComponent(camera, new SceneParams(cameraBounds, 0.0F, 10));
      // The same CameraFollowSprite is added as a component, set as camera target and registered
      // as an observer of the scene's actions.
      scene.setCameraTarget(camera);
      scene.getActions().addObserver(camera);
      RectF fadingBounds = new RectF(0.0F, 0.0F, 136.0F, 23.0F);
      // Fading box is 136 by 23 with top 1880 - 23 + 4 = 1861, so it reaches 1884, 4 past the
      // scene bottom.
      fadingBounds.offsetTo(0.0F, scene.getBounds().bottom - fadingBounds.height() + 4);
      FadingSprite fading = new FadingSprite(scene.getContext(), this.game);
      scene.addComponent(fading, new SceneParams(fadingBounds, 0.0F, 8));
      // The fading sprite is attached to the camera after it is added to the scene, so both hold
      // it.
      camera.addComponent(fading);
      JumpSpriteLayer jumpLayer = new JumpSpriteLayer(this.game);
      // Empty RectF bounds with layer 12; the jump layer also observes the scene's actions and is
      // attached to the camera.
      scene.addComponent(jumpLayer, new SceneParams(new RectF(), 0.0F, 12));
      scene.getActions().addObserver(jumpLayer);
      camera.addComponent(jumpLayer);
      float groundHeight = 20;
      // Ground strip spans the full width and the bottom 20 units, from 1860 to 1880.
      RectF groundBounds = new RectF(0.0F, scene.getBounds().bottom - groundHeight, scene.getBounds().right, scene.getBounds().bottom);
      TiledBitmapDrawable ground = new TiledBitmapDrawable(scene.getContext(), DrawableRes.groundTile);
      scene.addComponent(ground, new SceneParams(groundBounds, 0.0F, 6));
      BitmapClipSprite clip = new BitmapClipSprite(scene.getContext());
      // Uses the full scene bounds with layer -100, the lowest layer value passed in this method.
      scene.addComponent(clip, new SceneParams(scene.getBounds(), 0.0F, -100));
      RectF animationBounds = new RectF(0.0F, 0.0F, 450.0F, 450.0F);
      FrameAnimationSprite animation = new FrameAnimationSprite(scene.getContext(), this.game);
      scene.addComponent(animation, new SceneParams(animationBounds, 0.0F, 11));
      // The 450 by 450 animation box starts at the origin and is attached to the camera like the
      // fading sprite and jump layer.
      camera.addComponent(animation);
      // Background band runs from 1880 - 199 = 1681 to 1880 + 20 = 1900, so it reaches past the
      // scene bottom by the ground height.
      RectF backgroundBounds = new RectF(0.0F, scene.getBounds().bottom - 199, scene.getBounds().right, scene.getBounds().bottom + groundHeight);
      TiledBitmapDrawable background = new TiledBitmapDrawable(scene.getContext(), DrawableRes.backgroundTile);
      // Parallax 0.6 and layer 10 match neither variant literal, so the TiledBitmapDrawable is not
      // subject to addSprite's variant choice.
      scene.addComponent(background, new SceneParams(backgroundBounds, 0.6F, 10));
      SceneBuilder.SceneryType tree6 = SceneBuilder.SceneryType.TREE_6;
      // Scenery falls into three bands: parallax 0.0 with bottom offsets near 18 to 25, 0.2 near
      // 35 to 44, and 0.4 near 50 to 68. The 0.2 and 0.4 entries pick the mid and far variants for
      // types that have them. Centres start at -45, so the first sprites can extend left of the
      // scene.
      addSprite2$default(this, scene, tree6, -45.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      SceneBuilder.SceneryType tree4 = SceneBuilder.SceneryType.TREE_4;
      addSprite2$default(this, scene, tree4, 8.0F, 18.0F, 0.0F, 2.0F, 0, 32, null);
      SceneBuilder.SceneryType tree1 = SceneBuilder.SceneryType.TREE_1;
      addSprite2$default(this, scene, tree1, 50.0F, 40.0F, 0.2F, 1.65F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 85.0F, 65.0F, 0.4F, 1.8F, 0, 32, null);
      SceneBuilder.SceneryType tree2 = SceneBuilder.SceneryType.TREE_2;
      addSprite2$default(this, scene, tree2, 140.0F, 22.0F, 0.0F, 1.67F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 180.0F, 38.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 200.0F, 60.0F, 0.4F, 1.5F, 0, 32, null);
      SceneBuilder.SceneryType tree3 = SceneBuilder.SceneryType.TREE_3;
      addSprite2$default(this, scene, tree3, 260.0F, 25.0F, 0.0F, 1.64F, 0, 32, null);
      SceneBuilder.SceneryType rock4 = SceneBuilder.SceneryType.ROCK_4;
      addSprite2$default(this, scene, rock4, 270.0F, 58.0F, 0.4F, 1.24F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 320.0F, 44.0F, 0.2F, 1.3F, 0, 32, null);
      SceneBuilder.SceneryType tree5 = SceneBuilder.SceneryType.TREE_5;
      addSprite2$default(this, scene, tree5, 340.0F, 65.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 380.0F, 20.0F, 0.0F, 2.0F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 440.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 480.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 520.0F, 35.0F, 0.2F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 560.0F, 20.0F, 0.0F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 580.0F, 65.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 620.0F, 42.0F, 0.2F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 680.0F, 60.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 720.0F, 25.0F, 0.0F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 770.0F, 62.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 790.0F, 40.0F, 0.2F, 1.65F, 0, 32, null);
      SceneBuilder.SceneryType rock1 = SceneBuilder.SceneryType.ROCK_1;
      addSprite2$default(this, scene, rock1, 890.0F, 35.0F, 0.2F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 900.0F, 20.0F, 0.0F, 2.0F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 910.0F, 65.0F, 0.4F, 1.7F, 0, 32, null);
      SceneBuilder.SceneryType rock3 = SceneBuilder.SceneryType.ROCK_3;
      addSprite2$default(this, scene, rock3, 980.0F, 50.0F, 0.4F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 990.0F, 38.0F, 0.2F, 2.2F, 0, 32, null);
      SceneBuilder.SceneryType rock2 = SceneBuilder.SceneryType.ROCK_2;
      addSprite2$default(this, scene, rock2, 1040.0F, 22.0F, 0.0F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 1050.0F, 68.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 1100.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 1118.0F, 36.0F, 0.2F, 1.0F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 1160.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 1200.0F, 22.0F, 0.0F, 1.67F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 1240.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 1300.0F, 62.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 1340.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 1404.0F, 65.0F, 0.4F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 1410.0F, 18.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 1430.0F, 35.0F, 0.2F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 1490.0F, 60.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 1520.0F, 40.0F, 0.2F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 1600.0F, 20.0F, 0.0F, 1.9F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 1620.0F, 60.0F, 0.4F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 1680.0F, 38.0F, 0.2F, 1.35F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 1710.0F, 58.0F, 0.4F, 1.24F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 1750.0F, 22.0F, 0.0F, 1.67F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 1790.0F, 58.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 1820.0F, 37.0F, 0.2F, 2.3F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 1880.0F, 18.0F, 0.0F, 2.1F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 1920.0F, 62.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 1930.0F, 40.0F, 0.2F, 1.24F, 0, 32, null);
      addSprite2$default(this, scene, rock3, 1970.0F, 30.0F, 0.2F, 1.1F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 2020.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 2046.0F, 38.0F, 0.2F, 1.7F, 0, 32, null);
      // Direct call with layer 1, the only way here to give scenery a non-zero layer, since the
      // defaulting calls force 0.
      this.addSprite(scene, rock2, 2080.0F, 20.0F, 0.0F, 1.2F, 1);
      addSprite2$default(this, scene, tree3, 2110.0F, 18.0F, 0.0F, 1.68F, 0, 32, null);
      addSprite2$default(this, scene, rock1, 2130.0F, 50.0F, 0.4F, 0.9F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 2192.0F, 36.0F, 0.2F, 2.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 2230.0F, 60.0F, 0.4F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 2280.0F, 24.0F, 0.0F, 1.18F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 2310.0F, 40.0F, 0.2F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 2320.0F, 60.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 2380.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 2430.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 2440.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 2500.0F, 20.0F, 0.0F, 1.9F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 2550.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 2580.0F, 64.0F, 0.4F, 1.26F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 2660.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 2614.0F, 22.0F, 0.0F, 1.78F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 2690.0F, 62.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 2760.0F, 40.0F, 0.2F, 1.82F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 2780.0F, 60.0F, 0.4F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 2844.0F, 18.0F, 0.0F, 1.68F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 2860.0F, 58.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 2930.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 2965.0F, 60.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 2970.0F, 35.0F, 0.2F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 3000.0F, 18.0F, 0.0F, 2.0F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 3060.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 3080.0F, 58.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 3164.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 3180.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 3220.0F, 38.0F, 0.2F, 1.9F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 3300.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 3310.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 3380.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 3420.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 3444.0F, 20.0F, 0.0F, 2.24F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 3460.0F, 36.0F, 0.2F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 3550.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, rock1, 3560.0F, 50.0F, 0.4F, 0.9F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 3620.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 3670.0F, 62.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 3680.0F, 42.0F, 0.2F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, rock3, 3730.0F, 48.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 3780.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 3800.0F, 62.0F, 0.4F, 1.52F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 3830.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 3900.0F, 24.0F, 0.0F, 1.4F, 0, 32, null);
      this.addSprite(scene, rock2, 3880.0F, 26.0F, 0.0F, 0.7F, 1);
      addSprite2$default(this, scene, tree6, 3920.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 3940.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 4020.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 4040.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4060.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4140.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 4150.0F, 36.0F, 0.2F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 4200.0F, 38.0F, 0.2F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 4260.0F, 62.0F, 0.4F, 1.52F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 4300.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4360.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 4380.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 4470.0F, 18.0F, 0.0F, 2.0F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 4490.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 4500.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4600.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 4600.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4636.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 4700.0F, 62.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 4700.0F, 22.0F, 0.0F, 1.78F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 4760.0F, 38.0F, 0.2F, 1.9F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4810.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 4818.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 4846.0F, 38.0F, 0.2F, 1.7F, 0, 32, null);
      // From here the scenery reuses earlier placements shifted right by 2800: the layer-1 rock2
      // at 2080 recurs at 4880, and the one at 3880 recurs at 6680, with the same offsets and
      // scales.
      this.addSprite(scene, rock2, 4880.0F, 20.0F, 0.0F, 1.2F, 1);
      addSprite2$default(this, scene, tree3, 4910.0F, 18.0F, 0.0F, 1.68F, 0, 32, null);
      addSprite2$default(this, scene, rock1, 4930.0F, 50.0F, 0.4F, 0.9F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 4992.0F, 36.0F, 0.2F, 2.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 5030.0F, 60.0F, 0.4F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 5080.0F, 24.0F, 0.0F, 1.18F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 5110.0F, 40.0F, 0.2F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 5120.0F, 60.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 5180.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 5230.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 5240.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 5300.0F, 20.0F, 0.0F, 1.9F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 5350.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 5380.0F, 64.0F, 0.4F, 1.26F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 5460.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 5414.0F, 22.0F, 0.0F, 1.78F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 5490.0F, 62.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 5560.0F, 40.0F, 0.2F, 1.82F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 5580.0F, 60.0F, 0.4F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 5644.0F, 18.0F, 0.0F, 1.68F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 5660.0F, 58.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 5730.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 5765.0F, 60.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, rock4, 5770.0F, 35.0F, 0.2F, 1.6F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 5800.0F, 18.0F, 0.0F, 2.0F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 5860.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 5880.0F, 58.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 5964.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 5980.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 6020.0F, 38.0F, 0.2F, 1.9F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 6100.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 6110.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 6180.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 6220.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 6244.0F, 20.0F, 0.0F, 2.24F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 6260.0F, 36.0F, 0.2F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 6350.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, rock1, 6360.0F, 50.0F, 0.4F, 0.9F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 6420.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 6470.0F, 62.0F, 0.4F, 1.4F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 6480.0F, 42.0F, 0.2F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, rock3, 6530.0F, 48.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 6580.0F, 20.0F, 0.0F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 6600.0F, 62.0F, 0.4F, 1.52F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 6630.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 6700.0F, 24.0F, 0.0F, 1.4F, 0, 32, null);
      this.addSprite(scene, rock2, 6680.0F, 26.0F, 0.0F, 0.7F, 1);
      addSprite2$default(this, scene, tree6, 6720.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree2, 6740.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 6820.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 6840.0F, 60.0F, 0.4F, 1.3F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 6860.0F, 40.0F, 0.2F, 2.2F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 6940.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, rock2, 6950.0F, 36.0F, 0.2F, 1.2F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 7000.0F, 38.0F, 0.2F, 1.7F, 0, 32, null);
      addSprite2$default(this, scene, tree5, 7060.0F, 62.0F, 0.4F, 1.52F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 7100.0F, 20.0F, 0.0F, 1.66F, 0, 32, null);
      addSprite2$default(this, scene, tree3, 7150.0F, 40.0F, 0.2F, 1.3F, 0, 32, null);
      SceneBuilder.SceneryType cloud1 = SceneBuilder.SceneryType.CLOUD_1;
      // CLOUD_1 has no variants, so parallax 0.8 draws its base sprite at 4x scale and layer 5.
      this.addSprite(scene, cloud1, 2000.0F, 160.0F, 0.8F, 4.0F, 5);
      SceneBuilder.SceneryType cloud2 = SceneBuilder.SceneryType.CLOUD_2;
      // CLOUD_2 entries use negative parallax values between -0.5 and -0.8, which never match 0.2
      // or 0.4. Their large bottom offsets, up to 940, lift them well above the ground.
      addSprite2$default(this, scene, cloud2, -182.0F, 580.0F, -0.7F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 100.0F, 240.0F, -0.75F, 8.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 500.0F, 230.0F, -0.5F, 5.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 300.0F, 600.0F, -0.75F, 9.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 680.0F, 940.0F, -0.6F, 4.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 800.0F, 500.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 900.0F, 300.0F, -0.75F, 5.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 1200.0F, 250.0F, -0.5F, 6.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 1400.0F, 700.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 1600.0F, 460.0F, -0.6F, 6.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 1900.0F, 220.0F, -0.75F, 8.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 2000.0F, 400.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 2000.0F, 900.0F, -0.6F, 4.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 2240.0F, 250.0F, -0.5F, 6.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 2400.0F, 600.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 2650.0F, 220.0F, -0.6F, 8.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 2850.0F, 500.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 3100.0F, 280.0F, -0.75F, 9.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 3350.0F, 230.0F, -0.6F, 7.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 3400.0F, 700.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 3700.0F, 500.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 3900.0F, 250.0F, -0.6F, 9.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 4300.0F, 220.0F, -0.75F, 7.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 4400.0F, 600.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 4600.0F, 220.0F, -0.6F, 5.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 4800.0F, 500.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 5100.0F, 250.0F, -0.6F, 8.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 5200.0F, 900.0F, -0.5F, 5.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 5400.0F, 550.0F, -0.75F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 5600.0F, 220.0F, -0.8F, 5.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 5900.0F, 450.0F, -0.6F, 12.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6000.0F, 880.0F, -0.8F, 4.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6100.0F, 240.0F, -0.8F, 4.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6300.0F, 510.0F, -0.75F, 9.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6400.0F, 300.0F, -0.7F, 6.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6600.0F, 230.0F, -0.8F, 4.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6700.0F, 800.0F, -0.7F, 8.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, 6900.0F, 280.0F, -0.6F, 6.0F, 0, 32, null);
      // Moon centred at width / 2 = 3641 with its bottom 1200 above the scene floor, i.e. at 680;
      // layer 1 and parallax 0.86.
      this.addSprite(scene, SceneBuilder.SceneryType.MOON, this.width / 2, 1200.0F, 0.86F, 1.5F, 1);
      // Repeat the start of the scenery past the right edge
      addSprite2$default(this, scene, tree6, this.width - 45.0F, 60.0F, 0.4F, 1.8F, 0, 32, null);
      addSprite2$default(this, scene, tree4, 8.0F + this.width, 18.0F, 0.0F, 2.0F, 0, 32, null);
      addSprite2$default(this, scene, tree1, 50.0F + this.width, 40.0F, 0.2F, 1.65F, 0, 32, null);
      // Copy of the tree4 originally at 200, now at 7482, past the 7282 right edge.
      addSprite2$default(this, scene, tree4, this.width + 200.0F, 60.0F, 0.4F, 1.5F, 0, 32, null);
      addSprite2$default(this, scene, tree6, 85.0F + this.width, 65.0F, 0.4F, 1.8F, 0, 32, null);
      // Clouds are copied the same way: cloud1 moves from 2000 to 9282, and the first cloud2 moves
      // from -182 to 7100.
      this.addSprite(scene, cloud1, 2000.0F + this.width, 160.0F, 0.8F, 4.0F, 5);
      addSprite2$default(this, scene, cloud2, this.width - 182.0F, 580.0F, -0.7F, 10.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, this.width + 100.0F, 240.0F, -0.75F, 8.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, this.width + 500.0F, 230.0F, -0.5F, 5.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, this.width + 300.0F, 600.0F, -0.75F, 9.0F, 0, 32, null);
      addSprite2$default(this, scene, cloud2, this.width + 800.0F, 500.0F, -0.75F, 10.0F, 0, 32, null);
      // Sky band runs from 10 to 403.4 across the full width, with parallax 0.94 and layer 1; it
      // is added after all the scenery.
      RectF skyBounds = new RectF(0.0F, 10.0F, scene.getBounds().right, 403.4F);
      TiledBitmapDrawable sky = new TiledBitmapDrawable(scene.getContext(), DrawableRes.skyTile);
      scene.addComponent(sky, new SceneParams(skyBounds, 0.94F, 1));
      return scene;
   }

   /**
    * Maps each scenery type to a base drawable id plus optional mid and far variants, where 0
    * means no variant and addSprite falls back to the base.
    */
   private static enum SceneryType {
      /**
       * The five-argument form with mask 6 clears both bits 2 and 4, so rocks, clouds and the moon
       * end with mid and far set to 0.
       */
      ROCK_1(DrawableRes.rock1, 0, 0, 6, null),
      ROCK_2(DrawableRes.rock2, 0, 0, 6, null),
      ROCK_3(DrawableRes.rock3, 0, 0, 6, null),
      ROCK_4(DrawableRes.rock4, 0, 0, 6, null),
      TREE_1(DrawableRes.tree1, DrawableRes.tree1Mid, DrawableRes.tree1Far),
      TREE_2(DrawableRes.tree2, DrawableRes.tree2Mid, DrawableRes.tree2Far),
      TREE_3(DrawableRes.tree3, DrawableRes.tree3Mid, DrawableRes.tree3Far),
      TREE_4(DrawableRes.tree4, DrawableRes.tree4Mid, DrawableRes.tree4Far),
      TREE_5(DrawableRes.tree5, DrawableRes.tree5Mid, DrawableRes.tree5Far),
      /**
       * No mid variant, so a TREE_6 at parallax 0.2 draws the base sprite while one at 0.4 draws
       * tree6Far.
       */
      TREE_6(DrawableRes.tree6, 0, DrawableRes.tree6Far),
      CLOUD_1(DrawableRes.cloud1, 0, 0, 6, null),
      CLOUD_2(DrawableRes.cloud2, 0, 0, 6, null),
      MOON(DrawableRes.moon, 0, 0, 6, null);

      /**
       * Also the bitmap whose size sets the bounds in addSprite, whichever variant is drawn.
       */
      private final int baseSprite;
      // Variant for the 0.2 parallax layer, 0 if none
      private final int midSprite;
      // Variant for the 0.4 parallax layer, 0 if none
      private final int farSprite;

      private SceneryType(int baseSprite, int midSprite, int farSprite) {
         this.baseSprite = baseSprite;
         this.midSprite = midSprite;
         this.farSprite = farSprite;
      }

      /**
       * Bit 2 of mask zeroes midSprite and bit 4 zeroes farSprite before chaining. With mask 6,
       * both are 0 regardless of the values passed; marker is not read.
       */
      SceneryType(int baseSprite, int midSprite, int farSprite, int mask, DefaultConstructorMarker marker) {
         // Worked example: mask 6 gives 6 & 2 = 2 and 6 & 4 = 4, both non-zero, so each variant
         // becomes 0.
         this(baseSprite, (mask & 2) != 0 ? 0 : midSprite, (mask & 4) != 0 ? 0 : farSprite);
      }

      /**
       * Returns 0 when the type has no mid variant, which addSprite treats as "use the base
       * sprite".
       */
      public final int getMidSprite() {
         return this.midSprite;
      }

      public final int getBaseSprite() {
         return this.baseSprite;
      }

      /**
       * Returns 0 when the type has no far variant, checked in addSprite before the far variant is
       * chosen.
       */
      public final int getFarSprite() {
         return this.farSprite;
      }
   }
}
