/*
 * Game tests for free-standing lamps, nine wall lights and the oak round table, all built in the
 * ring_utilities template. The three free-standing lamp tests funnel into checkLamp, passing
 * whether the lamp also fills the cell above and its expected collision top in pixels. The wall
 * light test repeats that pattern per light and adds a wall-support rule. Each loop places the
 * block through its item for every horizontal facing, then checks facing, collision height,
 * occupied cells and drops. It clicks to toggle and confirms every cell agrees on LIT and emits 15
 * or 0, while a separately placed neighbour lamp must stay lit. Other tests check catalogue
 * listings and the table's display item.
 */
package com.velvino.craft.gametest;

import com.velvino.craft.block.ModBlocks;
import com.velvino.craft.block.decor.FurnitureCatalogueBlock;
import com.velvino.craft.block.decor.ToggleableWallLightBlock;
import com.velvino.craft.block.utility.ToggleableDecorLightBlock;
import com.velvino.craft.blockentity.TableDisplayBlockEntity;
import com.velvino.craft.item.catalog.VelvinoCatalogTab;
import com.velvino.craft.item.catalog.VelvinoItemCatalog;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("stardewcraft_decor_lamps")
@PrefixGameTestTemplate(false)
public final class DecorLampGameTests {
    @GameTest(templateNamespace = "stardewcraft_decor_lamps", template = "ring_utilities")
    public static void floorLampBothPartsToggleTogetherInEveryFacing(GameTestHelper helper) {
        // The floor lamp occupies two cells, and its collision top is 30 pixels, which is past the
        // 16-pixel height of its own cell.
        checkLamp(helper, (ToggleableDecorLightBlock) ModBlocks.FLOOR_LAMP.get(), true, 30);
    }

    @GameTest(templateNamespace = "stardewcraft_decor_lamps", template = "ring_utilities")
    public static void tableLampKeepsItsSingleCellAndSwitchesInEveryFacing(GameTestHelper helper) {
        // The table lamp is a single cell with a 13-pixel collision top.
        checkLamp(helper, (ToggleableDecorLightBlock) ModBlocks.TABLE_LAMP.get(), false, 13);
    }

    @GameTest(templateNamespace = "stardewcraft_decor_lamps", template = "ring_utilities")
    public static void saloonLanternSwitchesInEveryFacing(GameTestHelper helper) {
        checkLamp(helper, (ToggleableDecorLightBlock) ModBlocks.TABLE_LANTERN.get(), false, 12);
    }

