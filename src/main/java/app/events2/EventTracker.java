/*
 * Keeps a queue of app lifecycle events, saved to events.data, and reports them one at a time to
 * the app-event URL. initialize must run first: it resolves the services, reads the two client ids
 * and loads any events saved earlier. onWorkerReady filters an event, appends it, rewrites the
 * file and calls flushPending, which sends the head only when connected and no send is in flight.
 * The result returns through EventDeliveryCallback to handleDeliveryResult, which on HTTP 200
 * drops the head and sends the next. The lock guards the queue and the in-flight flag.
 */
package app.events2;

import app.bridge.CoreAppKt;

import kotlin.collections.CollectionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.command.CommandRunnerKt;
import app.connection2.CommandDispatcher;
import app.connection2.ConnectionManager;
import app.core2.AppInfo;
import app.core2.ClientSettings;
import app.core2.GuestPreferences;
import app.core2.StateCache;
import app.core2.WorkerListener;
import app.request.AppEventRequest;
import app.requests.ReportAppEventRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventTracker implements WorkerListener {
  public static final Companion Companion = new Companion( null );
  private StateCache session;
  private ConnectionManager connectionKeeper;
  private CommandDispatcher cb;
  private GuestPreferences globalSettings;
  private ClientSettings environment;
  private AppInfo config;
  private String clientId;
  private String copyId;
  private boolean needsLaunchRecord;
  // The app whose start firstLaunch describes (one per process).
  private static Context launchOf;
  private static boolean firstLaunch;
  /**
   * Keys passed to findService in initialize; each of the six is resolved there and cast to its
   * service type.
   */
  private final String[] serviceKeys = new String[] { "sl.en", "sl.sn", "sl.ck", "sl.cb", "sl.p_st", "sl.cg" };
  private Context context;
  private final Object lock = new Object();
  /**
   * Delivery queue in arrival order; the head is the event being sent or next to send. Every
   * change goes through enqueue or dequeue, so the file mirrors it.
   */
  private final ArrayList<PendingEvent> pendingEvents = new ArrayList<PendingEvent>();
  /**
   * True from sendEvent until handleDeliveryResult; while set, flushPending sends nothing, so at
   * most one request is outstanding.
   */
  private boolean deliveryInProgress;

  /**
   * Callers hold lock. The file is rewritten on each add, so the event is saved before any send
   * starts, unless the write fails, which saveEvents ignores.
   */
  private final void enqueue(PendingEvent pe) {
    this.pendingEvents.add(pe);
    this.saveEvents();
  }

  @Override
  public void onWorkerReady(Event ev) {
    Intrinsics.checkNotNullParameter(ev, "event");
    // With a non-internal config nothing is queued, yet the launch flag is still set, so a later
    // start with an internal config reports no first launch.
    if (!this.config.getInternal()) {
      this.globalSettings.putBoolean("launch_recorded", true);
      return;
    }

    // An event already confirmed by a 200 reply is not queued again; only FIRST_LAUNCH and
    // REGISTER carry such flags.
    if (ev == Event.FIRST_LAUNCH && this.globalSettings.getBoolean("launch_recorded", false)) {
      return;
    }

    if (ev == Event.REGISTER && this.globalSettings.getBoolean("register_recorded", false)) {
      return;
    }

    // Enum order decides: events declared before LOGIN always pass, while LOGIN and later ones
    // pass only while needsLaunchRecord is true.
    if (ev.compareTo(Event.LOGIN) < 0 || this.needsLaunchRecord) {
      String userName = "";
      // REGISTER takes the name the session holds under REG_NAME, empty if none; other events ask
      // the account service for the logged-in name.
      if (ev == Event.REGISTER) {
        Object cur = this.session.get("REG_NAME");
        if (cur != null) {
          userName = (String) cur;
        }
      } else {
        userName = CoreAppKt.getServiceLocator(this.context).getAccountService().getLoggedUserName();
      }

      PendingEvent e = new PendingEvent(ev, System.currentTimeMillis(), userName);
      synchronized(this.lock) {
        this.enqueue(e);
      }

      this.flushPending();
    }
  }

  private final void flushPending() {
    synchronized(this.lock) {
      if (!this.deliveryInProgress) {
        PendingEvent e = null;
        // Only the head is sent, so events leave in queue order; offline or empty means nothing
        // happens until the next flush.
        if (this.connectionKeeper.isConnected() && !this.pendingEvents.isEmpty()) {
          e = CollectionsKt.first(this.pendingEvents);
        }

        if (e != null) {
          this.sendEvent(e);
        }
      }
    }
  }

  private final void loadEvents() {
    this.pendingEvents.clear();

    try {
      Result.Companion companion = Result.Companion;
      Context ctx = this.context;

      DataInputStream ds = new DataInputStream(ctx.openFileInput("events.data"));
      try {
      int cnt = ds.readInt();

      for (int i = 0; i < cnt; ++i) {
        ArrayList<PendingEvent> events = this.pendingEvents;
        Event ev = Event.Companion.fromCode(ds.readInt());
        long tm = ds.readLong();
        String userName = ds.readUTF();
        Intrinsics.checkNotNullExpressionValue(userName, "readUTF(...)");
        events.add(new PendingEvent(ev, tm, userName));
      }
      } finally {
        ds.close();
      }
    } catch (Throwable error) {
      Result.Companion companion = Result.Companion;
      ResultKt.createFailure(error);
    }

  }

  // File layout: event count, then code, timestamp and user name of each event.
  private final void saveEvents() {
    try {
      Result.Companion companion = Result.Companion;
      Context ctx = this.context;

      // Mode 0 rewrites the file from the start, so each save holds the whole current queue; the
      // count comes first so loadEvents knows how many records follow.
      DataOutputStream ds = new DataOutputStream(ctx.openFileOutput("events.data", 0));

      try {
        ds.writeInt(this.pendingEvents.size());
        Iterator<PendingEvent> iterator = this.pendingEvents.iterator();

        while(iterator.hasNext()) {
          PendingEvent e = iterator.next();
          ds.writeInt(e.getEvent().getCode());
          ds.writeLong(e.getTimestamp());
          ds.writeUTF(e.getUsername());
        }
      } catch (Throwable writeError) {
        try {
          throw writeError;
        } catch (Throwable rethrown) {
          CloseableKt.closeFinally(ds, writeError);
          throw rethrown;
        }
      }

      CloseableKt.closeFinally(ds, null);
    } catch (Throwable error) {
      Result.Companion companion = Result.Companion;
      ResultKt.createFailure(error);
    }

  }

  private final void sendEvent(PendingEvent e) {
    // Set before dispatch so another flushPending cannot start a second send; the caller holds the
    // lock.
    this.deliveryInProgress = true;
    String eventsUrl = this.connectionKeeper.getNetwork().getAppEventUrl();
    Intrinsics.checkNotNullExpressionValue(eventsUrl, "<get-appEvents>(...)");
    String application = this.config.getApplication();
    String versionName = this.config.getVersionName();
    String cid = this.clientId;
    if (cid == null) {
      Intrinsics.throwUninitializedPropertyAccessException("cId");
      cid = null;
    }

    String copy = this.copyId;
    if (copy == null) {
      Intrinsics.throwUninitializedPropertyAccessException("copyId");
      copy = null;
    }

    int eventCode = e.getEvent().getCode();
    String username = e.getUsername();
    long timestamp = e.getTimestamp();
    // The request carries the head event's code, user name and original timestamp along with the
    // app and client ids.
    CommandRunnerKt.dispatch(new AppEventRequest(eventsUrl, application, versionName, cid, copy, eventCode, username, timestamp), new EventDeliveryCallback(this));
  }

  public static final void dispatchDeliveryResult(EventTracker tracker, ReportAppEventRequest resp) {
    tracker.handleDeliveryResult(resp);
  }

  private final void handleDeliveryResult(ReportAppEventRequest resp) {
    // A result with no send in flight, or arriving to an empty queue, breaks the one-request rule
    // and throws.
    if (!this.deliveryInProgress) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    } else {
      synchronized(this.lock) {
        this.deliveryInProgress = false;
        if (!this.pendingEvents.isEmpty()) {
          PendingEvent e = CollectionsKt.first(this.pendingEvents);
          // Only 200 counts as delivered. Example: with queue [FIRST_LAUNCH, REGISTER], a 200 sets
          // launch_recorded, removes FIRST_LAUNCH, rewrites the file with one record and then
          // sends REGISTER. Any other code keeps the head for a later flush.
          if (resp.getResponseCode() == 200) {
            switch (e.getEvent()) {
              case FIRST_LAUNCH:
                this.globalSettings.putBoolean("launch_recorded", true);
                break;
              case REGISTER:
                this.globalSettings.putBoolean("register_recorded", true);
                break;
              default:
                break;
            }

            this.dequeue(e);
          }

        } else {
          throw new IllegalArgumentException("Failed requirement.".toString());
        }
      }

      // Runs after the lock is released. A failed delivery is not resent at once; it waits for the
      // next onWorkerReady.
      if (resp.getResponseCode() == 200) {
        this.flushPending();
      }
    }
  }

  /**
   * PendingEvent defines no equals of its own, so remove matches the exact head object.
   */
  private final void dequeue(PendingEvent e) {
    this.pendingEvents.remove(e);
    this.saveEvents();
  }

  public Object findService(List services, String key) {
    return WorkerListener.Helpers.resolveService(this, services, key);
  }

  @Override
  public void onReset() {
    WorkerListener.Helpers.init(this);
  }

  @Override
  public void initialize(Context context, List services) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(services, "services");
    this.context = context;

    this.session = (StateCache)this.findService(services, "sl.sn");
    this.connectionKeeper = (ConnectionManager)this.findService(services, "sl.ck");
    this.cb = (CommandDispatcher)this.findService(services, "sl.cb");
    this.globalSettings = (GuestPreferences) findService(services, "sl.p_st");

    ClientSettings appEnvironment = (ClientSettings)this.findService(services, "sl.en");
    this.environment = appEnvironment;
    this.config = (AppInfo)this.findService(services, "sl.cg");
    this.clientId = appEnvironment.getCidAsset();
    this.copyId = appEnvironment.getClientId();
    // Computed once per start of the app: each screen has its own tracker, and the screens after
    // the sign-in (lobby, join) belong to the same first launch.
    if (launchOf != context.getApplicationContext()) {
      launchOf = context.getApplicationContext();
      // This value is not refreshed once launch_recorded is set, so every tracker created later in
      // the same process keeps needsLaunchRecord true.
      firstLaunch = !this.globalSettings.getBoolean("launch_recorded", false);
    }
    this.needsLaunchRecord = firstLaunch;
    this.loadEvents();
  }

  @Override
  public String[] getServiceNames() {
    return this.serviceKeys;
  }

  /**
   * One queued event: its type, the time in milliseconds when it was recorded, and the user name,
   * fixed once built.
   */
  static final class PendingEvent {
    private final Event event;
    private final long timestamp;
    private final String username;

    public PendingEvent(Event event, long timestamp, String username) {
      Intrinsics.checkNotNullParameter(event, "event");
      Intrinsics.checkNotNullParameter(username, "username");
      this.event = event;
      this.timestamp = timestamp;
      this.username = username;
    }

    public final Event getEvent() {
      return this.event;
    }

    public final long getTimestamp() {
      return this.timestamp;
    }

    public final String getUsername() {
      return this.username;
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }
  }
}
