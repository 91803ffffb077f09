package app.aztec;

import B1.c_2;

import C1.b_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import z1.g_2;

public final class AztecWriter implements g_2 {
    /**
     * Only the AZTEC format is accepted. Any other format throws IllegalArgumentException before
     * encoding starts.
     */
    private static b_2 encodeWithCharset(String contents, z1.a_2 format, int width, int height, Charset charset, int eccPercent, int layers) {
        if (format == z1.a_2.AZTEC) {
            return renderMatrix(c_2.d(contents.getBytes(charset), eccPercent, layers), width, height);
        }
        throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(format)));
    }

    // Scales the code by the largest whole factor that fits and centres it in the output.
    private static b_2 renderMatrix(B1.a_2 code, int width, int height) {
        b_2 input = code.a();
        if (input != null) {
            int inputWidth = input.g();
            int inputHeight = input.f();
            // The output is never smaller than the code. A width or height of 0 yields the code at
            // scale 1.
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            // Example: a 25x25 code in a 100x80 output gives multiple = min(4, 3) = 3. The left
            // padding is (100 - 75) / 2 = 12 and the top padding is (80 - 75) / 2 = 2.
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int outputY = (outputHeight - (inputHeight * multiple)) / 2;
            b_2 output = new b_2(outputWidth, outputHeight);
            int inputY = 0;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                int inputX = 0;
                while (inputX < inputWidth) {
                    if (input.e(inputX, inputY)) {
                        output.i(outputX, outputY, multiple, multiple);
                    }
                    inputX++;
                    outputX += multiple;
                }
                inputY++;
                outputY += multiple;
            }
            return output;
        }
        // Thrown when the encoder result holds no matrix.
        throw new IllegalStateException();
    }

    @Override
    public b_2 a(String contents, z1.a_2 format, int width, int height, Map hints) {
        int parsedEccPercent;
        // Defaults: ISO-8859-1, 33 percent error correction and 0 layers. These apply when hints
        // is null or lacks a key.
        Charset charset = StandardCharsets.ISO_8859_1;
        Charset selectedCharset = charset;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(z1.c_2.CHARACTER_SET)) {
                // Charset.forName throws for an unknown or unsupported name.
                charset = Charset.forName(hints.get(z1.c_2.CHARACTER_SET).toString());
            }
            if (hints.containsKey(z1.c_2.ERROR_CORRECTION)) {
                // A non-numeric hint throws NumberFormatException from parseInt.
                parsedEccPercent = Integer.parseInt(hints.get(z1.c_2.ERROR_CORRECTION).toString());
            } else {
                parsedEccPercent = 33;
            }
            if (hints.containsKey(z1.c_2.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(z1.c_2.AZTEC_LAYERS).toString());
            }
            selectedCharset = charset;
            eccPercent = parsedEccPercent;
        }
        return encodeWithCharset(contents, format, width, height, selectedCharset, eccPercent, layers);
    }
}
