/*
 * Resolves a player skin texture for the phone GUI, and falls back to PhoneClientCompat's default
 * texture whenever none can be found. localPlayerSkin reads the Minecraft instance's f_91074_
 * field. skinForName scans the entries of m_91403_().m_105142_() for a matching name. Both pass
 * the object they find to extractSkinTexture, which probes public no-argument accessors by
 * reflection, so the same code runs whichever probed accessor the runtime classes expose. Any
 * failure in that probing becomes null rather than an exception.
 */
package com.bramebex.phone.client.gui;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.ResourceLocation;

public final class PhoneSkinCompat {
    private PhoneSkinCompat() {
    }

    public static ResourceLocation defaultSkin() {
        return PhoneClientCompat.defaultSkinTexture();
    }

    public static ResourceLocation localPlayerSkin() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null) {
            return defaultSkin();
        }

        ResourceLocation skin = extractSkinTexture(minecraft.f_91074_);
        return skin == null ? defaultSkin() : skin;
    }

    public static ResourceLocation skinForName(String playerName) {
        if (playerName == null || playerName.isBlank()) {
            return defaultSkin();
        }

        // Any Throwable from the player list or the reflection helpers ends the scan early and
        // falls through to the default skin.
        try {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft == null || minecraft.m_91403_() == null) {
                return defaultSkin();
            }

            for (PlayerInfo playerInfo : minecraft.m_91403_().m_105142_()) {
                if (playerInfo == null || playerInfo.m_105312_() == null) {
                    continue;
                }

                // The match ignores case, so "steve" finds an entry named "Steve". A match whose
                // texture can't be extracted doesn't end the search, so later entries with the
                // same name are still tried.
                if (!playerInfo.m_105312_().getName().equalsIgnoreCase(playerName)) {
                    continue;
                }

                ResourceLocation skin = extractSkinTexture(playerInfo);
                if (skin != null) {
                    return skin;
                }
            }
        } catch (Throwable ignored) {
        }

        return defaultSkin();
    }

    /**
     * Tries three routes in order and returns the first non-null ResourceLocation:
     * getSkinTextureLocation, then getSkinLocation, then getSkin() followed by texture() or
     * getTexture() on its result. Returns null when every route fails, and callers then substitute
     * the default skin.
     */
    private static ResourceLocation extractSkinTexture(Object source) {
        if (source == null) {
            return null;
        }

        ResourceLocation direct = callResourceLocation(source, "getSkinTextureLocation");
        if (direct != null) {
            return direct;
        }

        direct = callResourceLocation(source, "getSkinLocation");
        if (direct != null) {
            return direct;
        }

        try {
            Method getSkin = source.getClass().getMethod("getSkin");
            Object skin = getSkin.invoke(source);

            if (skin == null) {
                return null;
            }

            ResourceLocation texture = callResourceLocation(skin, "texture");
            if (texture != null) {
                return texture;
            }

            return callResourceLocation(skin, "getTexture");
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static ResourceLocation callResourceLocation(Object source, String methodName) {
        try {
            // getMethod finds only public methods, inherited ones included. A missing method, an
            // invocation that throws, or a return value that isn't a ResourceLocation all give
            // null.
            Method method = source.getClass().getMethod(methodName);
            Object value = method.invoke(source);

            return value instanceof ResourceLocation location ? location : null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