    @GameTest(templateNamespace = "stardewcraft_decor_lamps", template = "ring_utilities")
    public static void wallLightsPlaceSwitchAndDetachInEveryFacing(GameTestHelper helper) {
        var blocks = List.of(ModBlocks.LIGHT_1.get(), ModBlocks.LIGHT_2.get(), ModBlocks.LIGHT_3.get(),
            ModBlocks.LIGHT_4.get(), ModBlocks.LIGHT_5.get(), ModBlocks.LIGHT_6.get(),
            ModBlocks.LIGHT_7.get(), ModBlocks.LIGHT_8.get(), ModBlocks.LIGHT_9.get());
        // Expected collision heights in pixels, one per light above.
        int[] heights = {16, 16, 16, 19, 15, 13, 16, 16, 15};
        var level = helper.getLevel();
        BlockPos pos = helper.absolutePos(new BlockPos(6, 3, 6));
        var player = testPlayer(helper);
        for (int index = 0; index < blocks.size(); index++) {
            var block = (ToggleableWallLightBlock) blocks.get(index);
            String id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block).toString();
            // LIGHT_4 is the only light that also fills the cell above, which matches its 19-pixel
            // entry in heights.
            boolean tall = block == ModBlocks.LIGHT_4.get();
            for (Direction facing : Direction.Plane.HORIZONTAL) {
                // The support is the cell behind pos as seen from the facing, and the light hangs
                // on its face.
                BlockPos support = pos.relative(facing.getOpposite());
                // A neighbour light of the same kind sits three blocks up with its own stone
                // backing. It is set directly, so placeExtensions must add any upper part and must
                // report success.
                BlockPos neighbor = pos.above(3);
                level.setBlock(neighbor.relative(facing.getOpposite()), Blocks.STONE.defaultBlockState(), 3);
                level.setBlock(neighbor, block.defaultBlockState().setValue(com.velvino.craft.block.decor.MapDecorStaticBlock.FACING, facing), 3);
                helper.assertTrue(block.placeExtensions(level, neighbor, level.getBlockState(neighbor)), id + " neighbor footprint");
                // A floor under pos lets the next assertion prove that a floor alone is rejected;
                // getStateForPlacement must return null before any wall exists.
                level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
                var stack = new ItemStack(block);
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                // The player looks opposite the facing, toward the wall.
                player.setYRot(facing.getOpposite().toYRot());
                var floorHit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
                helper.assertTrue(block.getStateForPlacement(new BlockPlaceContext(player, InteractionHand.MAIN_HAND,
                    stack, floorHit)) == null, id + " must require wall support, not just a floor");
                level.setBlock(support, Blocks.STONE.defaultBlockState(), 3);
                // The hit is the centre of the support face that points at pos, so placing against
                // face `facing` targets support.relative(facing), which is pos.
                var hit = new BlockHitResult(Vec3.atCenterOf(support).relative(facing, 0.5),
                    facing, support, false);
                helper.assertTrue(((BlockItem) stack.getItem()).place(new BlockPlaceContext(player,
                    InteractionHand.MAIN_HAND, stack, hit)).consumesAction(), id + " wall placement failed: " + facing);
                var main = level.getBlockState(pos);
                helper.assertTrue(main.is(block)
                    && main.getValue(com.velvino.craft.block.decor.MapDecorStaticBlock.FACING) == facing,
                    id + " incorrect facing");
                var shape = main.getShape(level, pos);
                // Collision must be a single box whose top matches the expected pixel height; for
                // LIGHT_4, 19 pixels means a max Y of 1.1875 blocks.
                helper.assertTrue(shape.toAabbs().size() == 1
                    && Math.abs(shape.max(Direction.Axis.Y) * 16.0 - heights[index]) < 0.001,
                    id + " wrong solid collision bounds");
                helper.assertTrue(tall == level.getBlockState(pos.above()).is(block),
                    id + " wrong occupied height");
                // The main cell must drop exactly one item of the light, and a tall light's upper
                // cell must drop nothing, so breaking it cannot duplicate the item.
                var drops = Block.getDrops(main, level, pos, null);
                helper.assertTrue(drops.size() == 1 && drops.getFirst().is(block.asItem())
                    && drops.getFirst().getCount() == 1, id + " missing or duplicate furniture drop");
                if (tall) {
                    helper.assertTrue(Block.getDrops(level.getBlockState(pos.above()), level, pos.above(),
                        null).isEmpty(), id + " extension duplicates drops");
                }
                // Tall lights are clicked first on the upper cell, then on the base, twice each.
                // The expected LIT goes false then true, so the light starts lit and each click
                // flips every cell.
                for (BlockPos clicked : tall ? new BlockPos[] {pos.above(), pos} : new BlockPos[] {pos}) {
                    for (boolean lit : new boolean[] {false, true}) {
                        helper.assertTrue(level.getBlockState(clicked).useWithoutItem(level, player,
                            new BlockHitResult(Vec3.atCenterOf(clicked), facing, clicked, false)).consumesAction(),
                            id + " switch ignored");
                        for (BlockPos cell : tall ? new BlockPos[] {pos, pos.above()} : new BlockPos[] {pos}) {
                            BlockState state = level.getBlockState(cell);
                            helper.assertTrue(state.getValue(com.velvino.craft.block.decor.ToggleableWallLightBlock.LIT) == lit
                                && state.getLightEmission(level, cell) == (lit ? 15 : 0),
                                id + " switch left a cell emitting light");
                        }
                        // The bounds are compared with the shape captured before toggling, so
                        // switching must not change collision.
                        helper.assertTrue(level.getBlockState(pos).getShape(level, pos).bounds()
                            .equals(shape.bounds()),
                            id + " collision changed on toggle");
                        helper.assertTrue(level.getBlockState(neighbor).getValue(
                            com.velvino.craft.block.decor.ToggleableWallLightBlock.LIT),
                            id + " affected a neighboring lamp");
                    }
                }
                // Once the wall behind it is gone, the light must vanish from both of its cells.
                level.removeBlock(support, false);
                helper.assertTrue(!level.getBlockState(pos).is(block) && !level.getBlockState(pos.above()).is(block),
                    id + " unsupported lamp remained");
                // The neighbour, its backing and the floor are removed so that the next facing
                // starts from empty cells.
                level.removeBlock(neighbor, false);
                level.removeBlock(neighbor.relative(facing.getOpposite()), false);
                level.removeBlock(pos.below(), false);
            }
        }
        helper.succeed();
    }

    @GameTest(templateNamespace = "stardewcraft_decor_lamps", template = "ring_utilities")
    public static void approvedFurnitureIsAvailableInBothCatalogues(GameTestHelper helper) {
        // Catalogue entries are matched by item id string, and each of these items must cost 0.
        var catalogue = FurnitureCatalogueBlock.buildCatalogueItems();
        var visible = VelvinoItemCatalog.visibleItems();
        for (var block : List.of(ModBlocks.LIGHT_3.get(), ModBlocks.LIGHT_4.get(),
            ModBlocks.LIGHT_5.get(), ModBlocks.LIGHT_6.get(), ModBlocks.LIGHT_7.get(), ModBlocks.LIGHT_8.get(),
            ModBlocks.LIGHT_9.get(), ModBlocks.FLOOR_LAMP.get(), ModBlocks.TABLE_LAMP.get(),
            ModBlocks.TABLE_LANTERN.get(), ModBlocks.OAK_ROUND_TABLE.get())) {
            var item = block.asItem();
            String id = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item).toString();
            // The check against AIR catches a block with no item before the visibility and DECOR
            // tab checks.
            helper.assertTrue(item != Items.AIR && visible.contains(item)
                && VelvinoItemCatalog.tabForItem(item) == VelvinoCatalogTab.DECOR,
                id + " missing from creative furniture");
            helper.assertTrue(catalogue.stream().anyMatch(entry -> entry.itemId().equals(id) && entry.price() == 0),
                id + " missing from furniture catalogue");
        }
        helper.succeed();
    }

    @GameTest(templateNamespace = "stardewcraft_decor_lamps", template = "ring_utilities")
    public static void roundTableRetainsDisplayInteraction(GameTestHelper helper) {
        var level = helper.getLevel();
        BlockPos pos = helper.absolutePos(new BlockPos(6, 2, 6));
        var block = ModBlocks.OAK_ROUND_TABLE.get();
        var player = testPlayer(helper);
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
            var stack = new ItemStack(block);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            player.setYRot(facing.getOpposite().toYRot());
            var hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
            helper.assertTrue(((BlockItem) stack.getItem()).place(new BlockPlaceContext(player,
                InteractionHand.MAIN_HAND, stack, hit)).consumesAction(), "Round table placement failed");
            BlockState state = level.getBlockState(pos);
            var shape = state.getShape(level, pos);
            // The table's bounds must equal a full stone cube's, so its tabletop reaches 16
            // pixels.
            helper.assertTrue(shape.toAabbs().size() == 1
                && shape.bounds().equals(Blocks.STONE.defaultBlockState().getShape(level, pos).bounds()),
                "Round table must retain one full-block collision and a 16-unit tabletop");
            var apple = new ItemStack(Items.APPLE);
            player.setItemInHand(InteractionHand.MAIN_HAND, apple);
            // The result of using the apple is not asserted; success is read from the block entity
            // afterwards.
            state.useItemOn(apple, level, player, InteractionHand.MAIN_HAND, hit);
            helper.assertTrue(level.getBlockEntity(pos) instanceof TableDisplayBlockEntity, "Round table display entity missing");
            var display = (TableDisplayBlockEntity) level.getBlockEntity(pos);
            helper.assertTrue(display.getDisplayItem().is(Items.APPLE) && display.getDisplayItem().getCount() == 1,
                "Tabletop placement failed");
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            // The state captured before the apple was placed is reused, and an empty-hand click
            // must take the displayed item off.
            helper.assertTrue(state.useWithoutItem(level, player, hit).consumesAction() && !display.hasDisplayItem(),
                "Tabletop removal failed");
            // Removing the table leaves the cell free for the next facing, and the floor is set
            // again at the top of the loop.
            level.removeBlock(pos, false);
        }
        helper.succeed();
    }

    /**
     * Builds a server player with a random profile and instabuild set, so item placement runs with
     * creative building rights.
     */
    private static net.minecraft.server.level.ServerPlayer testPlayer(GameTestHelper helper) {
        var level = helper.getLevel();
        var player = new net.minecraft.server.level.ServerPlayer(level.getServer(), level,
            new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Furniture test"),
            net.minecraft.server.level.ClientInformation.createDefault());
        player.getAbilities().instabuild = true;
        return player;
    }

    /**
     * Places and toggles one free-standing lamp per horizontal facing at pos, next to a lit
     * neighbour three blocks east. `tall` says whether the lamp fills pos.above(), and `height` is
     * the expected collision top in pixels of the main cell.
     */
    private static void checkLamp(GameTestHelper helper, ToggleableDecorLightBlock block,
        boolean tall, int height) {
        var level = helper.getLevel();
        BlockPos pos = helper.absolutePos(new BlockPos(6, 2, 6));
        BlockPos neighbor = pos.east(3);
        var player = new net.minecraft.server.level.ServerPlayer(level.getServer(), level,
            new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Decor lamp test"),
            net.minecraft.server.level.ClientInformation.createDefault());
        player.getAbilities().instabuild = true;
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
            // The neighbour is set directly, so placeExtensions is called to give a tall lamp its
            // upper part.
            level.setBlock(neighbor, block.defaultBlockState(), 3);
            block.placeExtensions(level, neighbor, level.getBlockState(neighbor));
            var stack = new ItemStack(block);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            // The player looks opposite the facing, and the placed lamp must end up with FACING
            // equal to the loop's facing.
            player.setYRot(facing.getOpposite().toYRot());
            var hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
            var context = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack, hit);
            helper.assertTrue(((BlockItem) stack.getItem()).place(context).consumesAction(),
                "Lamp placement failed");
            BlockState main = level.getBlockState(pos);
            helper.assertTrue(main.is(block)
                && main.getValue(com.velvino.craft.block.decor.MapDecorStaticBlock.FACING) == facing,
                "Placement lost lamp identity or facing");
            helper.assertTrue(Math.abs(main.getShape(level, pos).max(Direction.Axis.Y) * 16.0 - height) < 0.001,
                "Collision still uses the replaced model's height");
            helper.assertTrue(tall == level.getBlockState(pos.above()).is(block), "Wrong occupied footprint");
            // A single-cell lamp is clicked at pos in two rounds of two, giving off, on, off, on.
            // A tall lamp is clicked on its upper cell first, then on its base.
            for (BlockPos clicked : tall ? new BlockPos[] {pos.above(), pos} : new BlockPos[] {pos, pos}) {
                for (boolean lit : new boolean[] {false, true}) {
                    BlockState state = level.getBlockState(clicked);
                    // The click face is always NORTH, so toggling must not depend on which side is
                    // clicked.
                    var click = new BlockHitResult(Vec3.atCenterOf(clicked), Direction.NORTH, clicked, false);
                    helper.assertTrue(state.useWithoutItem(level, player, click).consumesAction(),
                        "Lamp click was ignored");
                    for (BlockPos cell : tall ? new BlockPos[] {pos, pos.above()} : new BlockPos[] {pos}) {
                        BlockState actual = level.getBlockState(cell);
                        helper.assertTrue(actual.getValue(ToggleableDecorLightBlock.LIT) == lit,
                            "Main and extension disagree about the switch");
                        helper.assertTrue(actual.getLightEmission(level, cell) == (lit ? 15 : 0),
                            "An extinguished lamp cell still emits light");
                    }
                    // The neighbour was never clicked and must still report LIT true after every
                    // toggle here.
                    helper.assertTrue(level.getBlockState(neighbor).getValue(ToggleableDecorLightBlock.LIT),
                        "Toggling one lamp changed a neighboring lamp");
                }
            }
            // Removing only the base must also take away the upper part of a tall lamp.
            level.removeBlock(pos, false);
            helper.assertTrue(!level.getBlockState(pos.above()).is(block), "Removing the base left its head behind");
            level.removeBlock(neighbor, false);
        }
        // The test succeeds only after all four facings pass, so the three calling tests do not
        // call succeed themselves.
        helper.succeed();
    }
}
