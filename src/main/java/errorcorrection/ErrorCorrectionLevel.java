/*
 * Four error-correction levels, each with a bits code; valuesByBits is ordered so each index
 * equals that code.
 */
package errorcorrection;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    
    private static final ErrorCorrectionLevel[] valuesByBits = {M, L, H, Q};
    private final int bits;

    private ErrorCorrectionLevel(int i) {
        this.bits = i;
    }

    public int getBits() {
        return this.bits;
    }
}
