/*
 * Gives legacy packet handlers their per-packet context: the sending server player, a way to
 * schedule work, and a handled flag. SimpleChannel builds one through a supplier when a payload
 * has been decoded and passes that supplier to the handler.
 */
package com.bramebex.phone.network.legacy;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class NetworkEvent {
    private NetworkEvent() {
    }

    public static final class Context {
        private final IPayloadContext neoContext;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(IPayloadContext neoContext, ServerPlayer sender) {
            this.neoContext = neoContext;
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Null work is dropped. With a NeoForge context, the work goes to that context's
         * enqueueWork. Without one, it runs at once on the calling thread.
         */
        public void enqueueWork(Runnable work) {
            if (work == null) {
                return;
            }
            if (neoContext != null) {
                neoContext.enqueueWork(work);
            } else {
                work.run();
            }
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean isPacketHandled() {
            return packetHandled;
        }
    }
}
