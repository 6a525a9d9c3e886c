package com.velvino.craft.player;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

// Each player's data by UUID, so it outlives the player object between logins.
public final class PlayerDataManager {
    private static final Map<UUID, PlayerVelvinoData> DATA = new ConcurrentHashMap<>();

    private PlayerDataManager() {}

    public static PlayerVelvinoData getPlayerData(ServerPlayer player) {
        return DATA.computeIfAbsent(player.getUUID(), id -> new PlayerVelvinoData());
    }
}
