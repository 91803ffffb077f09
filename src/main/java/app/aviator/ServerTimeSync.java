/*
 * Estimates the offset between the local clock and the server's clock by timing a short series of
 * time requests. synchronize starts a fresh SyncSession. The session subscribes for
 * SimpleTimePacket replies, sends one ServerTimeRequest at a time and records the send, receive
 * and server times of each reply. After five samples it hands the list to a callback. The callback
 * reduces the samples to a median offset and a median one-way latency, stores both, logs, and then
 * runs the caller's callback.
 */
package app.aviator;





import app.log.LogBuilder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import app.connection2.CommandDispatcher;
import app.bridge.CoreAppKt;
import app.packet.SimpleTimePacket;
import app.request.ServerTimeRequest;

import java.util.ArrayList;
import java.util.List;

public final class ServerTimeSync {
  private final CommandDispatcher commandBus;
  /**
   * Local midpoint minus server time, so a positive value means the local clock reads ahead of the
   * server; it stays 0 until a synchronize call completes.
   */
  private long clockOffset;
  private long latency;

  public ServerTimeSync(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.commandBus = CoreAppKt.getServiceLocator(context).getCommandDispatcher();
  }

  /**
   * Expects a non-empty list of Long values. An odd size takes the middle element; an even size
   * averages the two middle ones with integer division, e.g. [1,2,3,4] gives (2+3)/2 = 2.
   */
  private final long computeMedian(List timeList) {
    List sortedValues = CollectionsKt.sorted(timeList);
    if (sortedValues.size() % 2 > 0) {
      return ((Number) sortedValues.get(sortedValues.size() / 2)).longValue();
    }
    return (((Number) sortedValues.get((CollectionsKt.getLastIndex(sortedValues) / 2))).longValue() + ((Number) sortedValues.get(sortedValues.size() / 2)).longValue()) / 2;
  }

  public final void synchronize(Function0 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    final class TimeListCallback extends Lambda implements Function1 {
      TimeListCallback() {
        super(1);
      }

      public final void onTimeList(List timeList) {
        Intrinsics.checkNotNullParameter(timeList, "timeList");
        // Offset: midpoint of the round trip minus the server's timestamp
        ArrayList offsets = new ArrayList(CollectionsKt.collectionSizeOrDefault(timeList, 10));
        // Example: sent at 1000, received at 1200, server said 1050, so the offset is 1100 - 1050
        // = 50.
        for (TimeSample sample : (List<TimeSample>) timeList) {
          offsets.add((sample.getSendTime() + sample.getReceiveTime()) / 2 - sample.getServerTime());
        }
        ServerTimeSync.this.clockOffset = ServerTimeSync.this.computeMedian(offsets);
        ArrayList latencies = new ArrayList(CollectionsKt.collectionSizeOrDefault(timeList, 10));
        for (TimeSample sample : (List<TimeSample>) timeList) {
          // Half the round trip counts as one-way latency, e.g. (1200 - 1000) / 2 = 100.
          latencies.add((sample.getReceiveTime() - sample.getSendTime()) / 2);
        }
        ServerTimeSync.this.latency = ServerTimeSync.this.computeMedian(latencies);
        // The log entry appends this object, whose toString is the default Object one; the
        // caller's callback runs only after both fields are set.
        LogBuilder.flush$default(LogBuilder.Companion.builder("client-av").append(ServerTimeSync.this), 0, 1, null);
        callback.invoke();
      }

      @Override
      public Object invoke(Object p1) {
        onTimeList((List) p1);
        return Unit.INSTANCE;
      }
    }
    // Each call builds a new session, since a session refuses to start twice.
    new SyncSession(this.commandBus, new TimeListCallback()).start();
  }

  public final long getClockOffset() {
    return this.clockOffset;
  }

  public String toString() {
    return super.toString();
  }

  private static final class TimeSample {
    private final long receiveTime;
    private final long sendTime;
    private final long serverTime;

    public TimeSample(long sendTime, long receiveTime, long serverTime) {
      this.sendTime = sendTime;
      this.receiveTime = receiveTime;
      this.serverTime = serverTime;
    }

    public final long getReceiveTime() {
      return this.receiveTime;
    }

    public final long getSendTime() {
      return this.sendTime;
    }

    public final long getServerTime() {
      return this.serverTime;
    }
  }

  static final class SyncSession {
    private final CommandDispatcher commandBus;
    private final Function1 callback;
    private boolean finished;
    private long requestTime;
    /**
     * Decremented on each send, so the send from start plus four follow-up sends make five
     * requests and five samples.
     */
    private int remainingSamples = 5;
    private final ArrayList samples = new ArrayList();

    public SyncSession(CommandDispatcher commandBus, Function1 callback) {
      Intrinsics.checkNotNullParameter(commandBus, "commandBus");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.commandBus = commandBus;
      this.callback = callback;
    }

    public static final void handleResponse(SyncSession session, SimpleTimePacket packet) {
      session.onResponse(packet);
    }

    private final void sendRequest() {
      // requestTime is overwritten on every send and read by the next reply, which relies on one
      // request being in flight at a time.
      this.requestTime = System.currentTimeMillis();
      this.remainingSamples--;
      this.commandBus.queueOutgoing(new ServerTimeRequest());
    }

    private final void onResponse(SimpleTimePacket packet) {
      samples.add(new TimeSample(requestTime, System.currentTimeMillis(), packet.getTime()));
      // remainingSamples reaches 0 on the fifth send, so the fifth reply ends the session instead
      // of sending again.
      if (remainingSamples == 0) {
        commandBus.registerSubscriber(new OnResponseAdapterA(this));
        finished = true;
        callback.invoke(samples);
        return;
      }
      sendRequest();
    }

    public final void start() {
      // A finished session cannot be restarted; this check throws IllegalArgumentException.
      if (finished) {
        throw new IllegalArgumentException("Failed requirement.");
      }
      // The subscription is made before the first request so that its reply can be delivered to
      // this session.
      commandBus.subscribe(SimpleTimePacket.class, new OnResponseAdapterB(this));
      sendRequest();
    }
  }
}
