// Stand-in for NeoForge's mod annotations.
package net.neoforged.fml.common

@Target(AnnotationTarget.CLASS)
annotation class Mod(val value: String)

@Target(AnnotationTarget.CLASS)
annotation class EventBusSubscriber(val modid: String = "")
