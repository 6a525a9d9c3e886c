package com.velvino.craft.block.decor;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BlockSetType;

// A painted door of the town's buildings; it works as a vanilla door does.
public class PaintedDoorBlock extends DoorBlock {
    public PaintedDoorBlock(BlockSetType type, Properties properties) {
        super(type, properties);
    }
}
