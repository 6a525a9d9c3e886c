package com.velvino.craft.block.decor;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.*;

// A static decor piece over every cell its shape overlaps. The shape is pixel boxes of the piece
// facing north, in its main cell's frame, turned for the other facings.
public class MapDecorStaticBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    // A cell's offset from the main cell, as (dy * 5 + dz + 2) * 5 + dx + 2.
    public static final IntegerProperty PART = IntegerProperty.create("part", 0, 74);
    private static final int MAIN_PART = 12;
    private final int[][] boxes;

    public MapDecorStaticBlock(Properties properties, int[]... boxes) {
        super(properties);
        this.boxes = boxes;
        registerDefaultState(defaultBlockState().setValue(PART, MAIN_PART));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, PART);
    }

    private List<int[]> turnedBoxes(Direction facing) {
        List<int[]> turned = new ArrayList<>();
        for (int[] b : boxes) {
            // A quarter turn clockwise per step from north.
            for (Direction d = Direction.NORTH; d != facing; d = d.getClockWise()) b = new int[] {16 - b[5], b[1], b[0], 16 - b[2], b[4], b[3]};
            turned.add(b);
        }
        return turned;
    }

    private Set<BlockPos> cellOffsets(Direction facing) {
        Set<BlockPos> cells = new LinkedHashSet<>();
        for (int[] b : turnedBoxes(facing)) {
            BlockPos.betweenClosed(new BlockPos(b[0] >> 4, b[1] >> 4, b[2] >> 4), new BlockPos(b[3] - 1 >> 4, b[4] - 1 >> 4, b[5] - 1 >> 4))
                .forEach(cell -> cells.add(cell.immutable()));
        }
        return cells;
    }

    private static BlockPos offset(BlockState state) {
        int part = state.getValue(PART);
        return new BlockPos(part % 5 - 2, part / 25, part / 5 % 5 - 2);
    }

    public BlockPos findMainPos(BlockGetter level, BlockPos pos, BlockState state) {
        return pos.subtract(offset(state));
    }

    // The cells still holding the same piece as the given one.
    protected List<BlockPos> pieceCells(Level level, BlockPos pos, BlockState state) {
        BlockPos main = findMainPos(level, pos, state);
        return cellOffsets(state.getValue(FACING)).stream().map(main::offset)
            .filter(cell -> level.getBlockState(cell).is(this) && findMainPos(level, cell, level.getBlockState(cell)).equals(main)).toList();
    }

    // Each cell has the whole shape, seen from where it stands.
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.empty();
        for (int[] b : turnedBoxes(state.getValue(FACING))) shape = Shapes.or(shape, box(b[0], b[1], b[2], b[3], b[4], b[5]));
        BlockPos offset = offset(state);
        return shape.move(-offset.getX(), -offset.getY(), -offset.getZ());
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return placementState(context, context.getHorizontalDirection().getOpposite());
    }

    // Null, so nothing is placed or used up, when a cell the piece needs is taken.
    protected BlockState placementState(BlockPlaceContext context, Direction facing) {
        boolean free = cellOffsets(facing).stream().allMatch(o -> context.getLevel().getBlockState(context.getClickedPos().offset(o)).canBeReplaced());
        return free ? defaultBlockState().setValue(FACING, facing) : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        placeExtensions(level, pos, state);
    }

    // Sets every cell but the main one, or none when one of them is taken.
    public boolean placeExtensions(Level level, BlockPos mainPos, BlockState mainState) {
        var extensions = cellOffsets(mainState.getValue(FACING)).stream().filter(o -> !o.equals(BlockPos.ZERO)).toList();
        if (!extensions.stream().allMatch(o -> level.getBlockState(mainPos.offset(o)).canBeReplaced())) return false;
        extensions.forEach(o -> level.setBlock(mainPos.offset(o), mainState.setValue(PART, (o.getY() * 5 + o.getZ() + 2) * 5 + o.getX() + 2), 3));
        return true;
    }

    // A cell that goes takes the piece with it; only the main cell drops, so a piece gives one item.
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!newState.is(this)) pieceCells(level, pos, state).forEach(cell -> level.destroyBlock(cell, true));
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return state.getValue(PART) == MAIN_PART ? super.getDrops(state, params) : List.of();
    }
}
