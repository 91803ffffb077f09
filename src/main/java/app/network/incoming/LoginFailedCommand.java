package app.network.incoming;

import app.account.ErrorResult;
import app.account.LoginResult;
import app.packet3.PacketIds;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * A failed sign-in, made by the client from the server's answer and posted on the command bus.
 * The sign-in form shows the message and clears the password unless the result keeps it.
 */
public final class LoginFailedCommand extends Packet {
    private final Result result;

    public LoginFailedCommand(Result result) {
        super(PacketIds.LOGIN_FAILED, new byte[0], false, 4, null);
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    /**
     * An ErrorResult gives its text and its dismissable flag as keepPassword; any other failure
     * has no message.
     */
    public LoginFailedCommand(LoginResult result) {
        this(result instanceof ErrorResult
                ? new Result(((ErrorResult) result).getErrorText(), ((ErrorResult) result).isDismissable())
                : new Result("", false));
    }

    public LoginFailedCommand(String message) {
        this(new Result(message, false));
    }

    public final Result getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * What the screens read of a failed sign-in. A failure is not final.
     */
    public static final class Result {
        private final String message;
        private final boolean keepPassword;

        public Result(String message, boolean keepPassword) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.keepPassword = keepPassword;
        }

        public final String getMessage() {
            return this.message;
        }

        public final boolean getKeepPassword() {
            return this.keepPassword;
        }

        public final boolean isFinal() {
            return false;
        }

        /**
         * A refused social sign-in whose token the server keeps (keepPassword): the name screen
         * makes the account.
         */
        public final boolean canRetry() {
            return this.keepPassword;
        }

        public final boolean isHandled() {
            return false;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
