/*
 * Keeps three fixed-size pages of app slots and a set of hidden app ids in static state, loaded
 * lazily from a properties file under the game directory and written back after each change.
 * ensureLoaded starts from the defaults, overlays the file, then sanitize blanks unknown,
 * duplicate or hidden ids and places any available app missing from the layout. In memory an empty
 * slot is "", while the file spells it with a marker. Stored slots keep apps that are currently
 * unavailable, and the read methods show those as empty, so an app that becomes available again
 * appears in its old slot.
 */
package com.bramebex.phone.client.gui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraft.client.Minecraft;

public final class PhoneHomeLayoutStore {

    private static final int PAGE_COUNT = 3;
    /**
     * Indexed by page number and must hold PAGE_COUNT entries: 6 slots on the first page and 9 on
     * each of the others.
     */
    private static final int[] PAGE_CAPACITY = {6, 9, 9};
    /**
     * Used only in the file format; readSlots turns it back into "" and writeSlots writes it for
     * every blank slot.
     */
    private static final String EMPTY_SLOT = "__empty__";
    private static final List<String> DEFAULT_PAGE_0 = List.of("gram", "twitter", "settings", "gps", "bank", "camera");
    private static final List<String> DEFAULT_PAGE_1 = List.of("store", "notes", "calendar", "marketplace", "tasks", "calculator", "health", "cases", "music");
    /**
     * The three default pages list all 23 catalog ids once each; this page fills 8 of its 9 slots,
     * leaving the last one blank.
     */
    private static final List<String> DEFAULT_PAGE_2 = List.of("weather", "mail", "library", "wallpaper", "gallery", "admin", "jump", "color_tap");
    /**
     * After loading, holds PAGE_COUNT lists, each padded or trimmed to its page's capacity by
     * ensurePageSize.
     */
    private static final List<List<String>> pages = new ArrayList<>();
    /**
     * Insertion order is kept, so the file and getHiddenAppIds list hidden apps in the order they
     * were hidden.
     */
    private static final Set<String> hiddenApps = new LinkedHashSet<>();
    private static boolean loaded = false;

    private PhoneHomeLayoutStore() {
    }

