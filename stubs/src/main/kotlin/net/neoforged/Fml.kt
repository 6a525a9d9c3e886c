// Stand-in for NeoForge's mod loader.
package net.neoforged.fml

import java.nio.file.*
import net.neoforged.bus.api.*
import net.neoforged.fml.common.*
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.gametest.GameTestHolder

object ModLoader {
    private var gameTestHolders: List<Class<*>>? = null

    @JvmStatic fun getGameTestHolders() = gameTestHolders!!

    // Once per JVM: finds the mod through its neoforge.mods.toml, constructs its @Mod class,
    // registers its @EventBusSubscriber classes and keeps its @GameTestHolder classes.
    @JvmStatic @Synchronized fun load() {
        if (gameTestHolders != null) return
        // The host logs to the console.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory")
        val loader = ModLoader::class.java.classLoader
        val toml = Path.of(loader.getResource("META-INF/neoforge.mods.toml")!!.toURI())
        val modId = Regex("modId\\s*=\\s*\"([^\"]+)\"").find(Files.readString(toml))!!.groupValues[1]
        val root = toml.parent.parent
        val classes = Files.walk(root).use { files -> files.map { root.relativize(it).toString() }.filter { it.endsWith(".class") }.sorted().toList() }
            .map { Class.forName(it.removeSuffix(".class").replace(root.fileSystem.separator, "."), false, loader) }
        for (type in classes) {
            if (type.getAnnotation(Mod::class.java)?.value == modId) type.getConstructor(IEventBus::class.java).newInstance(BusBuilder.builder().build())
            if (type.getAnnotation(EventBusSubscriber::class.java)?.modid == modId) NeoForge.EVENT_BUS.register(type)
        }
        gameTestHolders = classes.filter { it.isAnnotationPresent(GameTestHolder::class.java) }
    }
}
