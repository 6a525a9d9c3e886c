// Stand-in for Minecraft's game test framework: each test runs on a fresh level.
package net.minecraft.gametest.framework

import com.mojang.authlib.GameProfile
import java.lang.reflect.InvocationTargetException
import java.util.UUID
import net.minecraft.core.BlockPos
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.*
import net.minecraft.world.level.GameType
import net.neoforged.fml.ModLoader

@Target(AnnotationTarget.FUNCTION)
annotation class GameTest(val templateNamespace: String = "", val template: String = "")

class GameTestHelper internal constructor(val level: ServerLevel) {
    internal var succeeded = false

    /**
     * Adds a fixed offset here; Minecraft adds the test structure's origin and applies its
     * rotation.
     */
    fun absolutePos(relative: BlockPos) = relative.offset(8, 64, 8)
    fun succeed() { succeeded = true }
    fun assertTrue(condition: Boolean, message: String) { check(condition) { message } }

    fun makeMockPlayer(type: GameType) = ServerPlayer(level.server, level, GameProfile(UUID.randomUUID(), "test-mock-player"), ClientInformation.createDefault())
        .also { it.abilities.instabuild = type == GameType.CREATIVE }
}

class GameTestServer : MinecraftServer() {
    companion object {
        // Prints each failure and the count of passed and failed tests; returns the failures.
        @JvmStatic fun runAll(): List<String> {
            val failures = ArrayList<String>()
            var passed = 0
            for (holder in ModLoader.getGameTestHolders()) {
                for (method in holder.methods) {
                    val test = method.getAnnotation(GameTest::class.java) ?: continue
                    val helper = GameTestHelper(ServerLevel(GameTestServer()))
                    try {
                        val template = "data/${test.templateNamespace}/structure/${test.template}.nbt"
                        // The template is only checked to exist and is never placed, so each test
                        // starts in an empty level, unlike Minecraft.
                        checkNotNull(holder.classLoader.getResource(template)) { "no $template" }
                        method.invoke(null, helper)
                        check(helper.succeeded) { "never succeeded" }
                        passed++
                    } catch (e: Exception) {
                        failures += "${holder.simpleName}.${method.name}: ${if (e is InvocationTargetException) e.cause else e}"
                    }
                }
            }
            failures.forEach(::println)
            println("$passed passed, ${failures.size} failed")
            return failures
        }
    }
}
