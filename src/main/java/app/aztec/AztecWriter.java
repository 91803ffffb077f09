/*
 * Renders text as an Aztec barcode bitmap with ZXing's Aztec encoder. encode reads optional hints
 * for charset, error-correction percent and layer count. encodeWithCharset turns the text into
 * bytes and builds the code, and renderMatrix scales the code's module grid into a matrix of the
 * requested size.
 */
package app.aztec;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

public final class AztecWriter implements Writer {
    private static BitMatrix encodeWithCharset(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
        if (format == BarcodeFormat.AZTEC) {
            // getBytes replaces characters the charset cannot represent with its replacement byte
            // before encoding.
            return renderMatrix(Encoder.encode(contents.getBytes(charset), eccPercent, layers), width, height);
        }
        throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(format)));
    }

    // Scales the code by the largest whole factor that fits and centres it in the output.
    private static BitMatrix renderMatrix(AztecCode code, int width, int height) {
        BitMatrix input = code.getMatrix();
        if (input != null) {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            // Example: a 15x15 code asked for at 100x80 gives multiple min(6, 5) = 5 and a 75x75
            // image. Left padding is (100 - 75) / 2 = 12 and top padding is (80 - 75) / 2 = 2. A
            // request for 10x10 is raised to 15x15 with multiple 1 and no padding, so the output
            // is never smaller than the code.
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int outputY = (outputHeight - (inputHeight * multiple)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                int inputX = 0;
                while (inputX < inputWidth) {
                    // Each dark module becomes a multiple-by-multiple block; light modules stay
                    // unset.
                    if (input.get(inputX, inputY)) {
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    inputX++;
                    outputX += multiple;
                }
                inputY++;
                outputY += multiple;
            }
            return output;
        }
        throw new IllegalStateException();
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        int parsedEccPercent;
        Charset charset = StandardCharsets.ISO_8859_1;
        Charset selectedCharset = charset;
        // Defaults used when hints is null or lacks a key: ISO-8859-1, 33 percent error correction
        // and 0 layers, which the ZXing encoder takes as choosing the layer count itself.
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // The hint value goes through toString(), so a Charset object or its name both
                // work; an unknown name makes Charset.forName throw.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // A non-numeric value here, or for the layers hint, throws NumberFormatException
                // from parseInt.
                parsedEccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            } else {
                parsedEccPercent = 33;
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
            selectedCharset = charset;
            eccPercent = parsedEccPercent;
        }
        return encodeWithCharset(contents, format, width, height, selectedCharset, eccPercent, layers);
    }
}
