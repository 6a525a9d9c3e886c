/*
 * Adds LIT to the multi-cell decor block: a lit cell gives light level 15 and an unlit one 0, read
 * for each cell on its own. New pieces start lit, and a click on any cell flips every cell that
 * pieceCells still finds for that piece.
 */
package com.velvino.craft.block.utility;

import com.velvino.craft.block.decor.MapDecorStaticBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;

// A lamp that starts lit; a click on any of its cells switches all of them.
public class ToggleableDecorLightBlock extends MapDecorStaticBlock {
    public static final Property<Boolean> LIT = BlockStateProperties.LIT;

    public ToggleableDecorLightBlock(Properties properties, int[]... boxes) {
        super(properties.lightLevel(state -> state.getValue(LIT) ? 15 : 0), boxes);
        // Placement and extension cells copy this state, so every cell of a new lamp is lit.
        registerDefaultState(defaultBlockState().setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The superclass adds FACING and PART, which placement and shapes read.
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Every cell takes the opposite of the clicked cell's value, so cells that disagree end up
        // alike; flag 3 updates neighbours and clients.
        pieceCells(level, pos, state).forEach(cell -> level.setBlock(cell, level.getBlockState(cell).setValue(LIT, !state.getValue(LIT)), 3));
        return InteractionResult.SUCCESS;
    }
}
