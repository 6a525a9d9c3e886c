// Stand-in for Minecraft's level: blocks, block entities and entities, in memory.
package net.minecraft.world.level

import net.minecraft.core.*
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.AABB

interface BlockGetter {
    fun getBlockState(pos: BlockPos): BlockState
    fun getBlockEntity(pos: BlockPos): BlockEntity?
}

interface LevelReader : BlockGetter {
    // Only a redstone block gives power here.
    fun hasNeighborSignal(pos: BlockPos) = Direction.entries.any { getBlockState(pos.relative(it)).`is`(Blocks.REDSTONE_BLOCK) }
}

interface LevelAccessor : LevelReader

enum class EmptyBlockGetter : BlockGetter {
    INSTANCE;

    override fun getBlockState(pos: BlockPos) = Blocks.AIR.defaultBlockState()
    override fun getBlockEntity(pos: BlockPos): BlockEntity? = null
}

enum class GameType { SURVIVAL, CREATIVE }

fun interface ItemLike {
    fun asItem(): Item
}

abstract class Level : LevelAccessor {
    private val blocks = HashMap<BlockPos, BlockState>()
    private val blockEntities = HashMap<BlockPos, BlockEntity?>()
    private val entities = ArrayList<Entity>()

    override fun getBlockState(pos: BlockPos) = blocks[pos] ?: Blocks.AIR.defaultBlockState()
    override fun getBlockEntity(pos: BlockPos) = blockEntities[pos]

    // Unless flag 16, each neighbour is asked its shape; one that turns to air is destroyed, dropping
    // unless flag 32.
    fun setBlock(pos: BlockPos, state: BlockState, flags: Int): Boolean {
        val old = getBlockState(pos)
        if (old == state) return false
        blocks[pos] = state
        if (!old.`is`(state.block)) {
            blockEntities.remove(pos)
            (state.block as? EntityBlock)?.let { blockEntities[pos] = it.newBlockEntity(pos, state) }
        }
        old.block.onRemove(old, this, pos, state, false)
        // Flag 1 sends no neighborChanged calls here, unlike Minecraft; neighbours learn of the
        // change only through updateShape.
        if (flags and 16 == 0) {
            for (direction in Direction.entries) {
                val neighborPos = pos.relative(direction)
                val neighbor = getBlockState(neighborPos)
                val updated = neighbor.block.updateShape(neighbor, direction.opposite, state, this, neighborPos, pos)
                if (updated == neighbor) continue
                if (updated.isAir()) destroyBlock(neighborPos, flags and 32 == 0) else setBlock(neighborPos, updated, flags and 33.inv())
            }
        }
        return true
    }

    /**
     * Always sets air and ignores isMoving; Minecraft leaves any fluid there in place, such as
     * water.
     */
    fun removeBlock(pos: BlockPos, isMoving: Boolean) = setBlock(pos, Blocks.AIR.defaultBlockState(), 3)

    fun destroyBlock(pos: BlockPos, dropBlock: Boolean): Boolean {
        val state = getBlockState(pos)
        if (state.isAir()) return false
        if (dropBlock) Block.getDrops(state, this as ServerLevel, pos, getBlockEntity(pos)).forEach { addFreshEntity(ItemEntity(this, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, it)) }
        return removeBlock(pos, false)
    }

    fun addFreshEntity(entity: Entity) = entities.add(entity)

    fun <T : Entity> getEntitiesOfClass(type: Class<T>, area: AABB): List<T> {
        entities.removeIf { it.isRemoved }
        // Tests each entity's position point, not its bounding box as Minecraft does.
        return entities.filter { type.isInstance(it) && area.contains(it.position()) }.map(type::cast)
    }
}
