/*
 * Registers template blocks on a register of their own. ModItems walks only ModBlocks, so these
 * blocks get no item. TEMPLATE_BLOCKS finds the block for a shape.
 */
package com.velvino.craft.templates;

import com.velvino.craft.VelvinoCraft;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.*;

// One template block per shape, with no items.
public final class TemplateContent {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, VelvinoCraft.MOD_ID);
    /**
     * An immutable map whose one key is WALL_BEAM, the one shape.
     */
    public static final Map<TemplateShape, DeferredHolder<Block, MaterialTemplateBlock>> TEMPLATE_BLOCKS =
        Map.of(TemplateShape.WALL_BEAM, BLOCKS.register("wall_beam_template", () -> new MaterialTemplateBlock(Block.Properties.of())));

    private TemplateContent() {}
}
