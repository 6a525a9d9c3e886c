// Stand-in for Minecraft's voxel shapes: lists of boxes.
package net.minecraft.world.phys.shapes

import net.minecraft.core.Direction
import net.minecraft.world.phys.AABB

class VoxelShape internal constructor(private val boxes: List<AABB>) {
    fun toAabbs() = boxes
    fun bounds() = boxes.reduce(AABB::minmax)
    fun max(axis: Direction.Axis) = bounds().max(axis)
    fun move(x: Double, y: Double, z: Double) = VoxelShape(boxes.map { it.move(x, y, z) })
    internal fun contains(x: Double, y: Double, z: Double) = boxes.any { it.contains(x, y, z) }
}

object Shapes {
    @JvmStatic fun empty() = VoxelShape(listOf())
    @JvmStatic fun block() = box(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)
    @JvmStatic fun box(minX: Double, minY: Double, minZ: Double, maxX: Double, maxY: Double, maxZ: Double) = VoxelShape(listOf(AABB(minX, minY, minZ, maxX, maxY, maxZ)))
    @JvmStatic fun or(first: VoxelShape, second: VoxelShape) = VoxelShape(first.toAabbs() + second.toAabbs())

    // Space is cut at every box face of either shape; each piece lies wholly inside or outside each
    // shape, so its centre decides.
    @JvmStatic fun joinIsNotEmpty(first: VoxelShape, second: VoxelShape, op: BooleanOp): Boolean {
        val cuts = Direction.Axis.entries.map { axis -> (first.toAabbs() + second.toAabbs()).flatMap { listOf(it.min(axis), it.max(axis)) }.distinct().sorted() }
        val middles = cuts.map { it.zipWithNext { a, b -> (a + b) / 2 } }
        return middles[0].any { x -> middles[1].any { y -> middles[2].any { z -> op.apply(first.contains(x, y, z), second.contains(x, y, z)) } } }
    }
}

fun interface BooleanOp {
    fun apply(first: Boolean, second: Boolean): Boolean

    companion object {
        @JvmField val NOT_SAME = BooleanOp { first, second -> first != second }
    }
}

// No shape here depends on an entity.
interface CollisionContext {
    companion object {
        @JvmStatic fun empty(): CollisionContext = object : CollisionContext {}
    }
}
