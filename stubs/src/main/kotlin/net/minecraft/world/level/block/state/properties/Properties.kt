// Stand-in for Minecraft's block state properties.
package net.minecraft.world.level.block.state.properties

import net.minecraft.core.Direction

abstract class Property<T> protected constructor(val possibleValues: List<T>)

class IntegerProperty private constructor(min: Int, max: Int) : Property<Int>((min..max).toList()) {
    companion object {
        /**
         * No bounds check; Minecraft throws unless min is at least 0 and max exceeds min.
         */
        @JvmStatic fun create(name: String, min: Int, max: Int) = IntegerProperty(min, max)
    }
}

object BlockStateProperties {
    private fun <T> property(vararg values: T): Property<T> = object : Property<T>(values.toList()) {}

    @JvmField val HORIZONTAL_FACING = property(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)
    @JvmField val AXIS = property(*Direction.Axis.entries.toTypedArray())
    @JvmField val LIT = property(true, false)
    @JvmField val OPEN = property(true, false)
    @JvmField val POWERED = property(true, false)
    @JvmField val DOOR_HINGE = property(*DoorHingeSide.entries.toTypedArray())
    @JvmField val DOUBLE_BLOCK_HALF = property(*DoubleBlockHalf.entries.toTypedArray())
}

enum class DoorHingeSide { LEFT, RIGHT }

enum class DoubleBlockHalf { UPPER, LOWER }

// Names a door's sounds; nothing plays them here.
data class BlockSetType(val name: String) {
    companion object {
        @JvmField val OAK = BlockSetType("oak")
    }
}
