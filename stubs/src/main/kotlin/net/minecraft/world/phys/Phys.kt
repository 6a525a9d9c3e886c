// Stand-in for Minecraft's vectors, boxes and hits.
package net.minecraft.world.phys

import net.minecraft.core.*

data class Vec3(val x: Double, val y: Double, val z: Double) {
    fun relative(direction: Direction, length: Double) = Vec3(x + direction.stepX * length, y + direction.stepY * length, z + direction.stepZ * length)

    companion object {
        @JvmField val ZERO = Vec3(0.0, 0.0, 0.0)

        @JvmStatic fun atBottomCenterOf(pos: BlockPos) = Vec3(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)
        @JvmStatic fun atCenterOf(pos: BlockPos) = atBottomCenterOf(pos).relative(Direction.UP, 0.5)
    }
}

/**
 * Corners are kept as given; Minecraft's AABB sorts each pair so min is never above max.
 */
data class AABB(val minX: Double, val minY: Double, val minZ: Double, val maxX: Double, val maxY: Double, val maxZ: Double) {
    constructor(pos: BlockPos) : this(pos.x.toDouble(), pos.y.toDouble(), pos.z.toDouble(), pos.x + 1.0, pos.y + 1.0, pos.z + 1.0)
    constructor(from: Vec3, to: Vec3) : this(from.x, from.y, from.z, to.x, to.y, to.z)

    fun inflate(d: Double) = AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d)
    fun move(x: Double, y: Double, z: Double) = AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z)
    fun minmax(o: AABB) = AABB(minOf(minX, o.minX), minOf(minY, o.minY), minOf(minZ, o.minZ), maxOf(maxX, o.maxX), maxOf(maxY, o.maxY), maxOf(maxZ, o.maxZ))
    fun min(axis: Direction.Axis) = when (axis) { Direction.Axis.X -> minX; Direction.Axis.Y -> minY; Direction.Axis.Z -> minZ }
    fun max(axis: Direction.Axis) = when (axis) { Direction.Axis.X -> maxX; Direction.Axis.Y -> maxY; Direction.Axis.Z -> maxZ }
    fun contains(point: Vec3) = contains(point.x, point.y, point.z)
    fun contains(x: Double, y: Double, z: Double) = x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ
}

class BlockHitResult(location: Vec3, val direction: Direction, val blockPos: BlockPos, inside: Boolean)
