/*
 * Registers two chat commands when the command registration event fires: phonecall, which takes
 * one player-name word, and phonehangup, which takes none. Each handler runs its checks in order
 * and stops at the first failure, sending an error message and returning 0; only a full pass
 * returns 1. Both handlers defer the call itself to BramebexVoiceCallManager, checking isReady
 * before asking it to start or end a call.
 */
package com.bramebex.phone.voice;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod id here is the same string the voice chat plugin returns as its plugin id.
 */
@Mod.EventBusSubscriber(modid = "mikasrevs_phone")
public class BramebexVoiceCallCommand {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("phonecall")
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .executes(ctx -> {
                            ServerPlayer caller = ctx.getSource().m_81375_();
                            // The argument was declared with word(), so the name is one unquoted
                            // token with no spaces.
                            String targetName = StringArgumentType.getString(ctx, "player");
                            ServerPlayer target = caller.m_20194_().m_6846_().m_11255_(targetName);

                            // A name with no matching online player gives null; the name is echoed
                            // in the error so the caller sees what was looked up.
                            if (target == null) {
                                ctx.getSource().m_81352_(Component.m_237110_("message.bramebex_phone.call.player_not_found", targetName));
                                return 0;
                            }

                            // Comparing the m_20148_ values of both players stops a player from
                            // calling themselves.
                            if (caller.m_20148_().equals(target.m_20148_())) {
                                ctx.getSource().m_81352_(Component.m_237115_("message.bramebex_phone.call.self_call"));
                                return 0;
                            }

                            // Readiness is checked before startCall so a missing voice API gets
                            // its own message instead of the generic start failure.
                            if (!BramebexVoiceCallManager.isReady()) {
                                ctx.getSource().m_81352_(Component.m_237115_("message.bramebex_phone.call.voice_api_not_ready"));
                                return 0;
                            }

                            // startCall only reports true or false, so every refusal it makes
                            // shares one generic error message.
                            boolean started = BramebexVoiceCallManager.startCall(caller, target);
                            if (!started) {
                                ctx.getSource().m_81352_(Component.m_237115_("message.bramebex_phone.call.start_failed"));
                                return 0;
                            }

                            // Both players are told only after the call has started, and each
                            // message names the other player.
                            caller.m_213846_(Component.m_237110_("message.bramebex_phone.call.started_with", target.m_36316_().getName()));
                            target.m_213846_(Component.m_237110_("message.bramebex_phone.call.started_by", caller.m_36316_().getName()));
                            // Returning 1 marks one successful run, while the earlier 0 returns
                            // mark the command as failed.
                            return 1;
                        })));

        dispatcher.register(Commands.m_82127_("phonehangup")
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();

                    // Hanging up needs the same readiness check as calling, with the same error
                    // text.
                    if (!BramebexVoiceCallManager.isReady()) {
                        ctx.getSource().m_81352_(Component.m_237115_("message.bramebex_phone.call.voice_api_not_ready"));
                        return 0;
                    }

                    // A false result is reported as having no active call to end.
                    boolean ended = BramebexVoiceCallManager.endCall(player);
                    if (!ended) {
                        ctx.getSource().m_81352_(Component.m_237115_("message.bramebex_phone.call.no_active"));
                        return 0;
                    }

                    ctx.getSource().m_288197_(() -> Component.m_237115_("message.bramebex_phone.call.ended"), false);
                    return 1;
                }));
    }
}
