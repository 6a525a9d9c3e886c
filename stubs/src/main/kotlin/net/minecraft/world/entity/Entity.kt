// Stand-in for Minecraft's entities.
package net.minecraft.world.entity

import java.util.UUID
import net.minecraft.core.Direction
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

abstract class Entity(private val level: Level) {
    protected var id: UUID = UUID.randomUUID()
    private var position = Vec3.ZERO
    var yRot = 0f
    var xRot = 0f
    val direction get() = Direction.fromYRot(yRot.toDouble())
    var isRemoved = false
        private set

    fun level() = level
    fun getUUID() = id
    fun position() = position
    /**
     * Stores only the point; Minecraft also moves the bounding box.
     */
    fun setPos(position: Vec3) { this.position = position }
    fun discard() { isRemoved = true }
}

abstract class LivingEntity(level: Level) : Entity(level)
