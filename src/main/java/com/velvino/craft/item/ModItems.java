/*
 * Registers the wizard tower compass, plus a BlockItem for each block of ModBlocks named after the
 * block's path.
 */
package com.velvino.craft.item;

import com.velvino.craft.VelvinoCraft;
import com.velvino.craft.block.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.*;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, VelvinoCraft.MOD_ID);
    public static final DeferredHolder<Item, Item> WIZARD_TOWER_COMPASS = ITEMS.register("wizard_tower_compass", () -> new Item(new Item.Properties()));

    // Each block of ModBlocks has its item, under the block's name.
    static {
        // Runs when this class first loads; the block is fetched inside the supplier, once blocks
        // exist.
        ModBlocks.BLOCKS.getEntries().forEach(block -> ITEMS.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties())));
    }

    private ModItems() {}
}
