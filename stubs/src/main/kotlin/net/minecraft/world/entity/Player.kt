// Stand-in for Minecraft's player: inventory, abilities, hands and dropping.
package net.minecraft.world.entity.player

import com.mojang.authlib.GameProfile
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

abstract class Player(level: Level, profile: GameProfile) : LivingEntity(level) {
    val inventory = Inventory()
    val abilities = Abilities()
    val mainHandItem get() = getItemInHand(InteractionHand.MAIN_HAND)

    init {
        id = profile.id
    }

    private fun slot(hand: InteractionHand) = if (hand == InteractionHand.MAIN_HAND) inventory.selected else 40
    fun getItemInHand(hand: InteractionHand) = inventory.getItem(slot(hand))
    fun setItemInHand(hand: InteractionHand, stack: ItemStack) = inventory.setItem(slot(hand), stack)
    /**
     * Spawns at the player's feet with no motion or pickup delay, unlike Minecraft, which throws
     * it from eye height.
     */
    fun drop(stack: ItemStack, includeThrowerName: Boolean) = ItemEntity(level(), position().x, position().y, position().z, stack).also { level().addFreshEntity(it) }
}

class Abilities {
    @JvmField var instabuild = false
}

// 36 main slots, 4 armour slots and the off hand.
class Inventory {
    private val items = MutableList(41) { ItemStack.EMPTY }
    @JvmField var selected = 0
    val containerSize get() = items.size

    fun getItem(slot: Int) = items[slot]
    fun setItem(slot: Int, stack: ItemStack) { items[slot] = stack }

    // Puts the stack into the first empty main slot; says whether there was one.
    fun add(stack: ItemStack): Boolean {
        // Never merges into a matching stack, unlike Minecraft.
        val slot = (0 until 36).firstOrNull { items[it].isEmpty() } ?: return false
        items[slot] = stack.copyWithCount(stack.count)
        stack.shrink(stack.count)
        return true
    }
}
