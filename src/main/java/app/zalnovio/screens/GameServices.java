/*
 * Abstract service host that creates the game's services by key and offers typed accessors for
 * them. createService maps six keys to new instances and passes any other key to the superclass.
 * The getters fetch through getService with the same keys and cast the result, so a getter and
 * createService must use the same key for the cast to hold.
 */
package app.zalnovio.screens;

import app.core2.GuestModule;
import app.core2.LocalizedActivity;
import app.portal2.ServiceHost;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameServices extends ServiceHost {
   public static final GameServicesCompanion Companion = new GameServicesCompanion((DefaultConstructorMarker)null);

   public GameServices(LocalizedActivity host) {
      super(host);
      // Java requires the superclass constructor to run first, so this null check happens only
      // after host has already been passed to it.
      Intrinsics.checkNotNullParameter(host, "activity");
   }

   public abstract BaseLobbyActivity getLobbyModule();

   @Override
   public abstract GameHost getScreenNavigator();

   @Override
   protected GuestModule createService(String key) {
      Intrinsics.checkNotNullParameter(key, "serviceName");
      switch (key) {
         case "sl.jg":
            return new PlayCollection();
         case "sl.de":
            return new SoundPlayer();
         case "sl.jt":
            return new TourLobbyList();
         case "sl.sg":
            return new SoundSettings();
         case "sl.o":
            return new OptionsPresenter();
         case "sl.fp":
            return new FontProvider();
         default:
            return super.createService(key);
      }
   }

   /**
    * Created directly with the host instead of through createService, so it is not one of the
    * keyed services.
    */
   private final Storage storage = new Storage();

   public final Storage getStorage() {
      return this.storage;
   }

   public final PlayCollection getPlayCollection() {
      return (PlayCollection)this.getService("sl.jg");
   }

   public final TourLobbyList getTourLobbyList() {
      return (TourLobbyList)this.getService("sl.jt");
   }

   public final SoundPlayer getSoundPlayer() {
      return (SoundPlayer)this.getService("sl.de");
   }

   public final FontProvider getFontProvider() {
      return (FontProvider)this.getService("sl.fp");
   }

   @Override
   public SoundSettings getSoundSettings() {
      return (SoundSettings)this.getService("sl.sg");
   }

   public static final class GameServicesCompanion {
      private GameServicesCompanion() {
      }

      public GameServicesCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
