// Stand-in for Minecraft's chat component: plain text.
package net.minecraft.network.chat

fun interface Component {
    fun getString(): String

    companion object {
        @JvmStatic fun literal(text: String) = Component { text }
    }
}
