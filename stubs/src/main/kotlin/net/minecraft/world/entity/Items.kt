// Stand-in for Minecraft's items lying in the world.
package net.minecraft.world.entity.item

import net.minecraft.world.entity.Entity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ItemEntity(level: Level, x: Double, y: Double, z: Double, val item: ItemStack) : Entity(level) {
    init {
        setPos(Vec3(x, y, z))
    }
}
