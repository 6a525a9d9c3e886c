/*
 * Keeps a table's shown item in the TableDisplayBlockEntity that newBlockEntity creates. useItemOn
 * puts one item of the held stack on an empty table, and useWithoutItem gives it back.
 */
package com.velvino.craft.block.decor;

import com.velvino.craft.blockentity.TableDisplayBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// A full-cube table that shows one item: an item used on it goes on show, an empty hand takes it back.
public class RoundTableBlock extends Block implements EntityBlock {
    public RoundTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TableDisplayBlockEntity(pos, state);
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // A full table or an empty hand passes the click on; for a main-hand click when not
        // sneaking, Minecraft then calls useWithoutItem, so a full table gives its item back even
        // to a player holding something.
        if (stack.isEmpty() || !(level.getBlockEntity(pos) instanceof TableDisplayBlockEntity table) || table.hasDisplayItem()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // A separate one-item copy: a held stack of 5 leaves 4 in hand and 1 on show.
        table.setDisplayItem(stack.copyWithCount(1));
        if (!player.getAbilities().instabuild) stack.shrink(1);
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof TableDisplayBlockEntity table) || !table.hasDisplayItem()) return InteractionResult.PASS;
        // Whatever the inventory cannot take is dropped at the player instead.
        if (!player.getInventory().add(table.getDisplayItem())) player.drop(table.getDisplayItem(), false);
        table.setDisplayItem(ItemStack.EMPTY);
        return InteractionResult.SUCCESS;
    }
}
