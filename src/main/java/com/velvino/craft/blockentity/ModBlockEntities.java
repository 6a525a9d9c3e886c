/*
 * Registers the one block entity type, table_display, which makes TableDisplayBlockEntity and is
 * valid only on the oak round table.
 */
package com.velvino.craft.blockentity;

import com.velvino.craft.VelvinoCraft;
import com.velvino.craft.block.ModBlocks;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.*;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, VelvinoCraft.MOD_ID);
    /**
     * The supplier reads OAK_ROUND_TABLE, so blocks must be registered first; the null is the
     * data-fixer type, which nothing here reads.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TableDisplayBlockEntity>> TABLE_DISPLAY =
        BLOCK_ENTITY_TYPES.register("table_display",
            () -> new BlockEntityType<>(TableDisplayBlockEntity::new, Set.of(ModBlocks.OAK_ROUND_TABLE.get()), null));

    private ModBlockEntities() {}
}
