/*
 * Game tests that drive the blue glass door and the teal timber and pale cyan plaster through the
 * same item and block calls a player's clicks reach. The door test runs every horizontal facing
 * against both hinge sides. For each pair it clears a 5x4x5 volume, lays a fresh stone floor,
 * places the door, and checks both halves, facing, opening through setOpen and through a redstone
 * block, a single drop, and cleanup. The material test checks that both materials count as
 * template fills, that timber's axis follows the clicked face, and that orientTimber turns beam
 * grain with the template's facing but leaves plaster unchanged.
 */
package com.velvino.craft.gametest;

import com.velvino.craft.block.ModBlocks;
import com.velvino.craft.block.decor.PaintedDoorBlock;
import com.velvino.craft.templates.MaterialTemplateBlock;
import com.velvino.craft.templates.TemplateContent;
import com.velvino.craft.templates.TemplateMaterials;
import com.velvino.craft.templates.TemplateShape;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * The methods name the house_details template with its namespace in full, and
 * PrefixGameTestTemplate(false) keeps the class name from being prepended to that template name.
 */
@GameTestHolder("stardewcraft_clinic_building")
@PrefixGameTestTemplate(false)
public final class ClinicBuildingGameTests {
    @GameTest(templateNamespace = "stardewcraft_clinic_building", template = "house_details")
    public static void blueDoorPlacementOpeningAndDrops(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        // The lower door half lands at this position and the upper half at pos.above(), so every
        // check below reads these two cells.
        BlockPos pos = h.absolutePos(new BlockPos(7, 2, 7));
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        var door = (PaintedDoorBlock) ModBlocks.BLUE_GLASS_DOOR.get();
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            for (DoorHingeSide hinge : DoorHingeSide.values()) {
                // Each matrix cell gets an independently clear void and its own solid floor.
                // Otherwise a failed earlier cell would make the next use click a foreign door.
                for (BlockPos p : BlockPos.betweenClosed(pos.offset(-2, 0, -2), pos.offset(2, 3, 2))) {
                    // Flag 3 sends both neighbour updates and client updates, so any door left
                    // over from the previous cell is cleared as a real removal.
                    level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
                }
                // The stone is both the floor the lower half stands on and the block whose top
                // face is clicked below.
                level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
                player.setYRot(facing.toYRot());
                player.setXRot(0.0F);
                // The player stands two blocks behind pos and looks along the facing, so the
                // placed door is expected to face that same direction.
                player.setPos(Vec3.atCenterOf(pos.relative(facing.getOpposite(), 2)));
                ItemStack stack = new ItemStack(door);
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                // Use the top face of the support, exactly as a player would click the floor.
                stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atBottomCenterOf(pos), Direction.UP, pos.below(), false)));
                h.assertTrue(level.getBlockState(pos).is(door) && level.getBlockState(pos.above()).is(door), "Both door halves must place");
                // Placement takes its facing from the player's look, so a mismatch here means the
                // yaw-to-facing rule is inverted.
                h.assertTrue(level.getBlockState(pos).getValue(DoorBlock.FACING) == facing, "Door faces backwards");
                // Apply the hinge under test to both halves.
                for (int y = 0; y < 2; y++) {
                    // Only client updates are sent, so no neighbour update fires between writing
                    // the first half and writing the second.
                    level.setBlock(pos.above(y), level.getBlockState(pos.above(y)).setValue(DoorBlock.HINGE, hinge), Block.UPDATE_CLIENTS);
                }
                // The lower half's state is passed in, yet the upper half is checked, so opening
                // must carry across to the other half.
                door.setOpen(player, level, level.getBlockState(pos), pos, true);
                h.assertTrue(level.getBlockState(pos.above()).getValue(DoorBlock.OPEN), "Upper half did not open");
                // Closing again makes the redstone check start from a shut door; without this, the
                // assertion below would pass on the setOpen result alone.
                door.setOpen(player, level, level.getBlockState(pos), pos, false);
                // A redstone block east of the lower half powers it directly.
                level.setBlock(pos.east(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
                h.assertTrue(level.getBlockState(pos).getValue(DoorBlock.OPEN)
                    && level.getBlockState(pos.above()).getValue(DoorBlock.OPEN), "Redstone did not open both halves");
                // Exactly one half owns the drop.
                int drops = 0;
                for (int y = 0; y < 2; y++) {
                    // No entity or tool is given. Summing door items over both halves must give 1,
                    // so one half drops the item and the other drops nothing.
                    drops += Block.getDrops(level.getBlockState(pos.above(y)), level, pos.above(y), null).stream()
                        .filter(s -> s.is(door.asItem())).mapToInt(ItemStack::getCount).sum();
                }
                h.assertTrue(drops == 1, "A complete door must drop exactly one item");
                // Removing the upper half must leave no orphaned lower half for cleanup.
                level.destroyBlock(pos.above(), false);
                h.assertTrue(level.getBlockState(pos).isAir(), "Orphan lower door half");
            }
        }
        h.succeed();
    }

    @GameTest(templateNamespace = "stardewcraft_clinic_building", template = "house_details")
    public static void materialsWorkWithTemplatesAndTimberFollowsBeams(GameTestHelper h) {
        // The cast gives access to AXIS and to getStateForPlacement.
        var timber = (net.minecraft.world.level.block.RotatedPillarBlock) ModBlocks.TEAL_PAINTED_TIMBER.get();
        BlockState plaster = ModBlocks.PALE_CYAN_PLASTER.get().defaultBlockState();
        h.assertTrue(TemplateMaterials.isValidFill(plaster), "Plaster is not a full template fill");
        h.assertTrue(TemplateMaterials.isValidFill(timber.defaultBlockState()), "Timber is not a full template fill");
        FakePlayer player = FakePlayerFactory.getMinecraft(h.getLevel());
        BlockPos pos = h.absolutePos(new BlockPos(7, 2, 7));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(timber));
        // Ordinary placement selects the grain from the clicked face.
        for (Direction direction : Direction.values()) {
            var context = new BlockPlaceContext(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), direction, pos, false)));
            h.assertTrue(timber.getStateForPlacement(context).getValue(net.minecraft.world.level.block.RotatedPillarBlock.AXIS) == direction.getAxis(),
                "Timber placement lost its grain axis");
        }
        // Includes orthogonal beams to prove the relationship rotates, not memorises an axis.
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            // A wall beam template state is built for each horizontal facing, and orientTimber
            // reads its FACING.
            var template = TemplateContent.TEMPLATE_BLOCKS.get(TemplateShape.WALL_BEAM).get().defaultBlockState().setValue(MaterialTemplateBlock.FACING, facing);
            BlockState oriented = TemplateMaterials.orientTimber(timber.defaultBlockState(), TemplateShape.WALL_BEAM, template);
            // The grain must run along the clockwise turn of the facing. NORTH turns to EAST,
            // giving axis X, and EAST turns to SOUTH, giving axis Z, so the beam runs across the
            // facing rather than along it.
            h.assertTrue(oriented.getValue(net.minecraft.world.level.block.RotatedPillarBlock.AXIS) == facing.getClockWise().getAxis(), "Beam grain does not follow the beam");
            // Non-timber fills must come back equal to the input, whatever the template's facing.
            h.assertTrue(TemplateMaterials.orientTimber(plaster, TemplateShape.WALL_BEAM, template).equals(plaster), "Timber orientation must not change plaster");
        }
        h.succeed();
    }
}
