// Stand-in for NeoForge's game test annotations.
package net.neoforged.neoforge.gametest

@Target(AnnotationTarget.CLASS)
annotation class GameTestHolder(val value: String = "minecraft")

@Target(AnnotationTarget.CLASS)
annotation class PrefixGameTestTemplate(val value: Boolean = true)