    /**
     * Compacts the page: visible ids in slot order with blanks dropped, so list indices do not
     * match slot positions; use getPageSlotIds when positions matter.
     */
    public static List<String> getPageAppIds(int page) {
        ensureLoaded();
        List<String> result = new ArrayList<>();
        for (String id : getPageSlotIds(page)) {
            if (!isBlankSlot(id) && PhoneHomeAppCatalog.isAvailable(id) && !hiddenApps.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Returns exactly the page's capacity in entries, out-of-range pages clamped (page 5 reads
     * page 2). Hidden, unavailable or blank slots read as "" without changing the stored list.
     */
    public static List<String> getPageSlotIds(int page) {
        ensureLoaded();
        int safePage = clampPage(page);
        List<String> source = pages.get(safePage);
        List<String> result = new ArrayList<>();
        int capacity = PAGE_CAPACITY[safePage];
        for (int i = 0; i < capacity; i++) {
            String id = i < source.size() ? source.get(i) : "";
            if (isBlankSlot(id) || hiddenApps.contains(id) || !PhoneHomeAppCatalog.isAvailable(id)) {
                result.add("");
            } else {
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Counts visible occupied slots; a slot held by an app that is not installed counts as free,
     * matching firstFreeSlot.
     */
    public static int getUsedSlotCount(int page) {
        ensureLoaded();
        int count = 0;
        for (String id : getPageSlotIds(page)) {
            if (!isBlankSlot(id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Hidden ids in hide order, skipping any that are currently unavailable, which nonetheless
     * stay in the set.
     */
    public static List<String> getHiddenAppIds() {
        ensureLoaded();
        List<String> result = new ArrayList<>();
        for (String id : hiddenApps) {
            if (PhoneHomeAppCatalog.isAvailable(id)) {
                result.add(id);
            }
        }
        return result;
    }

    public static boolean isHidden(String id) {
        ensureLoaded();
        return hiddenApps.contains(id);
    }

    public static boolean isProtected(String id) {
        return !PhoneHomeAppCatalog.isRemovable(id);
    }

    /**
     * Blank, null and protected ids are ignored without saving; otherwise every slot holding the
     * id is cleared before it joins the hidden set.
     */
    public static void hideApp(String id) {
        ensureLoaded();
        if (id == null || id.isBlank() || isProtected(id)) {
            return;
        }
        removeFromAllPages(id);
        hiddenApps.add(id);
        save();
    }

    /**
     * Unlike hideApp, there is no protection check. If the app holds no slot, it goes to the first
     * free slot scanning pages 0 to 2; when every page is full, addToFirstFreePage puts it back
     * into the hidden set, so it stays hidden. Any non-blank id causes a save.
     */
    public static void unhideApp(String id) {
        ensureLoaded();
        if (id == null || id.isBlank()) {
            return;
        }
        hiddenApps.remove(id);
        if (getPageIndex(id) < 0) {
            addToFirstFreePage(id);
        }
        save();
    }

    /**
     * Requires the id to be hidden and available. A full target page returns false after saving
     * the unchanged state; otherwise placement is delegated using the page's lowest free slot.
     */
    public static boolean addHiddenAppToPage(String id, int targetPage) {
        ensureLoaded();
        if (id == null || id.isBlank() || !hiddenApps.contains(id) || !PhoneHomeAppCatalog.isAvailable(id)) {
            return false;
        }
        int safePage = clampPage(targetPage);
        int freeSlot = firstFreeSlot(safePage);
        if (freeSlot < 0) {
            save();
            return false;
        }
        return addHiddenAppToPageSlot(id, safePage, freeSlot);
    }

    public static boolean addHiddenAppToPageSlot(String id, int targetPage, int targetSlot) {
        ensureLoaded();
        if (id == null || id.isBlank() || !hiddenApps.contains(id) || !PhoneHomeAppCatalog.isAvailable(id)) {
            return false;
        }
        int safePage = clampPage(targetPage);
        // Clamps the slot into the page, for example slot 12 on page 0 becomes 5.
        int safeSlot = Math.max(0, Math.min(PAGE_CAPACITY[safePage] - 1, targetSlot));
        ensurePageSize(safePage);
        List<String> targetApps = pages.get(safePage);
        String existing = targetApps.get(safeSlot);
        // A slot is usable only when it is blank or holds a hidden or unavailable app; an
        // unavailable app's id there is overwritten and leaves the layout.
        if (!isSlotFreeForPlacement(existing)) {
            save();
            return false;
        }
        // Clears any old occurrence first, so the id never sits in two slots.
        removeFromAllPages(id);
        ensurePageSize(safePage);
        targetApps = pages.get(safePage);
        targetApps.set(safeSlot, id);
        // The id leaves the hidden set only after it has been placed.
        hiddenApps.remove(id);
        save();
        return true;
    }

    public static int getPageCapacity(int page) {
        int safePage = clampPage(page);
        return PAGE_CAPACITY[safePage];
    }

    public static int getPageCount() {
        return PAGE_COUNT;
    }

    /**
     * Swaps the stored slots of two ids, possibly across pages. Both ids must be on a page, so
     * hidden apps, which hold no slot, make this a no-op; availability is not checked.
     */
    public static void swapApps(String firstId, String secondId) {
        ensureLoaded();
        if (firstId == null || secondId == null || firstId.equals(secondId)) {
            return;
        }

        Position first = findPosition(firstId);
        Position second = findPosition(secondId);
        if (first == null || second == null) {
            return;
        }

        pages.get(first.page()).set(first.index(), secondId);
        pages.get(second.page()).set(second.index(), firstId);
        save();
    }

    /**
     * Restores the defaults and overwrites the file. loadDefaults sets loaded back to true, and no
     * sanitize pass runs, since the defaults already hold each catalog id once and nothing is
     * hidden.
     */
    public static void reset() {
        loaded = false;
        pages.clear();
        hiddenApps.clear();
        loadDefaults();
        save();
    }

    /**
     * Clears every occurrence of the id, not just the first.
     */
    private static void removeFromAllPages(String id) {
        for (int page = 0; page < pages.size(); page++) {
            ensurePageSize(page);
            List<String> pageApps = pages.get(page);
            for (int i = 0; i < pageApps.size(); i++) {
                if (id.equals(pageApps.get(i))) {
                    pageApps.set(i, "");
                }
            }
        }
    }

    /**
     * Falls back to the hidden set when no page has room, so the app is kept but not shown.
     */
    private static void addToFirstFreePage(String id) {
        removeFromAllPages(id);
        for (int i = 0; i < PAGE_COUNT; i++) {
            int slot = firstFreeSlot(i);
            if (slot >= 0) {
                pages.get(i).set(slot, id);
                return;
            }
        }
        hiddenApps.add(id);
    }

    /**
     * Lowest placeable slot index on the page, or -1 when full. The page index is not clamped, so
     * callers pass an index that is already in range.
     */
    private static int firstFreeSlot(int page) {
        ensurePageSize(page);
        List<String> pageApps = pages.get(page);
        for (int i = 0; i < PAGE_CAPACITY[page]; i++) {
            if (isSlotFreeForPlacement(pageApps.get(i))) {
                return i;
            }
        }
        return -1;
    }

    // Slots holding hidden or unavailable apps may be overwritten.
    private static boolean isSlotFreeForPlacement(String id) {
        return isBlankSlot(id) || hiddenApps.contains(id) || !PhoneHomeAppCatalog.isAvailable(id);
    }

    private static int getPageIndex(String id) {
        Position position = findPosition(id);
        return position == null ? -1 : position.page();
    }

    /**
     * Returns the first match in page order, then slot order, or null when absent; hidden and
     * availability state are not consulted.
     */
    private static Position findPosition(String id) {
        for (int page = 0; page < pages.size(); page++) {
            ensurePageSize(page);
            List<String> pageApps = pages.get(page);
            for (int index = 0; index < pageApps.size(); index++) {
                if (id.equals(pageApps.get(index))) {
                    return new Position(page, index);
                }
            }
        }
        return null;
    }

    /**
     * Defaults load first, so a missing file or an absent game directory leaves the default
     * layout. On an IOException the defaults are restored even if the pages were already partly
     * replaced. A missing page key reads as "", giving an all-blank page that sanitize then
     * refills.
     */
    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        loadDefaults();
        Path path = getPath();
        if (path != null && Files.exists(path)) {
            Properties properties = new Properties();
            try (InputStream input = Files.newInputStream(path)) {
                properties.load(input);
                pages.clear();
                for (int i = 0; i < PAGE_COUNT; i++) {
                    pages.add(readSlots(properties.getProperty("page" + i, ""), PAGE_CAPACITY[i]));
                }
                hiddenApps.clear();
                hiddenApps.addAll(readList(properties.getProperty("hidden", "")));
            } catch (IOException ignored) {
                loadDefaults();
            }
        }
        // Runs on default and file data alike before the store is marked loaded.
        sanitize();
        loaded = true;
    }

    private static void loadDefaults() {
        pages.clear();
        pages.add(toFixedSlots(DEFAULT_PAGE_0, PAGE_CAPACITY[0]));
        pages.add(toFixedSlots(DEFAULT_PAGE_1, PAGE_CAPACITY[1]));
        pages.add(toFixedSlots(DEFAULT_PAGE_2, PAGE_CAPACITY[2]));
        hiddenApps.clear();
        loaded = true;
    }

    /**
     * Pads with "" up to the capacity and drops source entries beyond it.
     */
    private static List<String> toFixedSlots(List<String> source, int capacity) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < capacity; i++) {
            result.add(i < source.size() ? source.get(i) : "");
        }
        return result;
    }

    /**
     * Ignores indices outside the loaded pages and otherwise pads or trims the list in place to
     * the page's capacity.
     */
    private static void ensurePageSize(int page) {
        if (page < 0 || page >= pages.size()) {
            return;
        }
        List<String> pageApps = pages.get(page);
        int capacity = PAGE_CAPACITY[page];
        while (pageApps.size() < capacity) {
            pageApps.add("");
        }
        while (pageApps.size() > capacity) {
            pageApps.remove(pageApps.size() - 1);
        }
    }

    /**
     * The first pass blanks slots holding hidden ids, later duplicates or ids unknown to the
     * catalog; known but unavailable apps keep their slot. For example, "gram,gram" keeps only the
     * first. The second pass walks the catalog order and places each available, unplaced,
     * non-hidden app in the first free slot, which may instead add it to the hidden set when all
     * pages are full.
     */
    private static void sanitize() {
        Set<String> seen = new LinkedHashSet<>();
        for (int page = 0; page < pages.size(); page++) {
            ensurePageSize(page);
            List<String> pageApps = pages.get(page);
            for (int index = 0; index < pageApps.size(); index++) {
                String id = pageApps.get(index);
                if (isBlankSlot(id) || hiddenApps.contains(id) || seen.contains(id) || PhoneHomeAppCatalog.getApp(id) == null) {
                    pageApps.set(index, "");
                } else {
                    seen.add(id);
                }
            }
        }

        for (PhoneHomeAppCatalog.AppInfo app : PhoneHomeAppCatalog.getApps()) {
            if (!app.available() || seen.contains(app.id()) || hiddenApps.contains(app.id())) {
                continue;
            }
            addToFirstFreePage(app.id());
            seen.add(app.id());
        }
    }

    /**
     * The -1 limit keeps trailing empty fields, so "a,,b," gives "a", "", "b", "". Entries are
     * trimmed, the marker becomes "", and the result is padded or cut to the capacity.
     */
    private static List<String> readSlots(String raw, int capacity) {
        List<String> result = new ArrayList<>();
        if (raw != null && !raw.isBlank()) {
            for (String value : raw.split(",", -1)) {
                String clean = value == null ? "" : value.trim();
                result.add(EMPTY_SLOT.equals(clean) ? "" : clean);
            }
        }
        while (result.size() < capacity) {
            result.add("");
        }
        while (result.size() > capacity) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /**
     * Splitting without a limit drops trailing empty fields; blank and marker entries are then
     * removed, but values are not trimmed.
     */
    private static List<String> readList(String raw) {
        List<String> result = new ArrayList<>();
        if (raw == null || raw.isBlank()) {
            return result;
        }
        result.addAll(Arrays.asList(raw.split(",")));
        result.removeIf(value -> value == null || value.isBlank() || EMPTY_SLOT.equals(value));
        return result;
    }

    /**
     * For example, ["gram", "", ""] is written as "gram,__empty__,__empty__".
     */
    private static String writeSlots(List<String> values) {
        List<String> encoded = new ArrayList<>();
        for (String value : values) {
            encoded.add(isBlankSlot(value) ? EMPTY_SLOT : value);
        }
        return String.join(",", encoded);
    }

    /**
     * Does nothing when there is no game directory, and I/O errors are swallowed, so the in-memory
     * change stands even if the file was not written.
     */
    private static void save() {
        Path path = getPath();
        if (path == null) {
            return;
        }

        try {
            Files.createDirectories(path.getParent());
            Properties properties = new Properties();
            for (int i = 0; i < PAGE_COUNT; i++) {
                ensurePageSize(i);
                properties.setProperty("page" + i, writeSlots(pages.get(i)));
            }
            properties.setProperty("hidden", String.join(",", hiddenApps));
            try (OutputStream output = Files.newOutputStream(path)) {
                properties.store(output, "Bramebex Phone home layout");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Null when Minecraft.m_91087_() or its f_91069_ is null; otherwise the file lives at
     * bramebex_phone/home_layout.properties under that directory.
     */
    private static Path getPath() {
        if (Minecraft.m_91087_() == null || Minecraft.m_91087_().f_91069_ == null) {
            return null;
        }
        return Minecraft.m_91087_().f_91069_.toPath().resolve("bramebex_phone/home_layout.properties");
    }

    /**
     * Null, whitespace-only and the file marker all count as an empty slot.
     */
    private static boolean isBlankSlot(String id) {
        return id == null || id.isBlank() || EMPTY_SLOT.equals(id);
    }

    /**
     * Clamps into [0, PAGE_COUNT - 1], for example 7 becomes 2 and -1 becomes 0.
     */
    private static int clampPage(int page) {
        return Math.max(0, Math.min(PAGE_COUNT - 1, page));
    }

    private record Position(int page, int index) {
    }
}
