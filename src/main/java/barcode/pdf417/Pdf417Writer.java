/*
 * Encodes text into a PDF417 barcode bit matrix sized to fit a requested width and height. encode
 * reads optional hints into the encoder and into a margin (default 30) and an error correction
 * level (default 2). encodeFull then builds the symbol, turns it a quarter turn when its shape
 * does not match the requested area, and picks the largest whole scale that fits. toBitMatrix
 * copies the modules into a BitMatrix with the margin on every side.
 */
package barcode.pdf417;

import com.google.zxing.pdf417.encoder.Dimensions;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
  private static BitMatrix toBitMatrix(byte[][] matrix, int margin) {
    BitMatrix bitMatrix = new BitMatrix(matrix[0].length + (margin << 1), matrix.length + (margin << 1));
    bitMatrix.clear();
    // Rows are written from the bottom up, so the matrix is flipped vertically. Example: 3 rows by
    // 5 columns with margin 2 gives a 9 by 7 BitMatrix; y starts at 7 - 2 - 1 = 4, so row 0 lands
    // at y = 4 and row 2 at y = 2.
    int y = bitMatrix.getHeight() - margin - 1;
    for (int i = 0; i < matrix.length; i++) {
      byte[] row = matrix[i];
      for (int x = 0; x < matrix[0].length; x++) {
        // Only a cell equal to 1 sets a bit; every other value stays clear.
        if (row[x] == 1) {
          bitMatrix.set(x + margin, y);
        }
      }
      y--;
    }
    return bitMatrix;
  }

  private static BitMatrix encodeFull(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    // Base matrix with each module 1 wide and 4 tall. It is used to measure the symbol and choose
    // the scale, and is the output when no scale above 1 fits.
    byte[][] matrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;

    // Rotate when the symbol's orientation differs from the requested area.
    if ((height > width) != (matrix[0].length < matrix.length)) {
      matrix = rotate(matrix);
      rotated = true;
    }

    // The scale is the smaller of the two whole-number fits. Example: a matrix of 100 columns and
    // 10 rows in a 400 by 100 area gives 400/100 = 4 and 100/10 = 10, so the scale is 4 and the
    // symbol is rebuilt at 4 by 16 per module.
    int scaleX = width / matrix[0].length;
    int scale = height / matrix.length;
    if (scaleX < scale) {
      scale = scaleX;
    }
    // At scale 0 or 1 the base matrix is used as is, so an area that is too small yields a symbol
    // larger than requested.
    if (scale > 1) {
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (rotated) {
        // The scaled matrix comes from the unrotated encoder output, so it needs the same turn.
        scaledMatrix = rotate(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(matrix, margin);
  }

  private static byte[][] rotate(byte[][] matrix) {
    int width = matrix[0].length;
    int height = matrix.length;
    // The output's row count is the input's width and its column count is the input's height.
    byte[][] rotated = new byte[width][height];
    for (int y = 0; y < matrix.length; y++) {
      int targetX = height - y - 1;
      for (int x = 0; x < matrix[0].length; x++) {
        // Input row y becomes output column height - y - 1, which is a quarter turn clockwise. For
        // a 2 by 3 input, row 0 ends up in column 1 of the 3 by 2 result.
        rotated[x][targetX] = matrix[y][x];
      }
    }
    return rotated;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) throws WriterException {
    return encode(contents, barcodeFormat, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map map) throws WriterException {
    if (barcodeFormat != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got ".concat(String.valueOf(barcodeFormat)));
    }
    PDF417 encoder = new PDF417();
    int margin = 30;
    int errorCorrectionLevel = 2;
    if (map != null) {
      if (map.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values go through toString, so both typed values and their string forms are
        // accepted.
        encoder.setCompact(Boolean.valueOf(map.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (map.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(map.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (map.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint must hold a Dimensions object; any other type fails the cast.
        Dimensions dimensions = (Dimensions) map.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (map.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(map.get(EncodeHintType.MARGIN).toString());
      }
      if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(map.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (map.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(map.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }
    return encodeFull(encoder, contents, errorCorrectionLevel, width, height, margin);
  }
}
