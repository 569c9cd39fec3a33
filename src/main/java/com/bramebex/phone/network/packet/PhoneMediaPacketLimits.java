package com.bramebex.phone.network.packet;

/**
 * Shared by the decoders in this package. 1_048_576 = 1024 × 1024 bytes, applied to each array
 * separately.
 */
final class PhoneMediaPacketLimits {
    /**
     * Largest encoded phone media payload accepted when decoding a packet.
     */
    static final int MAX_IMAGE_BYTES = 1_048_576;

    private PhoneMediaPacketLimits() {
    }
}
