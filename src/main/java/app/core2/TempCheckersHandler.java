package app.core2;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Client ids of 8 characters for DeviceIdProvider: a hash of the IMEI or of the Android id, or a
 * random id that DeviceIdProvider keeps under "genuId". The same input always gives the same id.
 */
final class TempCheckersHandler {
    private TempCheckersHandler() {
    }

    static String fromImei(String imei) {
        return hash("i" + imei);
    }

    static String fromAndroidId(String androidId) {
        return hash("a" + androidId);
    }

    static String generate() {
        return String.format(Locale.ROOT, "%08x", new SecureRandom().nextInt());
    }

    private static String hash(String value) {
        CRC32 crc = new CRC32();
        crc.update(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return String.format(Locale.ROOT, "%08x", crc.getValue());
    }
}
