/*
 * Marks whether a packet travels client-to-server or server-to-client.
 */
package com.bramebex.phone.network.legacy;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
