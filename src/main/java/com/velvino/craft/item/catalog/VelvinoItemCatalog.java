/*
 * Sorts every registered item into one of three tabs, by the item's class and its block's class,
 * and registers one creative tab per catalog tab. itemsOn keeps one tab's items in register order.
 * The creative tabs and the furniture catalogue both read it at call time, after items exist.
 */
package com.velvino.craft.item.catalog;

import com.velvino.craft.VelvinoCraft;
import com.velvino.craft.block.decor.*;
import com.velvino.craft.item.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.*;

// Which of the mod's items the creative inventory shows, on which tab: one creative tab per catalog tab.
public final class VelvinoItemCatalog {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, VelvinoCraft.MOD_ID);

    static {
        for (VelvinoCatalogTab tab : VelvinoCatalogTab.values()) {
            // The ids are building, decor and tools, and each title is "Stardewcraft " plus the
            // enum name; a tab's contents are filled in when the tab is built.
            CREATIVE_TABS.register(tab.name().toLowerCase(), () -> CreativeModeTab.builder().title(Component.literal("Stardewcraft " + tab))
                .displayItems((parameters, output) -> itemsOn(tab).forEach(output::accept)).build());
        }
    }

    private VelvinoItemCatalog() {}

    public static List<Item> visibleItems() {
        return ModItems.ITEMS.getEntries().stream().<Item>map(DeferredHolder::get).toList();
    }

    // Decor pieces and tables are furniture, other blocks build, the rest are tools.
    public static VelvinoCatalogTab tabForItem(Item item) {
        if (!(item instanceof BlockItem blockItem)) return VelvinoCatalogTab.TOOLS;
        Block block = blockItem.getBlock();
        // Lamps and wall lights extend MapDecorStaticBlock, so they go to DECOR; the door, plaster
        // and timber go to BUILDING.
        return block instanceof MapDecorStaticBlock || block instanceof RoundTableBlock ? VelvinoCatalogTab.DECOR : VelvinoCatalogTab.BUILDING;
    }

    public static List<Item> itemsOn(VelvinoCatalogTab tab) {
        return visibleItems().stream().filter(item -> tabForItem(item) == tab).toList();
    }
}
