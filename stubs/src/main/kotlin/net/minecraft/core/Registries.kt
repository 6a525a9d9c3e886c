// Stand-in for Minecraft's built-in registries and namespaced ids.
package net.minecraft.core.registries

import net.minecraft.core.Registry
import net.minecraft.world.item.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType

/**
 * Holds just four registries, unlike Minecraft's BuiltInRegistries, which has many more.
 */
object BuiltInRegistries {
    @JvmField val BLOCK = Registry<Block>()
    @JvmField val ITEM = Registry<Item>()
    @JvmField val BLOCK_ENTITY_TYPE = Registry<BlockEntityType<*>>()
    @JvmField val CREATIVE_MODE_TAB = Registry<CreativeModeTab>()
}
