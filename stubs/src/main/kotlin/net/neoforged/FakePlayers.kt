// Stand-in for NeoForge's fake players: one per level.
package net.neoforged.neoforge.common.util

import com.mojang.authlib.GameProfile
import java.util.*
import net.minecraft.server.level.*

class FakePlayer(level: ServerLevel, name: GameProfile) : ServerPlayer(level.server, level, name, ClientInformation.createDefault())

object FakePlayerFactory {
    private val players = WeakHashMap<ServerLevel, FakePlayer>()

    // Random UUID per level here; NeoForge's is fixed.
    @JvmStatic fun getMinecraft(level: ServerLevel): FakePlayer = players.getOrPut(level) { FakePlayer(level, GameProfile(UUID.randomUUID(), "[Minecraft]")) }
}
