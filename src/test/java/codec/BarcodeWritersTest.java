/*
 * Runs the QR, Data Matrix, PDF417 and Aztec writers through encode. Each writer returns a
 * BitMatrix for its own BarcodeFormat and throws IllegalArgumentException for any other format.
 * Each one also changes its output size according to the hint it reads. A requested size of 0 x 0
 * gives the symbol's natural size, so the effect of a hint shows directly as a count of modules.
 */
package codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.aztec.AztecWriter;
import app.datamatrix.DataMatrixWriter;
import barcode.pdf417.Pdf417Writer;
import codec.qr.QrCodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import java.util.Map;
import org.junit.Test;

/** The four barcode writers as a caller uses them: text in, matrix out, only their own format, their hints read. */
public class BarcodeWritersTest {

    @Test
    public void qrCodeTakesItsMarginAndErrorCorrectionHints() throws Exception {
        // The README's example.
        BitMatrix matrix = new QrCodeWriter().encode("https://example.com", BarcodeFormat.QR_CODE, 200, 200,
                Map.of(EncodeHintType.MARGIN, 1));
        // The matrix takes the requested width of 200, not the much smaller width of the symbol
        // itself.
        assertEquals(200, matrix.getWidth());
        // At natural size (0 x 0) a version-1 symbol is 21 modules plus the margin on each side.
        assertEquals(21 + 2 * 4, new QrCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 0, 0).getWidth());
        // With MARGIN 0 the quiet zone is gone and exactly 21 modules remain, so the default is 4
        // per side: 29 - 21 = 8.
        assertEquals(21, new QrCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 0)).getWidth());
        // With no margin, the top-left bit is the corner of a finder pattern, which is dark.
        assertTrue(new QrCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 0)).get(0, 0));
        // Level H needs more error-correction codewords, so the same text goes into a larger
        // version than at the default level.
        assertNotEquals(new QrCodeWriter().encode("hello hello hello", BarcodeFormat.QR_CODE, 0, 0).getWidth(),
                new QrCodeWriter().encode("hello hello hello", BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.ERROR_CORRECTION, "H")).getWidth());
        assertThrows(IllegalArgumentException.class, () -> new QrCodeWriter().encode("hello", BarcodeFormat.AZTEC, 10, 10));
        // Empty content is rejected as well as a wrong format.
        assertThrows(IllegalArgumentException.class, () -> new QrCodeWriter().encode("", BarcodeFormat.QR_CODE, 10, 10));
    }

    @Test
    public void dataMatrixTakesItsShapeHint() {
        BitMatrix square = new DataMatrixWriter().encode("hello world", BarcodeFormat.DATA_MATRIX, 0, 0,
                Map.of(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE));
        BitMatrix rectangle = new DataMatrixWriter().encode("hello world", BarcodeFormat.DATA_MATRIX, 0, 0,
                Map.of(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_RECTANGLE));
        // FORCE_SQUARE gives equal sides.
        assertEquals(square.getWidth(), square.getHeight());
        // FORCE_RECTANGLE gives a symbol wider than it is tall.
        assertTrue(rectangle.getWidth() > rectangle.getHeight());
        assertThrows(IllegalArgumentException.class, () -> new DataMatrixWriter().encode("hello", BarcodeFormat.QR_CODE, 10, 10));
    }

    @Test
    public void pdf417TakesItsMarginHint() throws Exception {
        BitMatrix plain = new Pdf417Writer().encode("hello world", BarcodeFormat.PDF_417, 0, 0);
        BitMatrix wide = new Pdf417Writer().encode("hello world", BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.MARGIN, 10));
        // A MARGIN of 10 changes the width by 2 * (10 - 30) = -40. So the default margin is 30 per
        // side, and the hint replaces it rather than adding to it.
        assertEquals(plain.getWidth() + 2 * (10 - 30), wide.getWidth());
        assertThrows(IllegalArgumentException.class, () -> new Pdf417Writer().encode("hello", BarcodeFormat.QR_CODE, 10, 10));
    }

    @Test
    public void aztecTakesItsLayersHint() {
        BitMatrix auto = new AztecWriter().encode("hello", BarcodeFormat.AZTEC, 0, 0);
        BitMatrix layers = new AztecWriter().encode("hello", BarcodeFormat.AZTEC, 0, 0, Map.of(EncodeHintType.AZTEC_LAYERS, 4));
        // Forcing 4 layers builds a larger symbol than the layer count picked automatically for
        // "hello".
        assertTrue(layers.getWidth() > auto.getWidth());
        assertThrows(IllegalArgumentException.class, () -> new AztecWriter().encode("hello", BarcodeFormat.QR_CODE, 10, 10));
    }
}
