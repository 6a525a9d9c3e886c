// Stand-in for Minecraft's items, stacks and creative tabs.
package net.minecraft.world.item

import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.context.*
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block

open class Item(properties: Properties) : ItemLike {
    override fun asItem() = this
    open fun useOn(context: UseOnContext) = InteractionResult.PASS

    class Properties

    companion object {
        internal val BY_BLOCK = HashMap<Block, Item>()
    }
}

object Items {
    @JvmField val AIR = Item(Item.Properties())
    @JvmField val APPLE = Item(Item.Properties())
}

// Places its block as a player's click would.
open class BlockItem(val block: Block, properties: Properties) : Item(properties) {
    init {
        BY_BLOCK[block] = this
    }

    override fun useOn(context: UseOnContext) = place(BlockPlaceContext(context))

    fun place(context: BlockPlaceContext): InteractionResult {
        val state = if (context.canPlace()) block.getStateForPlacement(context) else null
        // Entities in the way never stop placement here, unlike Minecraft; no sound plays and no
        // item data reaches the block.
        if (state == null || !state.canSurvive(context.level, context.clickedPos) || !context.level.setBlock(context.clickedPos, state, 11)) return InteractionResult.FAIL
        block.setPlacedBy(context.level, context.clickedPos, state, context.player, context.itemInHand)
        if (!context.player.abilities.instabuild) context.itemInHand.shrink(1)
        return InteractionResult.SUCCESS
    }
}

class ItemStack @JvmOverloads constructor(item: ItemLike, private var amount: Int = 1) {
    private val raw = item.asItem()
    val item get() = if (isEmpty()) Items.AIR else raw
    val count get() = if (isEmpty()) 0 else amount

    fun isEmpty() = raw == Items.AIR || amount <= 0
    fun `is`(other: Item) = item == other
    fun shrink(n: Int) { amount -= n }
    fun copyWithCount(n: Int) = ItemStack(raw, n)
    fun useOn(context: UseOnContext) = raw.useOn(context)

    companion object {
        @JvmField val EMPTY = ItemStack(Items.AIR, 0)
    }
}

// A tab's title is only drawn, and nothing is drawn here.
class CreativeModeTab private constructor(private val generator: DisplayItemsGenerator) {
    // What the creative screen shows: the generator's items, collected anew each time.
    fun getDisplayItems() = ArrayList<ItemStack>().also { items -> generator.accept(ItemDisplayParameters()) { items.add(ItemStack(it)) } }

    class ItemDisplayParameters internal constructor()

    fun interface Output {
        /**
         * Duplicates are kept here, while Minecraft's tab throws when the same stack is added
         * twice.
         */
        fun accept(item: ItemLike)
    }

    fun interface DisplayItemsGenerator {
        fun accept(parameters: ItemDisplayParameters, output: Output)
    }

    class Builder internal constructor() {
        private var generator = DisplayItemsGenerator { _, _ -> }

        fun title(title: Component) = this
        fun displayItems(generator: DisplayItemsGenerator) = apply { this.generator = generator }
        fun build() = CreativeModeTab(generator)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
