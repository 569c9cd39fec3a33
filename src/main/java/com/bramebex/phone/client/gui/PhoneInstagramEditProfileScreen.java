/*
 * Lets the player edit their profile bio and avatar. The avatar starts as the stored profile
 * photo, and the change-photo link opens a picker screen that is handed this instance;
 * setSelectedAvatar is the public way to store a picked photo as the pending choice. Save writes
 * the unchanged display name, the typed bio and the pending avatar to the profile store, then
 * returns to the profile screen, while the back arrow returns without writing anything. The bio
 * box is rebuilt on each init and keeps its typed text across rebuilds.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramEditProfileScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private EditBox bioInput;
    /**
     * The pending avatar is held only in memory until Save; null means no photo, which makes the
     * preview show the player's initial.
     */
    private Path selectedAvatar;

    public PhoneInstagramEditProfileScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Edit Profile", "Profili Düzenle")));
        this.selectedAvatar = PhoneInstagramStore.getProfileAvatarPhoto();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Each call builds a new box. The first is seeded from the stored bio, and later ones carry
        // over the text typed into the previous box.
        String previousBio = bioInput == null ? PhoneInstagramStore.getProfileBio() : bioInput.m_94155_();
        bioInput = new EditBox(
                this.f_96547_,
                phoneX + 22,
                phoneY + 153,
                126,
                18,
                Component.m_237113_(PhoneLanguageStore.text("Bio", "Biyografi"))
        );
        // Caps the bio at 90 characters, and the lines after this take the box's text colours from
        // the current theme.
        bioInput.m_94199_(90);
        bioInput.m_94182_(false);
        bioInput.m_94202_(PhoneTheme.getTextColor());
        bioInput.m_94205_(PhoneTheme.getSubTextColor());
        bioInput.m_94144_(previousBio);

        this.m_142416_(bioInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Re-applies the theme text colour on every tick so that a theme change while the screen
        // is open reaches the bio box; the null check covers ticks before the first init.
        if (bioInput != null) {
            bioInput.m_94202_(PhoneTheme.getTextColor());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawProfilePhoto(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawFields(guiGraphics, phoneX, phoneY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The home indicator is drawn after the brightness overlay, so it stays undimmed.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        String signal = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, signal, phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // The back and Save hover boxes match the ones the click handler tests: 22x22 at phoneX +
        // 6 and 42x22 at the right edge, both starting at headerY + 3.
        boolean hoverBack = isInsideBounds(mouseX, mouseY, phoneX + 6, y + 3, 22, 22);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, hoverBack ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Edit profile", "Profili düzenle"), phoneX + 44, y + 11, PhoneTheme.getTextColor(), false);

        boolean hoverSave = isInsideBounds(mouseX, mouseY, phoneX + PHONE_WIDTH - 48, y + 3, 42, 22);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Save", "Kaydet"), phoneX + PHONE_WIDTH - 42, y + 11, hoverSave ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
    }

    private void drawProfilePhoto(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int photoSize = 54;
        int x = phoneX + PHONE_WIDTH / 2 - photoSize / 2;
        int y = phoneY + 62;

        // An accent ring 3 pixels wide and then a 1-pixel gap in the background colour frame the
        // 54-pixel avatar, which is centred at phoneX + 58 (85 - 27).
        guiGraphics.m_280509_(x - 3, y - 3, x + photoSize + 3, y + photoSize + 3, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(x - 1, y - 1, x + photoSize + 1, y + photoSize + 1, PhoneTheme.getAppBackgroundColor());

        if (selectedAvatar != null) {
            ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(selectedAvatar);
            if (texture != null) {
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, photoSize, photoSize, photoSize, photoSize);
                RenderSystem.disableBlend();
            } else {
                guiGraphics.m_280509_(x, y, x + photoSize, y + photoSize, PhoneTheme.getAccentColor());
            }
        } else {
            guiGraphics.m_280509_(x, y, x + photoSize, y + photoSize, PhoneTheme.getAccentColor());
            // Without a chosen photo, the preview shows the first letter of the name in upper
            // case; for example, "abc" shows "A".
            String initial = getPlayerName().substring(0, 1).toUpperCase();
            guiGraphics.m_280056_(this.f_96547_, initial, x + photoSize / 2 - this.f_96547_.m_92895_(initial) / 2, y + photoSize / 2 - 4, 0xFFFFFFFF, false);
        }

        String changePhoto = PhoneLanguageStore.text("Change photo", "Fotoğraf değiştir");
        guiGraphics.m_280056_(
                this.f_96547_,
                changePhoto,
                phoneX + PHONE_WIDTH / 2 - this.f_96547_.m_92895_(changePhoto) / 2,
                y + photoSize + 8,
                isInsideBounds(mouseX, mouseY, phoneX + 38, y + photoSize + 4, 96, 18) ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(),
                false
        );
    }

    private void drawFields(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 22;

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Bio", "Biyografi"), x, phoneY + 143, PhoneTheme.getSubTextColor(), false);
        // The separator sits just under the bio box, which runs from phoneY + 153 to phoneY + 171.
        guiGraphics.m_280509_(phoneX + 20, phoneY + 174, phoneX + PHONE_WIDTH - 20, phoneY + 175, PhoneTheme.getSeparatorColor());
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        int headerY = phoneY + 22;

        // Back leaves without saving, so a picked avatar or an edited bio is dropped.
        if (isInsideBounds(mouseX, mouseY, phoneX + 6, headerY + 3, 22, 22)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        if (isInsideBounds(mouseX, mouseY, phoneX + PHONE_WIDTH - 48, headerY + 3, 42, 22)) {
            saveProfile();
            return true;
        }

        // Passes this screen instance to the picker instead of building a new one, so the pending
        // avatar and the bio box's text stay on the same object.
        if (isInsideBounds(mouseX, mouseY, phoneX + 38, phoneY + 120, 96, 20)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramProfilePhotoPickerScreen(this));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    public void setSelectedAvatar(Path photo) {
        this.selectedAvatar = photo;
    }

    private void saveProfile() {
        // The display name is re-read from the store for the player's name, so this screen never
        // changes it and only the bio and avatar come from the edits; a null bioInput saves an
        // empty bio.
        PhoneInstagramStore.saveOwnProfile(
                PhoneInstagramStore.getProfileDisplayName(getPlayerName()),
                bioInput == null ? "" : bioInput.m_94155_(),
                selectedAvatar
        );

        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlay != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlay);
        }
    }

    /**
     * Returns the text shortened to fit maxWidth pixels, with "..." appended, by removing one
     * character at a time. It stops at 3 characters, so a very narrow width can still give a
     * string wider than maxWidth. Null counts as empty.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;

        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }

        while (value.length() > 3 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }

        return value + "...";
    }

    private String getPlayerName() {
        // When no player exists yet, falls back to the localized word for "you".
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        return PhoneLanguageStore.t("you");
    }

    private boolean isInsideBounds(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
