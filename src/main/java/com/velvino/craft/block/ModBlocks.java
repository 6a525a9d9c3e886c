/*
 * Declares most of the mod's blocks on one deferred register: a door, two building blocks, lamps,
 * wall lights, a display table and a shrine of several cells. Lamps and wall lights come from two
 * helpers that turn a few numbers into a single pixel box. Each entry's supplier runs only when
 * the register fires on the mod bus. ModItems gives every entry here a block item, and
 * VelvinoItemCatalog sorts them into tabs by block class.
 */
package com.velvino.craft.block;

import com.velvino.craft.VelvinoCraft;
import com.velvino.craft.block.decor.*;
import com.velvino.craft.block.utility.ToggleableDecorLightBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.neoforged.neoforge.registries.*;

public final class ModBlocks {
    /**
     * Entries keep their registration order, and ModItems and then the catalog tabs follow that
     * order.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, VelvinoCraft.MOD_ID);

    public static final DeferredHolder<Block, Block> BLUE_GLASS_DOOR = register("blue_glass_door", () -> new PaintedDoorBlock(BlockSetType.OAK, Block.Properties.of()));
    /**
     * A pillar block, so it has the AXIS that TemplateMaterials.orientTimber sets inside a wall
     * beam.
     */
    public static final DeferredHolder<Block, Block> TEAL_PAINTED_TIMBER = register("teal_painted_timber", () -> new RotatedPillarBlock(Block.Properties.of()));
    public static final DeferredHolder<Block, Block> PALE_CYAN_PLASTER = register("pale_cyan_plaster", () -> new Block(Block.Properties.of()));
    // Shapes are pixel boxes {minX, minY, minZ, maxX, maxY, maxZ} of a piece facing north.
    public static final DeferredHolder<Block, Block> FLOOR_LAMP = lamp("floor_lamp", 4, 30);
    public static final DeferredHolder<Block, Block> TABLE_LAMP = lamp("table_lamp", 4, 13);
    public static final DeferredHolder<Block, Block> TABLE_LANTERN = lamp("table_lantern", 5, 12);
    public static final DeferredHolder<Block, Block> LIGHT_1 = wallLight("light_1", 16);
    public static final DeferredHolder<Block, Block> LIGHT_2 = wallLight("light_2", 16);
    public static final DeferredHolder<Block, Block> LIGHT_3 = wallLight("light_3", 16);
    /**
     * Top 19 passes the cell's 16 pixels, so this light also takes the cell above; the other wall
     * lights each fill one cell.
     */
    public static final DeferredHolder<Block, Block> LIGHT_4 = wallLight("light_4", 19);
    public static final DeferredHolder<Block, Block> LIGHT_5 = wallLight("light_5", 15);
    public static final DeferredHolder<Block, Block> LIGHT_6 = wallLight("light_6", 13);
    public static final DeferredHolder<Block, Block> LIGHT_7 = wallLight("light_7", 16);
    public static final DeferredHolder<Block, Block> LIGHT_8 = wallLight("light_8", 16);
    public static final DeferredHolder<Block, Block> LIGHT_9 = wallLight("light_9", 15);
    public static final DeferredHolder<Block, Block> OAK_ROUND_TABLE = register("oak_round_table", () -> new RoundTableBlock(Block.Properties.of()));
    // A base reaching a cell forward, a back wall three cells high and a roof over the base: 15 cells.
    public static final DeferredHolder<Block, Block> SHRINE = register("shrine", () -> new MapDecorStaticBlock(Block.Properties.of(),
        new int[] {-16, 0, -16, 32, 8, 16}, new int[] {-16, 0, 0, 32, 40, 16}, new int[] {-16, 32, -16, 32, 48, 0}));

    private ModBlocks() {}

    private static DeferredHolder<Block, Block> register(String name, Supplier<Block> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * A centred box that stands on the floor: floor_lamp (4, 30) gives {4, 0, 4, 12, 30, 12}, 8
     * pixels square and 30 high, so the lamp rises into a second cell.
     */
    private static DeferredHolder<Block, Block> lamp(String name, int inset, int top) {
        return register(name, () -> new ToggleableDecorLightBlock(Block.Properties.of(), new int[] {inset, 0, inset, 16 - inset, top, 16 - inset}));
    }

    // On the wall behind it: south of a light facing north.
    private static DeferredHolder<Block, Block> wallLight(String name, int top) {
        // The box is 8 pixels wide and 4 deep, from 2 pixels up to top: with top 16, light_1 ends
        // at 15 >> 4 = 0 and stays in one cell.
        return register(name, () -> new ToggleableWallLightBlock(Block.Properties.of(), new int[] {4, 2, 12, 12, top, 16}));
    }
}
