// Stand-in for NeoForge's deferred registers.
package net.neoforged.neoforge.registries

import java.util.function.Supplier
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceLocation
import net.neoforged.bus.api.IEventBus

// Entries are named now, then made in order and put into their registry when the mod registers them.
class DeferredRegister<T> private constructor(private val registry: Registry<T>, private val namespace: String) {
    private val entries = ArrayList<DeferredHolder<T, out T>>()

    fun getEntries(): Collection<DeferredHolder<T, out T>> = entries
    fun <I : T> register(name: String, factory: Supplier<out I>) = DeferredHolder<T, I>(ResourceLocation.fromNamespaceAndPath(namespace, name), factory).also { entries += it }
    fun register(bus: IEventBus) = entries.forEach { Registry.register(registry, it.id, it.get()) }

    companion object {
        @JvmStatic fun <T> create(registry: Registry<T>, namespace: String) = DeferredRegister(registry, namespace)
    }
}

// Its entry is made on first use, once.
class DeferredHolder<R, T : R> internal constructor(val id: ResourceLocation, factory: Supplier<out T>) : Supplier<T> {
    private val value by lazy { factory.get() }

    override fun get(): T = value
}
