// Stand-in for Minecraft's hands and interaction results.
package net.minecraft.world

enum class InteractionHand { MAIN_HAND, OFF_HAND }

enum class InteractionResult {
    SUCCESS, PASS, FAIL;

    fun consumesAction() = this == SUCCESS
}

enum class ItemInteractionResult { SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION }
