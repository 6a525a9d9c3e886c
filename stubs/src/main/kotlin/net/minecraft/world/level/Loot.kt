// Stand-in for Minecraft's loot parameters; the drops here read none.
package net.minecraft.world.level.storage.loot

class LootParams {
    class Builder
}
