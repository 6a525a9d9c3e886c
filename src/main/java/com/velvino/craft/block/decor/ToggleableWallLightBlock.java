package com.velvino.craft.block.decor;

import com.velvino.craft.block.utility.ToggleableDecorLightBlock;

import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// A lamp that hangs on a wall, facing away from it, and goes with it.
public class ToggleableWallLightBlock extends ToggleableDecorLightBlock {
    public ToggleableWallLightBlock(Properties properties, int[]... boxes) {
        super(properties, boxes);
    }

    // Only a click on a wall's side places it.
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        return face.getAxis() == Direction.Axis.Y ? null : placementState(context, face);
    }

    // Every cell hangs on the wall behind the main cell.
    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos wall = findMainPos(level, pos, state).relative(state.getValue(FACING).getOpposite());
        return level.getBlockState(wall).isFaceSturdy(level, wall, state.getValue(FACING));
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state.canSurvive(level, pos) ? state : Blocks.AIR.defaultBlockState();
    }
}
