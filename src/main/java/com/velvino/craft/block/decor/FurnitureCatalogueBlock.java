/*
 * Turns the item catalog's decor tab into catalogue entries, in the item register's order. Each
 * entry holds the item's registry id as text and a price of 0. The block class adds nothing to a
 * plain Block.
 */
package com.velvino.craft.block.decor;

import com.velvino.craft.item.catalog.*;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

// The furniture catalogue: every piece on the decor tab, free.
public class FurnitureCatalogueBlock extends Block {
    public FurnitureCatalogueBlock(Properties properties) {
        super(properties);
    }

    public static List<CatalogueEntry> buildCatalogueItems() {
        return VelvinoItemCatalog.itemsOn(VelvinoCatalogTab.DECOR).stream().map(item -> new CatalogueEntry(BuiltInRegistries.ITEM.getKey(item).toString(), 0)).toList();
    }

    public record CatalogueEntry(String itemId, int price) {}
}
