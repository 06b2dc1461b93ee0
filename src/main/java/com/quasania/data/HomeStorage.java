/*
 * Keeps every player's named homes, one shared home cap and an optional server spawn point as
 * world saved data, persisted through a codec that writes player UUIDs as string keys. Callers get
 * the single instance through get, then add, replace, look up or remove homes by player UUID and
 * name. Each mutating method calls setDirty so the game writes the change on its next save.
 */
package com.quasania.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class HomeStorage extends SavedData {
    private static final Identifier TYPE_ID = Identifier.parse("homesystem:homes");

    public static final SavedDataType<HomeStorage> TYPE = new SavedDataType<>(
            TYPE_ID,
            HomeStorage::new,
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.unboundedMap(Codec.STRING, Home.CODEC.listOf())
                            .fieldOf("homes")
                            .forGetter(s -> {
                                // Codec.STRING map keys need strings, so each UUID is written in
                                // its standard text form; the home lists are put in as they are,
                                // not copied, for encoding.
                                Map<String, List<Home>> map = new HashMap<>();
                                s.homes.forEach((uuid, list) -> map.put(uuid.toString(), list));
                                return map;
                            }),
                    Codec.INT.optionalFieldOf("maxHomes", 5).forGetter(s -> s.maxHomes),
                    Codec.BOOL.optionalFieldOf("spawnSet", false).forGetter(s -> s.spawnSet),
                    Codec.DOUBLE.optionalFieldOf("spawnX", 0.0).forGetter(s -> s.spawnX),
                    Codec.DOUBLE.optionalFieldOf("spawnY", 0.0).forGetter(s -> s.spawnY),
                    Codec.DOUBLE.optionalFieldOf("spawnZ", 0.0).forGetter(s -> s.spawnZ),
                    Codec.STRING.optionalFieldOf("spawnDimension", "minecraft:overworld").forGetter(s -> s.spawnDimension)
            ).apply(instance, (homesMap, maxHomes, spawnSet, sx, sy, sz, sdim) -> {
                HomeStorage s = new HomeStorage();
                // Each decoded list is copied into an ArrayList so later add and removeIf calls
                // work on a mutable list whatever list type the codec returned; a key that is not
                // a valid UUID makes UUID.fromString throw.
                homesMap.forEach((key, list) -> s.homes.put(UUID.fromString(key), new ArrayList<>(list)));
                s.maxHomes = maxHomes;
                s.spawnSet = spawnSet;
                s.spawnX = sx;
                s.spawnY = sy;
                s.spawnZ = sz;
                s.spawnDimension = sdim;
                return s;
            })),
            DataFixTypes.LEVEL
    );

    private final Map<UUID, List<Home>> homes = new HashMap<>();
    private int maxHomes = 5;
    private boolean spawnSet = false;
    private double spawnX, spawnY, spawnZ;
    private String spawnDimension = "minecraft:overworld";

    // Always stored on the overworld so every dimension shares the same data
    public static HomeStorage get(ServerLevel level) {
        ServerLevel overworld = level.getServer().getLevel(Level.OVERWORLD);
        // When nothing is saved yet, computeIfAbsent builds an empty instance through the
        // no-argument constructor.
        return overworld.getDataStorage().computeIfAbsent(TYPE);
    }

    public List<Home> getHomes(UUID playerUuid) {
        // Returns the stored list itself when present, so changes made through it alter saved data
        // without setDirty; players with no homes get an immutable empty list.
        return homes.getOrDefault(playerUuid, List.of());
    }

    public boolean addHome(UUID playerUuid, Home home) {
        List<Home> playerHomes = homes.computeIfAbsent(playerUuid, k -> new ArrayList<>());
        // The cap is checked before a same-name home is dropped, so a player holding 5 of 5 gets
        // false even when only replacing an existing name.
        if (playerHomes.size() >= maxHomes) return false;
        // Dropping any home with the same name first keeps names unique per player, which lets
        // getHome return the first match.
        playerHomes.removeIf(h -> h.name().equals(home.name()));
        playerHomes.add(home);
        setDirty();
        return true;
    }

    public boolean addHomeNoLimit(UUID playerUuid, Home home) {
        List<Home> playerHomes = homes.computeIfAbsent(playerUuid, k -> new ArrayList<>());
        playerHomes.removeIf(h -> h.name().equals(home.name()));
        playerHomes.add(home);
        setDirty();
        return true;
    }

    public boolean removeHome(UUID playerUuid, String name) {
        List<Home> playerHomes = homes.get(playerUuid);
        if (playerHomes == null) return false;
        boolean removed = playerHomes.removeIf(h -> h.name().equals(name));
        if (removed) {
            // Removing an emptied list keeps the map free of empty entries, so the encoded homes
            // field lists only players with at least one home.
            if (playerHomes.isEmpty()) homes.remove(playerUuid);
            setDirty();
        }
        return removed;
    }

    public Home getHome(UUID playerUuid, String name) {
        List<Home> playerHomes = homes.get(playerUuid);
        if (playerHomes == null) return null;
        for (Home h : playerHomes) {
            if (h.name().equals(name)) return h;
        }
        return null;
    }

    public int getMaxHomes() { return maxHomes; }
    /**
     * Lowering the cap leaves existing homes in place; it only makes addHome refuse while a
     * player's count is at or above it.
     */
    public void setMaxHomes(int maxHomes) { this.maxHomes = maxHomes; setDirty(); }
    public int getHomeCount(UUID playerUuid) { return homes.getOrDefault(playerUuid, List.of()).size(); }

    public boolean isSpawnSet() { return spawnSet; }
    public double getSpawnX() { return spawnX; }
    public double getSpawnY() { return spawnY; }
    public double getSpawnZ() { return spawnZ; }
    public String getSpawnDimension() { return spawnDimension; }
    public void setSpawn(double x, double y, double z, String dim) {
        spawnSet = true; spawnX = x; spawnY = y; spawnZ = z; spawnDimension = dim; setDirty();
    }
    /**
     * The old coordinates stay stored; isSpawnSet is what tells callers they no longer apply.
     */
    public void clearSpawn() { spawnSet = false; setDirty(); }
}
