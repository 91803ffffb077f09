package app.zalnovio.screens;

import java.util.Collections;
import java.util.List;

/**
 * The signed-in session's data kept beside the services: the ban list of the post-login state.
 */
public final class Storage {
   private List banlist = Collections.emptyList();

   public final void setBanlist(List banlist) {
      this.banlist = banlist;
   }
}
