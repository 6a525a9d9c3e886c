/*
 * Game tests for the shrine decor block, which occupies several cells: each test places the shrine
 * through its BlockItem with a mock survival player and checks the world afterwards. The first
 * test loops over the four horizontal facings on a cleared area. For each it checks the facing,
 * the plain model rendering, that every occupied cell resolves to one main position and shares one
 * collision shape, and that breaking one extension cell drops one item and clears every cell. The
 * second test puts stone in the cell above the main position and expects placement to be refused
 * with nothing consumed or overwritten.
 */
package com.velvino.craft.gametest;

import com.velvino.craft.block.ModBlocks;
import com.velvino.craft.block.decor.MapDecorStaticBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("stardewcraft_grandpa_shrine")
@PrefixGameTestTemplate(false)
public final class GrandpaShrineGameTests {

    @GameTest(templateNamespace = "stardewcraft_grandpa_shrine", template = "ring_utilities")
    public static void placementFacingCollisionAndExtensionDrop(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos main = helper.absolutePos(new BlockPos(10, 1, 10));
        MapDecorStaticBlock block = (MapDecorStaticBlock) ModBlocks.SHRINE.get();
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        // The player stands at main offset (4, 0, 4), outside the cleared 7x6x7 box, so its body
        // is not in any cell the shrine might claim.
        player.setPos(Vec3.atCenterOf(main.offset(4, 0, 4)));
        for (BlockPos pos : BlockPos.betweenClosed(main.offset(-3, -1, -3), main.offset(3, 4, 3))) {
            // Makes a stone floor one layer below main and air everywhere above it; flag 3 updates
            // neighbours and clients so the placement sees the new blocks.
            level.setBlock(pos, pos.getY() == main.getY() - 1 ? Blocks.STONE.defaultBlockState()
                    : Blocks.AIR.defaultBlockState(), 3);
        }

        for (Direction facing : Direction.Plane.HORIZONTAL) {
            // The yaw faces the opposite way, so a shrine that faces the player ends up facing
            // `facing`: for NORTH the player looks SOUTH and the shrine should report NORTH.
            player.setYRot(facing.getOpposite().toYRot());
            // The stack is refilled on each pass so every facing starts with two items.
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block, 2));
            // The click hits the top of the stone under main, which cannot be replaced, so the
            // placement position becomes the cell above it, main itself.
            BlockPlaceContext context = new BlockPlaceContext(new UseOnContext(player,
                    InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atBottomCenterOf(main), Direction.UP,
                    main.below(), false)));
            helper.assertTrue(((BlockItem) block.asItem()).place(context).consumesAction(),
                    "Shrine must place in every direction");
            BlockState state = level.getBlockState(main);
            helper.assertTrue(state.getValue(MapDecorStaticBlock.FACING) == facing,
                    "Shrine must face the player");
            helper.assertTrue(state.getRenderShape() == RenderShape.MODEL
                    && level.getBlockEntity(main) == null,
                    "Static shrine must use native geometry without an animated block entity");
            // This shape is in main's local coordinates and is the reference for every other cell.
            VoxelShape whole = state.getShape(level, main);
            int occupied = 0;
            BlockPos extension = null;
            // Scans the 5x5x3 box around main (75 cells) for cells holding the shrine.
            for (BlockPos pos : BlockPos.betweenClosed(main.offset(-2, 0, -2), main.offset(2, 2, 2))) {
                BlockState part = level.getBlockState(pos);
                if (!part.is(block)) {
                    continue;
                }
                occupied++;
                helper.assertTrue(main.equals(block.findMainPos(level, pos, part)),
                        "Every occupied cell must resolve to its shrine");
                // Shifts the cell's collision shape by its offset from main, for example (1, 2,
                // 0), so it can be compared in main's frame; NOT_SAME being empty means the two
                // shapes are identical.
                VoxelShape worldShape = part.getCollisionShape(level, pos).move(pos.getX() - main.getX(),
                        pos.getY() - main.getY(), pos.getZ() - main.getZ());
                helper.assertTrue(!Shapes.joinIsNotEmpty(whole, worldShape, BooleanOp.NOT_SAME),
                        "Collision must be consistent across all cells");
                // Keeps the last non-main cell visited, which is broken below.
                if (!pos.equals(main)) {
                    extension = pos.immutable();
                }
            }
            // Exactly 15 of the 75 scanned cells must be shrine cells.
            helper.assertTrue(occupied == 15 && extension != null,
                    "Only cells intersecting the three broad stone volumes are reserved");
            // Removes drops left by earlier passes so the count below covers only this break.
            for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class,
                    new AABB(main).inflate(4.0))) {
                drop.discard();
            }
            level.destroyBlock(extension, true);
            // Adds up the stack sizes of the shrine's own item near main, so a single entity
            // holding two items would still fail the check for exactly one.
            int drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(main).inflate(4.0))
                    .stream()
                    .filter(item -> item.getItem().is(block.asItem()))
                    .mapToInt(item -> item.getItem().getCount())
                    .sum();
            helper.assertTrue(drops == 1, "Breaking an extension must return exactly one shrine; got " + drops);
            // Every cell must be gone, which also leaves main clear for the next facing's
            // placement.
            for (BlockPos pos : BlockPos.betweenClosed(main.offset(-2, 0, -2), main.offset(2, 2, 2))) {
                helper.assertTrue(!level.getBlockState(pos).is(block),
                        "Breaking a shrine must remove all of its owned cells");
            }
        }
        helper.succeed();
    }

    @GameTest(templateNamespace = "stardewcraft_grandpa_shrine", template = "ring_utilities")
    public static void blockedUpperStoneDoesNotConsumeOrOverwrite(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos main = helper.absolutePos(new BlockPos(10, 1, 10));
        MapDecorStaticBlock block = (MapDecorStaticBlock) ModBlocks.SHRINE.get();
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setPos(Vec3.atCenterOf(main.offset(4, 0, 4)));
        player.setYRot(Direction.SOUTH.toYRot());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block, 2));
        // The stone below gives the clicked support face; the stone above fills one cell the
        // shrine would need.
        level.setBlock(main.below(), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(main.above(), Blocks.STONE.defaultBlockState(), 3);
        BlockPlaceContext context = new BlockPlaceContext(new UseOnContext(player,
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atBottomCenterOf(main), Direction.UP,
                main.below(), false)));
        // consumesAction is false for a refused placement, so the negation asserts the refusal.
        helper.assertTrue(!((BlockItem) block.asItem()).place(context).consumesAction(),
                "Blocked upper stone must reject placement");
        // The stack must still hold both items, and main must stay air, so no partial shrine is
        // left behind.
        helper.assertTrue(player.getMainHandItem().getCount() == 2 && level.getBlockState(main).isAir(),
                "Failed placement must not consume the shrine or leave a main cell");
        helper.assertTrue(level.getBlockState(main.above()).is(Blocks.STONE),
                "Existing block must remain intact");
        helper.succeed();
    }
}
