package app.packet3;

/**
 * The packet ids that no packet class of the tree fixes: the session's own exchange (keep-alive,
 * sign-in) and the replies to the startup requests. They are chosen here once; the stand-in
 * server (stubs/) uses the same numbers. Ids fixed elsewhere (the registries, the outgoing
 * packets in app/net/packet) are not repeated here.
 */
public final class PacketIds {
    /** Client to server, empty body; the server answers with PONG. */
    public static final int PING = 3;
    /** Server to client, the answer to PING; its body is one bool (true). */
    public static final int PONG = 3;
    /** Client to server: string login, string password. */
    public static final int LOGIN = 4;
    /**
     * Server to client, the answer to LOGIN: bool ok; ok: string username, then the post-login
     * state read by MultiGameReader.readGame; else: string message, bool keepPassword.
     */
    public static final int LOGIN_RESULT = 4;
    /** Server to client, the answer to LogoutPacket (45): the account metadata. */
    public static final int METADATA = 45;
    /** Server to client, the answer to SessionStartPacket (64): the option tabs. */
    public static final int OPTIONS_TABS = 64;
    /** Server to client, the answer to TokenPacket (65): the chosen option. */
    public static final int SET_OPTION = 65;

    // Ids of the commands the client makes for itself; they never travel.
    public static final int LOGIN_FAILED = -1001;
    public static final int MULTI_GAME_STATE = -1002;

    private PacketIds() {
    }
}
