/*
 * Forwards packets and a phone-open request by reflection to a client handler class looked up by
 * name, so this code has no compile-time link to it; lookup or call failures are printed and
 * swallowed.
 */
package com.bramebex.phone.network;

public final class PhoneClientPacketDispatcher {
    private static final String HANDLER_CLASS = "com.bramebex.phone.client.PhoneClientPacketHandler";

    private PhoneClientPacketDispatcher() {
    }

    public static void handle(Object packet) {
        if (packet == null) {
            return;
        }

        try {
            Class<?> handlerClass = Class.forName(HANDLER_CLASS);
            // The lookup uses the packet's exact runtime class, so a handler method declared only
            // for a supertype is not found.
            handlerClass.getMethod("handle", packet.getClass()).invoke(null, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPhone() {
        try {
            Class<?> handlerClass = Class.forName(HANDLER_CLASS);
            handlerClass.getMethod("openPhone").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
