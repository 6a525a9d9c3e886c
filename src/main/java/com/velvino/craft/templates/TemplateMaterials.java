package com.velvino.craft.templates;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public final class TemplateMaterials {
    private TemplateMaterials() {}

    // A full solid cube without a block entity.
    public static boolean isValidFill(BlockState state) {
        return !(state.getBlock() instanceof EntityBlock)
            && Block.isShapeFullBlock(state.getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO));
    }

    // Timber on a wall beam runs a quarter turn clockwise from the beam's facing; what has no
    // axis stays as it is.
    public static BlockState orientTimber(BlockState state, TemplateShape shape, BlockState templateState) {
        if (shape != TemplateShape.WALL_BEAM || !state.hasProperty(RotatedPillarBlock.AXIS)) return state;
        return state.setValue(RotatedPillarBlock.AXIS, templateState.getValue(MaterialTemplateBlock.FACING).getClockWise().getAxis());
    }
}
