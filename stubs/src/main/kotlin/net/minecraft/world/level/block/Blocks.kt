// Stand-in for Minecraft's pillar and door blocks.
package net.minecraft.world.level.block

import net.minecraft.core.*
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.*
import net.minecraft.world.level.storage.loot.LootParams
import net.minecraft.world.phys.BlockHitResult

// Its axis follows the clicked face.
open class RotatedPillarBlock(properties: Properties) : Block(properties) {
    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) { builder.add(AXIS) }
    override fun getStateForPlacement(context: BlockPlaceContext): BlockState? = defaultBlockState().setValue(AXIS, context.clickedFace.axis)

    companion object {
        @JvmField val AXIS = BlockStateProperties.AXIS
    }
}

// Two halves that copy each other; a click, setOpen or redstone opens both.
open class DoorBlock(type: BlockSetType, properties: Properties) : Block(properties) {
    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) { builder.add(FACING, OPEN, HINGE, POWERED, HALF) }
    private fun towardTwin(state: BlockState) = if (state.getValue(HALF) == DoubleBlockHalf.LOWER) Direction.UP else Direction.DOWN
    private fun powered(level: LevelReader, pos: BlockPos, state: BlockState) = level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.relative(towardTwin(state)))

    override fun getStateForPlacement(context: BlockPlaceContext): BlockState? {
        val lower = defaultBlockState().setValue(FACING, context.horizontalDirection).setValue(HALF, DoubleBlockHalf.LOWER)
        val powered = powered(context.level, context.clickedPos, lower)
        // Hinge keeps its first value, LEFT, unlike Minecraft, which picks it from neighbouring
        // blocks and the click point.
        return if (context.level.getBlockState(context.clickedPos.above()).canBeReplaced()) lower.setValue(OPEN, powered).setValue(POWERED, powered) else null
    }

    override fun setPlacedBy(level: Level, pos: BlockPos, state: BlockState, placer: LivingEntity?, stack: ItemStack) { level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), 3) }
    /**
     * Both halves test the floor here; in Minecraft the upper half only needs the lower half below
     * it.
     */
    override fun canSurvive(state: BlockState, level: LevelReader, pos: BlockPos) = level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)

    // A half copies its twin and goes without it; the lower half goes without a floor; power coming
    // or going beside either half opens or shuts both.
    override fun updateShape(state: BlockState, direction: Direction, neighborState: BlockState, level: LevelAccessor, pos: BlockPos, neighborPos: BlockPos) = when {
        direction == towardTwin(state) ->
            if (neighborState.`is`(this) && neighborState.getValue(HALF) != state.getValue(HALF)) neighborState.setValue(HALF, state.getValue(HALF)) else Blocks.AIR.defaultBlockState()
        direction == Direction.DOWN && !canSurvive(state, level, pos) -> Blocks.AIR.defaultBlockState()
        // Power is read here from shape updates; Minecraft reads it in neighborChanged.
        powered(level, pos, state) != state.getValue(POWERED) -> state.setValue(POWERED, !state.getValue(POWERED)).setValue(OPEN, !state.getValue(POWERED))
        else -> state
    }

    override fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player, hit: BlockHitResult): InteractionResult {
        // Any door type opens by hand here; Minecraft passes for types such as iron.
        setOpen(player, level, state, pos, !state.getValue(OPEN))
        return InteractionResult.SUCCESS
    }

    fun setOpen(entity: Entity?, level: Level, state: BlockState, pos: BlockPos, open: Boolean) {
        if (state.`is`(this) && state.getValue(OPEN) != open) level.setBlock(pos, state.setValue(OPEN, open), 10)
    }

    // The lower half owns the drop, so a door gives one item.
    override fun getDrops(state: BlockState, params: LootParams.Builder) = if (towardTwin(state) == Direction.UP) super.getDrops(state, params) else listOf()

    companion object {
        @JvmField val FACING = BlockStateProperties.HORIZONTAL_FACING
        @JvmField val OPEN = BlockStateProperties.OPEN
        @JvmField val HINGE = BlockStateProperties.DOOR_HINGE
        @JvmField val POWERED = BlockStateProperties.POWERED
        @JvmField val HALF = BlockStateProperties.DOUBLE_BLOCK_HALF
    }
}
