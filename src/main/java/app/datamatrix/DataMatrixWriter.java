/*
 * Encodes a non-empty string as a Data Matrix symbol and renders it as a BitMatrix of the
 * requested size. encode checks its inputs and reads an optional shape hint. It then runs the
 * ZXing pipeline: high-level encoding, symbol size lookup, ECC200 error correction and codeword
 * placement. buildSymbolMatrix surrounds every data region with its border modules, and
 * renderBitMatrix scales the result by a whole factor and centers it. No state is kept between
 * calls.
 */
package app.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    /**
     * Scales the module matrix by the largest whole factor that fits both requested dimensions and
     * centers it. For a 10x10 symbol and a 35x30 request, multiple is min(35/10, 30/10) = 3, the
     * left padding is (35 - 30) / 2 = 2 and the top padding is 0. Only cells equal to 1 are
     * painted.
     */
    private static BitMatrix renderBitMatrix(ByteMatrix byteMatrix, int inWidth, int inHeight) {
        int inputHeight;
        int inputWidth = byteMatrix.getWidth();
        int outputWidth = Math.max(inWidth, inputWidth);
        int outputHeight = Math.max(inHeight, inputHeight = byteMatrix.getHeight());
        // Both output sizes are at least the input sizes, so each ratio is at least 1 and multiple
        // never drops to 0. A request smaller than the symbol in either axis forces the multiple
        // to 1.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int topPadding = (outputHeight - inputHeight * multiple) / 2;
        BitMatrix output;
        if (inHeight >= inputHeight && inWidth >= inputWidth) {
            output = new BitMatrix(inWidth, inHeight);
        } else {
            // Requested size is too small: render unscaled without padding
            output = new BitMatrix(inputWidth, inputHeight);
            leftPadding = 0;
            topPadding = 0;
        }
        output.clear();
        for (int y = 0; y < inputHeight; ++y) {
            int outputX = leftPadding;
            for (int x = 0; x < inputWidth; ++x) {
                if (byteMatrix.get(x, y) == 1) {
                    output.setRegion(outputX, topPadding, multiple, multiple);
                }
                outputX += multiple;
            }
            // topPadding is reused as the running output row, advancing one scaled module for each
            // input row.
            topPadding += multiple;
        }
        return output;
    }

    /**
     * Builds the whole symbol from the placed data bits. Above each data region it writes an
     * alternating row and to its left a solid column. To its right goes a column alternating with
     * the row, and below it a solid row. matrixX and matrixY track the output position, which runs
     * ahead of the data coordinates by two for each region boundary crossed.
     */
    private static BitMatrix buildSymbolMatrix(DefaultPlacement codewordPlacement, SymbolInfo dimensionSymbolDataRegion, int outputWidth, int outputHeight) {
        int dataRegionColumns = dimensionSymbolDataRegion.getSymbolDataWidth();
        int dataRegionRows = dimensionSymbolDataRegion.getSymbolDataHeight();
        // Sized to the full symbol so there is room for the border rows and columns of every
        // region; a 10x10 symbol has an 8x8 data area here.
        ByteMatrix placementBits = new ByteMatrix(dimensionSymbolDataRegion.getSymbolWidth(), dimensionSymbolDataRegion.getSymbolHeight());
        int matrixY = 0;
        for (int dataRegionRow = 0; dataRegionRow < dataRegionRows; ++dataRegionRow) {
            int matrixX;
            // The first data row of each region is preceded by its top border row.
            if (dataRegionRow % dimensionSymbolDataRegion.matrixHeight == 0) {
                matrixX = 0;
                for (int x = 0; x < dimensionSymbolDataRegion.getSymbolWidth(); ++x) {
                    // Even columns are dark, which gives the alternating top edge.
                    placementBits.set(matrixX, matrixY, x % 2 == 0);
                    ++matrixX;
                }
                ++matrixY;
            }
            matrixX = 0;
            for (int dataRegionColumn = 0; dataRegionColumn < dataRegionColumns; ++dataRegionColumn) {
                // The first column of each region gets a solid dark module on its left.
                if (dataRegionColumn % dimensionSymbolDataRegion.matrixWidth == 0) {
                    placementBits.set(matrixX, matrixY, true);
                    ++matrixX;
                }
                placementBits.set(matrixX, matrixY, codewordPlacement.getBit(dataRegionColumn, dataRegionRow));
                ++matrixX;
                // Only the last data column of a region is followed by the right border module.
                if (dataRegionColumn % dimensionSymbolDataRegion.matrixWidth != dimensionSymbolDataRegion.matrixWidth - 1) continue;
                // The right edge is dark on even data rows and light on odd ones.
                placementBits.set(matrixX, matrixY, dataRegionRow % 2 == 0);
                ++matrixX;
            }
            ++matrixY;
            // After the last data row of a region, a fully dark bottom row is written.
            if (dataRegionRow % dimensionSymbolDataRegion.matrixHeight != dimensionSymbolDataRegion.matrixHeight - 1) continue;
            matrixX = 0;
            for (int x = 0; x < dimensionSymbolDataRegion.getSymbolWidth(); ++x) {
                placementBits.set(matrixX, matrixY, true);
                ++matrixX;
            }
            ++matrixY;
        }
        return DataMatrixWriter.renderBitMatrix(placementBits, outputWidth, outputHeight);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Delegates with no hints, so the shape is left open.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int outputWidth, int outputHeight, Map map) {
        SymbolShapeHint symbolShapeHint;
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (barcodeFormat != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + String.valueOf(barcodeFormat));
        }
        if (outputWidth < 0 || outputHeight < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + outputWidth + "x" + outputHeight);
        }
        // Without a hint map, or without a DATA_MATRIX_SHAPE entry in it, no shape is forced; a
        // value that is not a SymbolShapeHint fails the cast.
        symbolShapeHint = SymbolShapeHint.FORCE_NONE;
        if (map != null) {
            symbolShapeHint = (SymbolShapeHint) map.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (symbolShapeHint == null) {
                symbolShapeHint = SymbolShapeHint.FORCE_NONE;
            }
        }
        // The order matters here. The high-level codewords decide the symbol size, ECC200 appends
        // error correction sized for that symbol, and placement maps the result into the data
        // area.
        String string = HighLevelEncoder.encodeHighLevel(contents, symbolShapeHint, null, null);
        // The final true makes lookup throw instead of returning null when no symbol can hold that
        // many codewords.
        SymbolInfo lookup = SymbolInfo.lookup(string.length(), symbolShapeHint, null, null, true);
        String codewords = ErrorCorrection.encodeECC200(string, lookup);
        // Placement covers only the data area; the border modules are added afterwards by
        // buildSymbolMatrix.
        DefaultPlacement codewordPlacement = new DefaultPlacement(codewords, lookup.getSymbolDataWidth(), lookup.getSymbolDataHeight());
        codewordPlacement.place();
        return DataMatrixWriter.buildSymbolMatrix(codewordPlacement, lookup, outputWidth, outputHeight);
    }
}
