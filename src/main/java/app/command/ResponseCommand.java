package app.command;

import connection.Packet;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Response packet for a command. Its packet code comes from the CommandType.
 */
public abstract class ResponseCommand extends Packet {
    private final CommandType commandId;
    private String errorMessage;
    private final boolean readBody;
    private byte[] responseBytes;
    private int responseCode;
    private String responseText;
    private final String tag = "";

    /**
     * readResponse decides whether the body is stored. When it is false, the stream is left
     * unread.
     */
    public ResponseCommand(CommandType commandType, boolean readResponse) {
        super(commandType.getCode(), null, false, 6, null);
        Intrinsics.checkNotNullParameter(commandType, "commandId");
        this.commandId = commandType;
        this.readBody = readResponse;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final String getResponseText() {
        // Decoded once and cached. It stays null while there are no response bytes.
        if (this.responseText == null) {
            var bArr = this.responseBytes;
            if (bArr != null) {
                Intrinsics.checkNotNull(bArr);
                Charset charset = Charsets.UTF_8;
                this.responseText = new String(bArr, charset);
            }
        }
        return this.responseText;
    }

    /**
     * Errors are flagged only through errorMessage, and responseCode plays no part.
     */
    public final boolean hasError() {
        return this.errorMessage != null;
    }

    public void readResponse(InputStream inputStream, int length) {
        Intrinsics.checkNotNullParameter(inputStream, "is");
        if (this.readBody) {
            var responseLength = length;
            // With no positive length the buffer starts at 16384 bytes and grows as needed.
            // For example, length 0 with 500 bytes read yields a 500-byte array.
            var buffer = new byte[(responseLength > 0 ? responseLength : 16384)];
            try {
                var dataLen = 0;
                while (true) {
                    var readLen = inputStream.read(buffer, dataLen, buffer.length - dataLen);
                    if (readLen < 0) {
                        break;
                    }
                    dataLen += readLen;
                    if (dataLen == length) {
                        break;
                    }
                    // A full buffer would make further reads return 0 forever, so it grows
                    if (dataLen == buffer.length) {
                        buffer = Arrays.copyOf(buffer, buffer.length * 2);
                    }
                }
                // Trimmed to the bytes actually read. For example, length 1000 with a stream
                // ending at 600 gives 600 bytes.
                if (dataLen != length) {
                    buffer = ArraysKt.copyOfRange(buffer, 0, dataLen);
                }
                this.responseBytes = buffer;
            } catch (Exception e) {
                // A read failure is recorded as the error message, and any earlier response bytes
                // stay as they were.
                this.errorMessage = e.getMessage();
            }
        }
    }

    public final void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
