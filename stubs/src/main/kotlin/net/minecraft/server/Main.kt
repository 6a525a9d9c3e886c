// Stand-in for Minecraft's dedicated server.
package net.minecraft.server

import com.mojang.authlib.GameProfile
import java.util.UUID
import kotlin.system.exitProcess
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.gametest.framework.GameTestServer
import net.minecraft.server.level.*
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.phys.AABB
import net.neoforged.fml.ModLoader
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.PlayerEvent

open class MinecraftServer

// Loads the mod, logs in the named players and, with --gametest, runs the game tests.
object Main {
    /**
     * Unlike Minecraft's server entry point, arguments other than --gametest are player names to
     * log in, and the server neither ticks nor opens a network port.
     */
    @JvmStatic fun main(args: Array<String>) {
        ModLoader.load()
        val level = ServerLevel(MinecraftServer())
        val players = HashMap<String, ServerPlayer>()
        for (name in args.filter { it != "--gametest" }) {
            // Offline-mode ids: the same name is the same player logging in again.
            val player = players.getOrPut(name) { ServerPlayer(level.server, level, GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()), name), ClientInformation.createDefault()) }
            NeoForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(player))
            println("$name logged in")
            player.chat.forEach { println("  chat: ${it.getString()}") }
            player.actionBar.forEach { println("  action bar: ${it.getString()}") }
            player.chat.clear()
            player.actionBar.clear()
            println("  carries: ${describe((0 until player.inventory.containerSize).map(player.inventory::getItem))}")
            println("  on the ground: ${describe(level.getEntitiesOfClass(ItemEntity::class.java, AABB(player.position(), player.position()).inflate(1.0)).map { it.item })}")
        }
        if ("--gametest" in args && GameTestServer.runAll().isNotEmpty()) exitProcess(1)
    }

    private fun describe(stacks: List<ItemStack>) = stacks.filter { !it.isEmpty() }.map { "${it.count} ${BuiltInRegistries.ITEM.getKey(it.item)}" }
}
