/*
 * Implements ZXing's Writer for QR codes only. encode checks its arguments, reads the
 * error-correction and margin hints, builds the symbol with ZXing's Encoder and renders it into a
 * BitMatrix. Rendering scales each module by the largest whole factor that fits the
 * quiet-zone-padded symbol into the requested size, then centres the modules.
 */
package codec.qr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeWriter implements Writer {
   private static final BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
      ByteMatrix input = code.getMatrix();
      if (input == null) {
         throw new IllegalStateException();
      } else {
         int inputWidth = input.getWidth();
         int inputHeight = input.getHeight();
         // For example, a 21-module symbol with quiet zone 4 needs 29 modules. At width 200,
         // multiple is 200/29 = 6 and leftPadding is (200 - 21*6)/2 = 37.
         int qrWidth = inputWidth + (quietZone << 1);
         int qrHeight = inputHeight + (quietZone << 1);
         // A request smaller than the padded symbol is enlarged to it, so width 0 gives the
         // minimum size and multiple is at least 1.
         int outputWidth = Math.max(width, qrWidth);
         int outputHeight = Math.max(height, qrHeight);
         int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
         // Padding is computed from the bare symbol, so the quiet zone is absorbed into the
         // centring margins rather than drawn separately.
         int leftPadding = (outputWidth - inputWidth * multiple) / 2;
         int topPadding = (outputHeight - inputHeight * multiple) / 2;
         BitMatrix output = new BitMatrix(outputWidth, outputHeight);
         int y = 0;

         for(int yOutput = topPadding; y < inputHeight; ++y) {
            int x = 0;

            for(int xOutput = leftPadding; x < inputWidth; ++x) {
               // Each dark module fills a multiple-by-multiple square, and light modules stay
               // unset.
               if (input.get(x, y) == 1) {
                  output.setRegion(xOutput, yOutput, multiple, multiple);
               }

               xOutput += multiple;
            }

            yOutput += multiple;
         }

         return output;
      }
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
      // With no hints, level L and a margin of 4 are used.
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException {
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.QR_CODE) {
         throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
      } else if (width >= 0 && height >= 0) {
         ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
         int margin = 4;
         if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
               // The hint is read through toString, so either the enum or its name works. An
               // unknown name throws IllegalArgumentException.
               errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
               // A non-numeric margin throws NumberFormatException.
               margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
         }

         // The full hints map, possibly null, also goes to the Encoder.
         QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
         return renderResult(code, width, height, margin);
      } else {
         throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
      }
   }
}
