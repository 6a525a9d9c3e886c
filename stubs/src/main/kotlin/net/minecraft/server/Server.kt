// Stand-in for Minecraft's server, levels and server-side players.
package net.minecraft.server.level

import com.mojang.authlib.GameProfile
import net.minecraft.network.chat.Component
import net.minecraft.server.MinecraftServer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class ServerLevel(val server: MinecraftServer) : Level()

class ClientInformation private constructor() {
    companion object {
        @JvmStatic fun createDefault() = ClientInformation()
    }
}

// Keeps what the player was shown, chat and action bar apart.
open class ServerPlayer(server: MinecraftServer, level: ServerLevel, profile: GameProfile, information: ClientInformation) : Player(level, profile) {
    @JvmField val chat = ArrayList<Component>()
    @JvmField val actionBar = ArrayList<Component>()

    fun displayClientMessage(message: Component, overlay: Boolean) { (if (overlay) actionBar else chat).add(message) }
}
