// Stand-in for Minecraft's block states: one shared state per block and property values.
package net.minecraft.world.level.block.state

import net.minecraft.core.*
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.properties.Property
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext

class BlockState internal constructor(val block: Block, private val values: Map<Property<*>, Any?>, private val states: MutableMap<Map<Property<*>, Any?>, BlockState>) {
    init {
        states[values] = this
    }

    fun `is`(other: Block) = block == other
    fun isAir() = block == Blocks.AIR
    /**
     * Only air; Minecraft also replaces blocks such as water, short grass or a snow layer.
     */
    fun canBeReplaced() = isAir()
    fun hasProperty(property: Property<*>) = property in values
    @Suppress("UNCHECKED_CAST") fun <T> getValue(property: Property<T>) = values[property] as T
    fun <T, V : T> setValue(property: Property<T>, value: V) = (values + (property to value)).let { states[it] ?: BlockState(block, it, states) }
    fun getShape(level: BlockGetter, pos: BlockPos) = block.getShape(this, level, pos, CollisionContext.empty())
    fun getCollisionShape(level: BlockGetter, pos: BlockPos) = getShape(level, pos)
    /**
     * Ignores the face and wants a full cube; Minecraft checks that face's support shape.
     */
    fun isFaceSturdy(level: BlockGetter, pos: BlockPos, face: Direction) = Block.isShapeFullBlock(getCollisionShape(level, pos))
    fun canSurvive(level: LevelReader, pos: BlockPos) = block.canSurvive(this, level, pos)
    /**
     * MODEL even for air, which is invisible in Minecraft.
     */
    fun getRenderShape() = RenderShape.MODEL
    fun getLightEmission(level: BlockGetter, pos: BlockPos) = block.properties.lightEmission.applyAsInt(this)
    fun useWithoutItem(level: Level, player: Player, hit: BlockHitResult) = block.useWithoutItem(this, level, hit.blockPos, player, hit)
    fun useItemOn(stack: ItemStack, level: Level, player: Player, hand: InteractionHand, hit: BlockHitResult) = block.useItemOn(stack, this, level, hit.blockPos, player, hand, hit)
}

class StateDefinition<O, S> private constructor(private val any: S) {
    fun any() = any

    class Builder<O, S>(private val owner: O) {
        private val firstValues = LinkedHashMap<Property<*>, Any?>()

        fun add(vararg properties: Property<*>) = apply { properties.forEach { firstValues[it] = it.possibleValues.first() } }
        @Suppress("UNCHECKED_CAST") fun create() = StateDefinition<O, S>(BlockState(owner as Block, firstValues, HashMap()) as S)
    }
}
