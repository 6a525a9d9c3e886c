// Stand-in for Minecraft's contexts of an item used on a block.
package net.minecraft.world.item.context

import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.phys.BlockHitResult

open class UseOnContext protected constructor(val player: Player, val hand: InteractionHand, val itemInHand: ItemStack, internal val hitResult: BlockHitResult) {
    constructor(player: Player, hand: InteractionHand, hitResult: BlockHitResult) : this(player, hand, player.getItemInHand(hand), hitResult)

    val level get() = player.level()
    open val clickedPos get() = hitResult.blockPos
    val clickedFace get() = hitResult.direction
    val horizontalDirection get() = player.direction
}

// The clicked cell when it can be replaced, else the cell beside the clicked face.
class BlockPlaceContext(player: Player, hand: InteractionHand, itemInHand: ItemStack, hitResult: BlockHitResult) : UseOnContext(player, hand, itemInHand, hitResult) {
    constructor(context: UseOnContext) : this(context.player, context.hand, context.itemInHand, context.hitResult)

    /**
     * Only air counts as replaceable here, so a click on short grass or a snow layer places beside
     * it, unlike Minecraft.
     */
    private val replaceClicked = level.getBlockState(hitResult.blockPos).canBeReplaced()
    override val clickedPos: BlockPos get() = if (replaceClicked) hitResult.blockPos else hitResult.blockPos.relative(clickedFace)

    fun canPlace() = level.getBlockState(clickedPos).canBeReplaced()
}
