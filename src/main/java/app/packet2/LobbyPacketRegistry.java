/*
 * Builds the id-to-factory table for lobby packets: each register call maps an incoming packet id
 * to a function that turns the raw byte payload into its packet or command object. The first 26
 * ids go to the shared factory instances in this package through a loop over pairs. The rest are
 * constructor references to response and command classes in other packages. All registration
 * happens in the constructor.
 */
package app.packet2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

import app.net.response.OptionsTabsResponse;
import app.net.response.SetOptionResponse;
import app.network.incoming.PongCommand;
import app.packet3.LoginResultCommand;
import app.packet3.PacketIds;
import app.packet3.RegisterResultCommand;
import com.fenbeza.network.in.InSocialRegisterCommand;
import app.protocol.MetadataResponse;
import app.protocol.PmLevelChangedCommand;
import app.net.response.PasswordRecoveryResponse;
import app.net.response.CheckUsernameResponse;
import coreprotocol.CheckPasswordResponse;
import coreprotocol.PortalImageResponse;
import coreprotocol.PortalResponseMessage;
import app.slotdata.SlotDataPacket;

public final class LobbyPacketRegistry extends app.packet3.PacketRegistry {
    public LobbyPacketRegistry() {
        // Each pair holds a boxed int id and a factory INSTANCE. -125 goes to PacketFactoryK,
        // which builds GameListPacket, and 85 is the only positive id in this table.
        Pair[] pairs = {
            TuplesKt.to(-125, PacketFactoryK.INSTANCE),
            TuplesKt.to(-84, PacketFactoryS.INSTANCE),
            TuplesKt.to(-83, PacketFactoryT.INSTANCE),
            TuplesKt.to(-73, PacketFactoryU.INSTANCE),
            TuplesKt.to(-82, PacketFactoryV.INSTANCE),
            TuplesKt.to(-81, PacketFactoryW.INSTANCE),
            TuplesKt.to(-80, PacketFactoryX.INSTANCE),
            TuplesKt.to(-79, PacketFactoryY.INSTANCE),
            TuplesKt.to(-78, PacketFactoryZ.INSTANCE),
            TuplesKt.to(-77, PacketFactoryA.INSTANCE),
            TuplesKt.to(-76, PacketFactoryB.INSTANCE),
            TuplesKt.to(-75, PacketFactoryC.INSTANCE),
            TuplesKt.to(-72, PacketFactoryD.INSTANCE),
            TuplesKt.to(-74, PacketFactoryE.INSTANCE),
            TuplesKt.to(-57, PacketFactoryF.INSTANCE),
            TuplesKt.to(-56, PacketFactoryG.INSTANCE),
            TuplesKt.to(-55, PacketFactoryH.INSTANCE),
            TuplesKt.to(85, PacketFactoryI.INSTANCE),
            TuplesKt.to(-67, PacketFactoryJ.INSTANCE),
            TuplesKt.to(-43, PacketFactoryL.INSTANCE),
            TuplesKt.to(-101, PacketFactoryM.INSTANCE),
            TuplesKt.to(-96, PacketFactoryN.INSTANCE),
            TuplesKt.to(-49, PacketFactoryO.INSTANCE),
            TuplesKt.to(-48, PacketFactoryP.INSTANCE),
            TuplesKt.to(-46, PacketFactoryQ.INSTANCE),
            TuplesKt.to(-47, PacketFactoryR.INSTANCE)
        };
        // Register each packet id with the factory that parses it
        for (int i = 0; i < 26; i++) {
            // The bound 26 is written out rather than taken from pairs.length, so adding or
            // removing a pair means changing it too.
            Pair pair = pairs[i];
            // Pair holds plain Objects, so the id is unboxed through Number and the factory is
            // cast to Function1 before registering.
            register(((Number) pair.getFirst()).intValue(), (Function1) pair.getSecond());
        }
        // The session's own packets and the startup replies; their ids are chosen in PacketIds.
        register(PacketIds.PONG, (Function1<byte[], Object>) PongCommand::new);
        register(PacketIds.LOGIN_RESULT, (Function1<byte[], Object>) LoginResultCommand::new);
        register(PacketIds.DISCONNECT, (Function1<byte[], Object>) app.network.incoming.DisconnectCommand::new);
        register(PacketIds.REGISTER_RESULT, (Function1<byte[], Object>) RegisterResultCommand::new);
        register(PacketIds.SOCIAL_REGISTER_RESULT, (Function1<byte[], Object>) InSocialRegisterCommand::new);
        register(PacketIds.METADATA, (Function1<byte[], Object>) MetadataResponse::new);
        register(PacketIds.OPTIONS_TABS, (Function1<byte[], Object>) OptionsTabsResponse::new);
        register(PacketIds.SET_OPTION, (Function1<byte[], Object>) SetOptionResponse::new);
        // The slot data answer, under the id of its request (HeartbeatPacket, -90).
        register(-90, (Function1<byte[], Object>) SlotDataPacket::new);
        register(PacketIds.PM_LEVEL_CHANGED, (Function1<byte[], Object>) PmLevelChangedCommand::new);
        register(PacketIds.PASSWORD_RECOVERY_RESULT, (Function1<byte[], Object>) PasswordRecoveryResponse::new);
        // The answers to the live name/password checks and the portal requests, under their requests' ids.
        register(55, (Function1<byte[], Object>) CheckUsernameResponse::new);
        // These literal ids are not taken from PacketIds, so a change to the matching request ids
        // has to be repeated here by hand.
        register(56, (Function1<byte[], Object>) CheckPasswordResponse::new);
        register(99, (Function1<byte[], Object>) PortalResponseMessage::new);
        register(100, (Function1<byte[], Object>) PortalImageResponse::new);
    }
}
