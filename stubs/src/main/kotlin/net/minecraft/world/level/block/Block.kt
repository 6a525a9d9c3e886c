// Stand-in for Minecraft's blocks; their hooks are public here, protected in the host.
package net.minecraft.world.level.block

import java.util.function.ToIntFunction
import net.minecraft.core.*
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.*
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.*
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.storage.loot.LootParams
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.*

open class Block(internal val properties: Properties) : ItemLike {
    private var defaultState = StateDefinition.Builder<Block, BlockState>(this).also { createBlockStateDefinition(it) }.create().any()

    protected open fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {}
    protected fun registerDefaultState(state: BlockState) { defaultState = state }
    fun defaultBlockState() = defaultState
    override fun asItem() = Item.BY_BLOCK[this] ?: Items.AIR
    open fun getStateForPlacement(context: BlockPlaceContext): BlockState? = defaultState
    open fun setPlacedBy(level: Level, pos: BlockPos, state: BlockState, placer: LivingEntity?, stack: ItemStack) {}
    open fun getShape(state: BlockState, level: BlockGetter, pos: BlockPos, context: CollisionContext) = Shapes.block()
    open fun updateShape(state: BlockState, direction: Direction, neighborState: BlockState, level: LevelAccessor, pos: BlockPos, neighborPos: BlockPos) = state
    open fun onRemove(state: BlockState, level: Level, pos: BlockPos, newState: BlockState, movedByPiston: Boolean) {}
    open fun canSurvive(state: BlockState, level: LevelReader, pos: BlockPos) = true
    open fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player, hit: BlockHitResult) = InteractionResult.PASS
    open fun useItemOn(stack: ItemStack, state: BlockState, level: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult) =
        ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
    // What a "drops itself" loot table gives.
    open fun getDrops(state: BlockState, params: LootParams.Builder) = if (asItem() == Items.AIR) listOf() else listOf(ItemStack(asItem()))

    class Properties {
        internal var lightEmission = ToIntFunction<BlockState> { 0 }

        fun lightLevel(lightEmission: ToIntFunction<BlockState>) = apply { this.lightEmission = lightEmission }

        companion object {
            @JvmStatic fun of() = Properties()
        }
    }

    companion object {
        const val UPDATE_CLIENTS = 2

        @JvmStatic fun box(x1: Double, y1: Double, z1: Double, x2: Double, y2: Double, z2: Double) = Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)
        @JvmStatic fun isShapeFullBlock(shape: VoxelShape) = !Shapes.joinIsNotEmpty(Shapes.block(), shape, BooleanOp.NOT_SAME)
        /**
         * Level, position and block entity are ignored here; Minecraft gives them to the loot
         * table as parameters.
         */
        @JvmStatic fun getDrops(state: BlockState, level: ServerLevel, pos: BlockPos, blockEntity: BlockEntity?) = state.block.getDrops(state, LootParams.Builder())
    }
}

object Blocks {
    @JvmField val AIR: Block = object : Block(Properties.of()) {
        override fun getShape(state: BlockState, level: BlockGetter, pos: BlockPos, context: CollisionContext) = Shapes.empty()
    }
    @JvmField val STONE = Block(Block.Properties.of())
    @JvmField val REDSTONE_BLOCK = Block(Block.Properties.of())
}

enum class RenderShape { MODEL }

interface EntityBlock {
    fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity?
}
