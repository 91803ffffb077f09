/*
 * Decodes tournament data from a packet. readTournamentState reads an app link, takes the id from
 * its query, and returns a BareTournament when the next flag is false, otherwise a full
 * TournamentState with name, state, game type, data, viewport, refresh seconds, start tab and
 * content tabs in that stream order. parseQueryParams turns a link into a key-value map, and
 * parseContentTab reads one tab whose last field depends on a count.
 */
package app.zalnovio;

import android.net.Uri;
import app.zalnovio.TournamentState.ContentTab;
import app.markup.NpRequestIo;
import app.markup.ViewportData;
import app.ui.state.IndexedArrayMap;
import connection.PacketReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class TournamentReader {
    public static final ContentTab readContentTab(PacketReader packetReader) {
        return parseContentTab(packetReader);
    }

    private static final IndexedArrayMap<String, String> parseQueryParams(String url) {
        if (!StringsKt.startsWith(url, "app/", false)) {
            return new IndexedArrayMap<>();
        }
        Uri uri = Uri.parse("app://" + url.substring("app/".length()));
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "getQueryParameterNames(...)");
        Iterable names = CollectionsKt.toList(queryParameterNames);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
        for (Object item : names) {
            String key = (String) item;
            String value = uri.getQueryParameter(key);
            // A name with no value maps to the empty string.
            if (value == null) {
                value = "";
            }
            destination.add(TuplesKt.to(key, value));
        }
        Object[] pairs = destination.toArray(new Pair[0]);
        return new IndexedArrayMap<>(Arrays.copyOf((Pair[]) pairs, pairs.length));
    }

    public static final TournamentBase readTournamentState(PacketReader packetReader) throws IllegalStateException {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        String link = packetReader.readString();
        // A link without the app/ prefix stops decoding, with the link as the message.
        if (!StringsKt.startsWith(link, "app/", false)) {
            throw new IllegalStateException(link.toString());
        }
        long id = Long.parseLong(parseQueryParams(link).get("id"));
        // False means no details follow, so only the id is kept.
        if (!packetReader.readBoolean()) {
            return new TournamentBase.BareTournament(id);
        }
        String refreshLink = packetReader.readString();
        TourName name = TourNameReader.readTourName(packetReader);
        String state = packetReader.readString();
        GameType gameType = GameTypeReader.readGameType(packetReader);
        TournamentData tourData = TournamentDataReader.readTournamentData(packetReader);
        PacketReader viewportReader = packetReader;
        ViewportData readViewport = NpRequestIo.readViewport(viewportReader);
        int refresh = packetReader.readInt();
        String startSelectedTab = packetReader.readString();
        List content = packetReader.readList((reader, index) -> readContentTab((PacketReader) reader));
        return new TournamentState(id, name, state, refreshLink, gameType, tourData, readViewport, refresh, startSelectedTab, content);
    }

    private static final ContentTab parseContentTab(PacketReader packet) {
        // read lazily, only once the field count is first needed
        Lazy size = LazyKt.lazy(() -> packet.readInt());
        String id = packet.readString();
        String iconId = packet.readString();
        // Forcing the value here fixes the stream order to id, icon id, count, then landscape
        // content; without this call the count would be read after the landscape string.
        getLazyInt(size);
        String landContent = packet.readString();
        // A count of 2 means a portrait string follows; any other count leaves it empty.
        String portContent = getLazyInt(size) == 2 ? packet.readString() : "";
        return new ContentTab(id, iconId, landContent, portContent);
    }

    private static int getLazyInt(Lazy lazyInt) {
        return ((Number) lazyInt.getValue()).intValue();
    }
}
