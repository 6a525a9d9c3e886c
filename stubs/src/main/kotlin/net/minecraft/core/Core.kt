// Stand-in for Minecraft's positions, directions and registries.
package net.minecraft.core

import net.minecraft.resources.ResourceLocation

data class BlockPos(val x: Int, val y: Int, val z: Int) {
    fun offset(dx: Int, dy: Int, dz: Int) = BlockPos(x + dx, y + dy, z + dz)
    fun offset(other: BlockPos) = offset(other.x, other.y, other.z)
    fun subtract(other: BlockPos) = offset(-other.x, -other.y, -other.z)
    @JvmOverloads fun relative(direction: Direction, n: Int = 1) = offset(direction.stepX * n, direction.stepY * n, direction.stepZ * n)
    @JvmOverloads fun above(n: Int = 1) = relative(Direction.UP, n)
    fun below() = relative(Direction.DOWN)
    @JvmOverloads fun east(n: Int = 1) = relative(Direction.EAST, n)
    fun immutable() = this

    companion object {
        @JvmField val ZERO = BlockPos(0, 0, 0)

        /**
         * Yields a new BlockPos per cell; Minecraft's betweenClosed reuses one mutable position,
         * which is why callers such as cellOffsets call immutable.
         */
        @JvmStatic fun betweenClosed(a: BlockPos, b: BlockPos): Iterable<BlockPos> =
            (minOf(a.z, b.z)..maxOf(a.z, b.z)).flatMap { z -> (minOf(a.y, b.y)..maxOf(a.y, b.y)).flatMap { y -> (minOf(a.x, b.x)..maxOf(a.x, b.x)).map { x -> BlockPos(x, y, z) } } }
    }
}

enum class Direction(val stepX: Int, val stepY: Int, val stepZ: Int) {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    val opposite get() = entries[ordinal xor 1]
    val axis get() = if (stepX != 0) Axis.X else if (stepY != 0) Axis.Y else Axis.Z
    val clockWise get() = BY_YAW[(BY_YAW.indexOf(this) + 1) % 4]
    fun toYRot() = BY_YAW.indexOf(this) * 90f

    enum class Axis { X, Y, Z }

    enum class Plane : Iterable<Direction> {
        HORIZONTAL;

        override fun iterator() = listOf(NORTH, EAST, SOUTH, WEST).iterator()
    }

    companion object {
        // Yaw 0 looks south and grows clockwise seen from above.
        private val BY_YAW = listOf(SOUTH, WEST, NORTH, EAST)

        @JvmStatic fun fromYRot(yRot: Double) = BY_YAW[Math.floorMod(Math.round(yRot / 90), 4)]
    }
}

// Names what is put into it and lists it in order.
class Registry<T> : Iterable<T> {
    private val keys = LinkedHashMap<T, ResourceLocation>()

    fun getKey(value: T) = keys[value]
    override fun iterator() = keys.keys.iterator()

    companion object {
        @JvmStatic fun <V, T : V> register(registry: Registry<V>, id: ResourceLocation, value: T): T = value.also { registry.keys[it] = id }
    }
}
