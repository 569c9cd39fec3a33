/*
 * Gives each player a six-digit phone number and keeps a directory of number, owner UUID and last
 * known name in three static maps, saved as a properties file inside the current world folder.
 * Each public method first calls ensureLoaded, which swaps in the directory for the world the
 * server is running, then reads or updates the maps, writing changes back with save.
 * ensureNumberFor hands out numbers, resolveByPhoneNumber turns a typed number into its owner's
 * name, and syncToPlayer sends a viewer a packet listing online players with their numbers. The
 * public methods are synchronized on the class, which serialises access to the shared maps and
 * loadedWorldKey.
 */
package com.bramebex.phone.server.contacts;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberDirectoryPacket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public final class PhoneNumberServerStore {
	private static final int MIN_NUMBER = 100_000;
	/**
	 * Numbers come out as MIN_NUMBER plus a value in 0..899999, so 100000 to 999999, which is
	 * always six digits.
	 */
	private static final int NUMBER_RANGE = 900_000;
	
	public record LookupResult(boolean success, String playerName, String phoneNumber, String message) {
	}
	
	private static final Map<UUID, String> UUID_TO_NUMBER = new HashMap<>();
	/**
	 * Inverse of UUID_TO_NUMBER; each number maps to one owner, and lookups and collision checks
	 * go through this map.
	 */
	private static final Map<String, UUID> NUMBER_TO_UUID = new HashMap<>();
	private static final Map<UUID, String> UUID_TO_NAME = new HashMap<>();
	
	/**
	 * Absolute path of the world directory whose data is in the maps; the empty start value makes
	 * the first call load from disk.
	 */
	private static String loadedWorldKey = "";
	
	private PhoneNumberServerStore() {
	}
	
	public static synchronized String ensureNumberFor(ServerPlayer player) {
		if (player == null || player.m_20194_() == null) {
			return "000000";
		}
		
		MinecraftServer server = player.m_20194_();
		ensureLoaded(server);
		
		UUID playerId = player.m_20148_();
		String playerName = cleanPlayerName(player.m_36316_().getName());
		UUID_TO_NAME.put(playerId, playerName);
		
		// A player with no stored number gets null here, which cleans to "" and skips the reuse
		// branch.
		String currentNumber = cleanPhoneNumber(UUID_TO_NUMBER.get(playerId));
		
		if (currentNumber.length() == 6) {
			UUID owner = NUMBER_TO_UUID.get(currentNumber);
			// A stored number is kept only if nobody else owns it; otherwise a fresh number
			// replaces the player's entry in UUID_TO_NUMBER.
			if (owner == null || owner.equals(playerId)) {
				NUMBER_TO_UUID.put(currentNumber, playerId);
				save(server);
				return currentNumber;
			}
		}
		
		String generatedNumber = generateUniqueNumber(playerId);
		UUID_TO_NUMBER.put(playerId, generatedNumber);
		NUMBER_TO_UUID.put(generatedNumber, playerId);
		save(server);
		return generatedNumber;
	}
	
	public static synchronized LookupResult resolveByPhoneNumber(ServerPlayer requester, String rawPhoneNumber) {
		if (requester == null || requester.m_20194_() == null) {
			return new LookupResult(false, "", cleanPhoneNumber(rawPhoneNumber), "Not connected.");
		}
		
		MinecraftServer server = requester.m_20194_();
		ensureLoaded(server);
		// Registering online players first gives each of them a number, so a lookup can find
		// players who joined but never asked for one.
		registerOnlinePlayers(server);
		
		String phoneNumber = cleanPhoneNumber(rawPhoneNumber);
		
		if (phoneNumber.length() != 6) {
			return new LookupResult(false, "", phoneNumber, "Enter a 6 digit number.");
		}
		
		UUID ownerUuid = NUMBER_TO_UUID.get(phoneNumber);
		
		if (ownerUuid == null) {
			return new LookupResult(false, "", phoneNumber, "Number not found.");
		}
		
		if (ownerUuid.equals(requester.m_20148_())) {
			return new LookupResult(false, "", phoneNumber, "You cannot add yourself.");
		}
		
		String playerName = UUID_TO_NAME.getOrDefault(ownerUuid, "");
		
		// Prefer the current name of an online owner and remember it
		ServerPlayer onlineOwner = server.m_6846_().m_11259_(ownerUuid);
		if (onlineOwner != null) {
			playerName = cleanPlayerName(onlineOwner.m_36316_().getName());
			UUID_TO_NAME.put(ownerUuid, playerName);
			save(server);
		}
		
		// An owner who is offline and has no stored name cannot be reported.
		if (playerName.isBlank()) {
			return new LookupResult(false, "", phoneNumber, "Number owner not found.");
		}
		
		return new LookupResult(true, playerName, phoneNumber, playerName + " added.");
	}
	
	public static synchronized void syncToPlayer(ServerPlayer player) {
		if (player == null || player.m_20194_() == null) {
			return;
		}
		
		MinecraftServer server = player.m_20194_();
		ensureLoaded(server);
		registerOnlinePlayers(server);
		
		List<ClientboundPhoneNumberDirectoryPacket.Entry> entries = new ArrayList<>();
		UUID viewerId = player.m_20148_();
		
		for (ServerPlayer onlinePlayer : server.m_6846_().m_11314_()) {
			String playerName = cleanPlayerName(onlinePlayer.m_36316_().getName());
			// Besides returning the number, this may load, assign and save, so the packet and the
			// file stay in agreement.
			String phoneNumber = ensureNumberFor(onlinePlayer);
			
			entries.add(new ClientboundPhoneNumberDirectoryPacket.Entry(
					playerName,
					phoneNumber,
					onlinePlayer.m_20148_().equals(viewerId)
			));
		}
		
		PhoneNetwork.sendToPlayer(player, new ClientboundPhoneNumberDirectoryPacket(entries));
	}
	
	public static synchronized void syncToPlayers(MinecraftServer server, ServerPlayer first, ServerPlayer second) {
		if (first != null) {
			syncToPlayer(first);
		}
		
		// The reference check stops the same player being synced twice when both arguments are one
		// object.
		if (second != null && second != first) {
			syncToPlayer(second);
		}
	}
	
	private static void registerOnlinePlayers(MinecraftServer server) {
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			ensureNumberFor(player);
		}
	}
	
	// Derives a number from the player's UUID; falls back to the first free number
	private static String generateUniqueNumber(UUID playerId) {
		// Salted name-based UUIDs give the same sequence of candidates for a UUID in every world.
		// floorMod keeps negative hash codes in range: a hash of -5 gives 899995, so the number is
		// 999995.
		for (int salt = 0; salt < NUMBER_RANGE; salt++) {
			UUID generatedUuid = UUID.nameUUIDFromBytes(
					("bramebex_phone_number:" + playerId + ":" + salt).getBytes(StandardCharsets.UTF_8)
			);
			
			int number = MIN_NUMBER + Math.floorMod(generatedUuid.hashCode(), NUMBER_RANGE);
			String phoneNumber = String.valueOf(number);
			
			UUID existingOwner = NUMBER_TO_UUID.get(phoneNumber);
			if (existingOwner == null || existingOwner.equals(playerId)) {
				return phoneNumber;
			}
		}
		
		// Reached only when every salted candidate is taken; scans upward for the lowest free
		// number.
		for (int number = MIN_NUMBER; number < MIN_NUMBER + NUMBER_RANGE; number++) {
			String phoneNumber = String.valueOf(number);
			if (!NUMBER_TO_UUID.containsKey(phoneNumber)) {
				return phoneNumber;
			}
		}
		
		return "999999";
	}
	
	// Reloads the directory from disk whenever the world changes
	private static void ensureLoaded(MinecraftServer server) {
		// The world root's absolute, normalized path identifies the world, so switching worlds in
		// one process triggers a reload.
		String worldKey = server.m_129843_(LevelResource.f_78182_).toAbsolutePath().normalize().toString();
		
		if (worldKey.equals(loadedWorldKey)) {
			return;
		}
		
		loadedWorldKey = worldKey;
		// Clearing before reading stops numbers from a previous world leaking into this one,
		// including when the file is missing or unreadable.
		UUID_TO_NUMBER.clear();
		NUMBER_TO_UUID.clear();
		UUID_TO_NAME.clear();
		
		Path file = getStoreFile(server);
		if (!Files.exists(file)) {
			return;
		}
		
		Properties properties = new Properties();
		
		try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (IOException ignored) {
			return;
		}
		
		int count = parseInt(properties.getProperty("entry.count"), 0);
		
		for (int i = 0; i < count; i++) {
			String raw = properties.getProperty("entry." + i);
			
			if (raw == null || raw.isBlank()) {
				continue;
			}
			
			// The -1 limit keeps empty fields, so "uuid||123456" still yields three parts with an
			// empty name.
			String[] parts = raw.split("\\|", -1);
			
			if (parts.length < 3) {
				continue;
			}
			
			// A malformed UUID throws here and only that entry is dropped.
			try {
				UUID uuid = UUID.fromString(parts[0]);
				String playerName = cleanPlayerName(decode(parts[1]));
				String phoneNumber = cleanPhoneNumber(parts[2]);
				
				// When two entries claim one number, the earlier index wins and the later one is
				// skipped.
				if (phoneNumber.length() != 6 || NUMBER_TO_UUID.containsKey(phoneNumber)) {
					continue;
				}
				
				UUID_TO_NUMBER.put(uuid, phoneNumber);
				NUMBER_TO_UUID.put(phoneNumber, uuid);
				UUID_TO_NAME.put(uuid, playerName);
			} catch (Exception ignored) {
			}
		}
	}
	
	private static void save(MinecraftServer server) {
		Properties properties = new Properties();
		int index = 0;
		
		for (Map.Entry<UUID, String> entry : UUID_TO_NUMBER.entrySet()) {
			UUID uuid = entry.getKey();
			String phoneNumber = cleanPhoneNumber(entry.getValue());
			
			if (phoneNumber.length() != 6) {
				continue;
			}
			
			String playerName = UUID_TO_NAME.getOrDefault(uuid, "");
			// Names are Base64-encoded so a '|' in a name cannot break the three-field split on
			// load.
			String packed = uuid + "|" + encode(playerName) + "|" + phoneNumber;
			
			properties.setProperty("entry." + index, packed);
			index++;
		}
		
		// The load loop reads indices 0 to entry.count minus 1, so skipped entries leave no gaps.
		properties.setProperty("entry.count", String.valueOf(index));
		
		Path file = getStoreFile(server);
		
		try {
			// The bramebex_phone folder is created on first save; write errors are dropped and the
			// maps keep their state.
			Files.createDirectories(file.getParent());
			
			try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				properties.store(writer, "Bramebex Phone Number Directory");
			}
		} catch (IOException ignored) {
		}
	}
	
	private static String cleanPhoneNumber(String input) {
		if (input == null) {
			return "";
		}
		
		// Separators are removed, then any other non-digit, and the result is cut to six digits:
		// "#12-34 56789" becomes "123456".
		String cleaned = input.trim()
				.replace("#", "")
				.replace(" ", "")
				.replace("-", "");
		
		cleaned = cleaned.replaceAll("[^0-9]", "");
		
		if (cleaned.length() > 6) {
			cleaned = cleaned.substring(0, 6);
		}
		
		return cleaned;
	}
	
	private static String cleanPlayerName(String input) {
		if (input == null) {
			return "";
		}
		
		String cleaned = input.trim();
		
		// Names are cut to 16 characters, both on the way in and when loaded from disk.
		if (cleaned.length() > 16) {
			cleaned = cleaned.substring(0, 16);
		}
		
		return cleaned;
	}
	
	private static int parseInt(String value, int fallback) {
		if (value == null || value.isBlank()) {
			return fallback;
		}
		
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException exception) {
			return fallback;
		}
	}
	
	private static String encode(String raw) {
		return Base64.getEncoder().encodeToString((raw == null ? "" : raw).getBytes(StandardCharsets.UTF_8));
	}
	
	private static String decode(String encoded) {
		try {
			// Invalid Base64 yields an empty name rather than discarding the entry.
			return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException exception) {
			return "";
		}
	}
	
	private static Path getStoreFile(MinecraftServer server) {
		// The file sits at bramebex_phone/phone_numbers.properties under the world root, the same
		// root ensureLoaded uses as its key.
		return server.m_129843_(LevelResource.f_78182_)
				.resolve("bramebex_phone")
				.resolve("phone_numbers.properties");
	}
}
