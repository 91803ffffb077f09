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
     * Server to client, the answer to LOGIN and SOCIAL_LOGIN: bool ok; ok: string username, then
     * the post-login state read by MultiGameReader.readGame; else: string message, bool
     * keepPassword. A social sign-in refused with keepPassword has a good token with no account
     * yet: the name screen makes one.
     */
    public static final int LOGIN_RESULT = 4;
    /** Client to server: string source (FACEBOOK, VK or GOOGLE), string the service's token. */
    public static final int SOCIAL_LOGIN = 5;
    /**
     * Server to client, unasked, just before it closes the link: svarint the reason, as the
     * ordinal of ConnectionManager.DisconnectReason (1 KICKED: the account signed in elsewhere,
     * 4 MAINTENANCE).
     */
    public static final int DISCONNECT = 6;
    /** Server to client, the answer to LogoutPacket (45): the account metadata. */
    public static final int METADATA = 45;
    /**
     * Server to client, unasked (PmLevelChangedCommand): int, the player's new play-money tier;
     * AccountService puts it into the login state.
     */
    public static final int PM_LEVEL_CHANGED = 46;
    /** Server to client, the answer to SessionStartPacket (64): the option tabs. */
    public static final int OPTIONS_TABS = 64;
    /** Server to client, the answer to TokenPacket (65): the chosen option. */
    public static final int SET_OPTION = 65;

    /**
     * Client to server: the lobby request (LobbyRequest), its category as svarint 0 (play money)
     * or 1 (real money). The server answers with the game list, -125 (GameListPacket).
     */
    public static final int LOBBY_REQUEST = -125;
    /**
     * Client to server: the tournament list request (TournamentListRequest), its category as
     * svarint 0 or 1. The server answers with the list, -63 (ItemListPacket).
     */
    public static final int TOURNAMENT_LIST_REQUEST = -63;
    /**
     * Client to server: join a lobby game mode (requests.JoinRequest), its mode id as long. The
     * server answers with the session timer packet, -124 (DetailPacket).
     */
    public static final int JOIN_REQUEST = -124;
    /** Client to server: leave the joined mode (requests.UnjoinRequest), its session id as long. */
    public static final int UNJOIN_REQUEST = -127;
    /**
     * Client to server: register for (true) or leave (false) a tournament
     * (tournament.register.TournamentRegisterRequest): long tournament id, bool register. The
     * server answers with -62 (MappingPacket), a notice or an alert.
     */
    public static final int TOURNAMENT_REGISTER_REQUEST = -62;

    // Board game commands, client to server; each body starts with the game id (long).
    /** RollCommand: roll the dice. */
    public static final int ROLL = -81;
    /** MoveCommand: svarint node index of the current position, svarint index of the chosen one. */
    public static final int MOVE = -82;
    /** ConfirmMoveCommand: svarint node index of the final position. */
    public static final int CONFIRM_MOVE = -83;
    /** ConcedeCommand. */
    public static final int CONCEDE = -84;
    /** DoubleAnswerCommand: bool reject, bool resend. */
    public static final int DOUBLE_ANSWER = -85;
    /** PassRollCommand: offer a double instead of rolling. */
    public static final int PASS_ROLL = -86;
    /** LeaveEvent: leave the game (player or watcher). */
    public static final int LEAVE_GAME = -87;
    /** EmojiMessage: string tag of the emoji shown to the other players. */
    public static final int EMOJI = -88;
    /** RematchAccept: agree to a rematch. */
    public static final int REMATCH_ACCEPT = -89;
    /** RematchDecline: refuse the rematch. */
    public static final int REMATCH_DECLINE = -90;
    /**
     * GameClient: ask for the concede terms; the server answers with -99 (AccountPacket: bool,
     * string markup text), the same id as the request.
     */
    public static final int CONCEDE_INFO = -99;

    // Server to client game packets under the ids PacketRegistry holds for them (its factories'
    // first names were placeholders); each body starts with the game id (long).
    /**
     * MoveCommand, the roll result: bool side (who rolled), bool roll, then the board as
     * BoardStateReader reads it: int die1, int die2, bool finished (no moves); finished: int
     * uses1, int uses2, bool rolled (a no-move turn still played); else the move tree
     * (MoveTreeReader), int doneCount, doneCount ints.
     */
    public static final int ROLL_RESULT = -119;
    /**
     * DoubleOfferPacket, a turn's start or a double offer: bool side, bool forced, bool
     * doubleOffer; doubleOffer: bool accepted, and when not accepted bool offered; then the
     * timebank: int turn seconds, int turn seconds left, int bank seconds, int bank seconds left.
     */
    public static final int TURN_START = -120;
    /** DoubleCommandPacket: int, the game's new turn index. */
    public static final int TURN_INDEX = -106;
    /** RematchCancelPacket: string reason. */
    public static final int REMATCH_CANCEL = -107;
    /** GameLoadPacket: long timestamp (the play's last update); the play is removed. */
    public static final int GAME_LOAD = -93;
    /** CancelPacket: nothing past the id (a tournament's); dropped from the tournament lobby. */
    public static final int TOURNAMENT_CANCEL = -123;
    /** WatchersCountPacket: int, how many watch the game now. */
    public static final int WATCHERS_COUNT = -87;

    /**
     * Server to client, MessagePacket (PacketRegistry's InfoPacketFactory), no game id: bool
     * accepted, string text; posted as MatchStartPacket (accepted) or LoginFailedCommand.
     */
    public static final int MESSAGE = 1;

    // Ids of the commands the client makes for itself; they never travel.
    public static final int LOGIN_FAILED = -1001;
    public static final int MULTI_GAME_STATE = -1002;
    public static final int LOGIN_OPTIONS = -1003;
    /** MatchStartPacket: the text of an accepted MessagePacket. */
    public static final int MESSAGE_ACCEPTED = -1004;

    // Social sign-up from the name screen (app.auth.operations), client to server: string
    // nickname, string token, string email. The server answers with SOCIAL_REGISTER_RESULT.
    public static final int FACEBOOK_AUTH = 57;
    public static final int VK_AUTH = 58;
    public static final int GOOGLE_AUTH = 59;
    /** Server to client (InSocialRegisterCommand): the same body as LOGIN_RESULT. */
    public static final int SOCIAL_REGISTER_RESULT = 57;
    /**
     * Server to client (PasswordRecoveryResponse), the answer to EmailOrPhonePacket (28): bool ok,
     * string message shown to the user.
     */
    public static final int PASSWORD_RECOVERY_RESULT = 28;
    /**
     * Client to server, the registration (netrequests.RegisterPacket): string username, string
     * password, string email, string affiliate id. The server answers with REGISTER_RESULT.
     */
    public static final int REGISTER = 60;
    /**
     * Server to client (RegisterResultCommand), the answer to the registration (RegisterPacket):
     * bool ok; ok: string username, then the post-login state; else: string reason.
     */
    public static final int REGISTER_RESULT = 60;

    private PacketIds() {
    }
}
