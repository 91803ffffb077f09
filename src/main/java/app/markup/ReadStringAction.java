/*
 * Two-argument element reader handed to PacketReader.readList; it turns each list element into
 * page markup through NpResponseReader.readXmlPage.
 */
package app.markup;

import connection.PacketReader;
import functional.BinaryFunction;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReadStringAction extends Lambda implements Function2, BinaryFunction {

    public static final ReadStringAction instance = new ReadStringAction();

    /**
     * The index is ignored; each element is read the same way from the reader's current position.
     */
    public final String readPage(PacketReader readList, int i) {
        Intrinsics.checkNotNullParameter(readList, "$this$readList");
        return NpResponseReader.readXmlPage(readList);
    }

    @Override
    public Object invoke(Object reader, Object index) {
        // The reader must be a PacketReader and the index a Number, or the casts throw.
        return readPage((PacketReader) reader, ((Number) index).intValue());
    }

    ReadStringAction() {
        super(2);
    }
}
