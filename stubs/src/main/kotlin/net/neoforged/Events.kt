// Stand-in for NeoForge's player events.
package net.neoforged.neoforge.event.entity.player

import net.minecraft.world.entity.player.Player
import net.neoforged.bus.api.Event

/**
 * Extends Event here, not LivingEvent.
 */
abstract class PlayerEvent(private val player: Player) : Event() {
    fun getEntity() = player

    class PlayerLoggedInEvent(player: Player) : PlayerEvent(player)
}
