/*
 * Holds the single stack a round table shows; RoundTableBlock reads, fills and clears it.
 */
package com.velvino.craft.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// The item on show on a table.
public class TableDisplayBlockEntity extends BlockEntity {
    private ItemStack displayItem = ItemStack.EMPTY;

    public TableDisplayBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TABLE_DISPLAY.get(), pos, state);
    }

    public ItemStack getDisplayItem() {
        // Returns the held stack itself, not a copy, so changing it changes what the table holds.
        return displayItem;
    }

    public boolean hasDisplayItem() {
        return !displayItem.isEmpty();
    }

    public void setDisplayItem(ItemStack stack) {
        displayItem = stack;
        // Marks the block entity as changed so its chunk gets saved.
        setChanged();
    }
}
