/*
 * Mod entry point: the constructor hands each deferred register to the mod event bus, so blocks,
 * template blocks, items, the block entity type and the creative tabs all register under the id
 * stardewcraft when the bus fires.
 */
package com.velvino.craft;

import com.velvino.craft.block.ModBlocks;
import com.velvino.craft.blockentity.ModBlockEntities;
import com.velvino.craft.item.ModItems;
import com.velvino.craft.item.catalog.VelvinoItemCatalog;
import com.velvino.craft.templates.TemplateContent;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(VelvinoCraft.MOD_ID)
public final class VelvinoCraft {
    public static final String MOD_ID = "stardewcraft";

    public VelvinoCraft(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        TemplateContent.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        VelvinoItemCatalog.CREATIVE_TABS.register(modEventBus);
    }
}
