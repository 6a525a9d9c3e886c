// Stand-in for Minecraft's block entities; nothing is saved here, so they hold only their own data.
package net.minecraft.world.level.block.entity

import com.mojang.datafixers.types.Type
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState

open class BlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) {
    fun setChanged() {}
}

// The level asks the block for its entity instead.
class BlockEntityType<T : BlockEntity>(factory: BlockEntitySupplier<out T>, validBlocks: Set<Block>, dataType: Type<*>?) {
    fun interface BlockEntitySupplier<T : BlockEntity> {
        fun create(pos: BlockPos, state: BlockState): T
    }
}
