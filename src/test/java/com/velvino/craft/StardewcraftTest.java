/*
 * Checks the mod end to end: the game tests, login handling of the compass and wizard objective,
 * which blocks templates refuse, and how items split over the catalog and creative tabs. Mods load
 * once before all tests, and each test builds its players on its own ServerLevel. Logins are
 * posted on NeoForge's event bus, so the tests exercise whatever listens for PlayerLoggedInEvent.
 * Each new player's random UUID gives it fresh PlayerDataManager data.
 */
package com.velvino.craft;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.velvino.craft.block.ModBlocks;
import com.velvino.craft.block.decor.FurnitureCatalogueBlock;
import com.velvino.craft.item.ModItems;
import com.velvino.craft.item.catalog.*;
import com.velvino.craft.player.PlayerDataManager;
import com.velvino.craft.templates.TemplateMaterials;

import java.io.*;
import java.util.*;
import java.util.stream.IntStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.*;

// The mod, loaded as the stand-in server loads it.
class StardewcraftTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own level and server.
     */
    private final ServerLevel level = new ServerLevel(new MinecraftServer());

    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    @Test
    void allTenGameTestsPass() {
        // Standard output is captured to read the run's summary line; the finally restores it even
        // when runAll throws or the assertion fails.
        PrintStream out = System.out;
        var printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            assertEquals(List.of(), GameTestServer.runAll());
        } finally {
            System.setOut(out);
        }
        // Adding or removing a game test means changing this count and the method name.
        assertTrue(printed.toString().contains("10 passed, 0 failed"), printed::toString);
    }

    private ServerPlayer logIn(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    private ServerPlayer newPlayer() {
        // A random UUID means PlayerDataManager hands this player new data with both flags false.
        return new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Alex"), ClientInformation.createDefault());
    }

    private static long compasses(ServerPlayer player) {
        // Counts slots holding a compass, not items, so two compasses in one slot count as 1.
        return IntStream.range(0, player.getInventory().getContainerSize()).filter(slot -> player.getInventory().getItem(slot).is(ModItems.WIZARD_TOWER_COMPASS.get())).count();
    }

    @Test
    void untilTheWizardIsMetEachLoginShowsTheObjectiveAndOneCompassIsGiven() {
        ServerPlayer player = logIn(newPlayer());
        // The first login gives one compass, 4 chat lines and 1 action bar message; the second
        // adds 3 chat lines and 1 message but no compass.
        assertEquals(1, compasses(player));
        assertEquals(List.of(4, 1), List.of(player.chat.size(), player.actionBar.size()));
        logIn(player);
        assertEquals(1, compasses(player));
        assertEquals(List.of(7, 2), List.of(player.chat.size(), player.actionBar.size()));

        ServerPlayer full = newPlayer();
        // 36 full apple stacks fill the main inventory, so the compass cannot fit and must lie as
        // an item entity within a block of the player.
        IntStream.range(0, 36).forEach(slot -> full.getInventory().setItem(slot, new ItemStack(Items.APPLE, 64)));
        logIn(full);
        assertEquals(0, compasses(full));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(full.position(), full.position()).inflate(1)).stream()
            .anyMatch(entity -> entity.getItem().is(ModItems.WIZARD_TOWER_COMPASS.get())));
    }

    @Test
    void onceTheWizardIsMetOrHisQuestDoneNothingIsGivenOrShown() {
        ServerPlayer met = newPlayer();
        ServerPlayer done = newPlayer();
        // The flags are set on the same data object that login finds by UUID.
        PlayerDataManager.getPlayerData(met).setWizardFirstMet(true);
        PlayerDataManager.getPlayerData(done).setWizardQuestComplete(true);
        for (ServerPlayer player : List.of(logIn(met), logIn(done))) {
            assertEquals(0, compasses(player));
            assertTrue(player.chat.isEmpty() && player.actionBar.isEmpty());
        }
    }

    @Test
    void templatesRefuseALampAndATable() {
        // The lamp fails on shape, since its box is 8 pixels wide; the table is a full cube but
        // has a block entity.
        assertFalse(TemplateMaterials.isValidFill(ModBlocks.TABLE_LAMP.get().defaultBlockState()));
        assertFalse(TemplateMaterials.isValidFill(ModBlocks.OAK_ROUND_TABLE.get().defaultBlockState()));
    }

    @Test
    void compassAndBuildingBlocksAreNotFurnitureAndEachCreativeTabListsItsItems() {
        var catalogue = FurnitureCatalogueBlock.buildCatalogueItems().stream().map(FurnitureCatalogueBlock.CatalogueEntry::itemId).toList();
        for (Item item : List.of(ModItems.WIZARD_TOWER_COMPASS.get(), ModBlocks.PALE_CYAN_PLASTER.get().asItem(),
            ModBlocks.TEAL_PAINTED_TIMBER.get().asItem(), ModBlocks.BLUE_GLASS_DOOR.get().asItem())) {
            assertTrue(VelvinoItemCatalog.visibleItems().contains(item));
            assertNotEquals(VelvinoCatalogTab.DECOR, VelvinoItemCatalog.tabForItem(item));
            assertFalse(catalogue.contains(BuiltInRegistries.ITEM.getKey(item).toString()));
        }
        List<VelvinoCatalogTab> tabs = new ArrayList<>();
        // Assumes the registry holds only this mod's tabs, in registration order; valueOf throws
        // on any other path.
        for (CreativeModeTab creativeTab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            var tab = VelvinoCatalogTab.valueOf(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(creativeTab).getPath().toUpperCase());
            // Each creative tab must list the same items, in the same order, as the catalog gives.
            assertEquals(VelvinoItemCatalog.visibleItems().stream().filter(item -> VelvinoItemCatalog.tabForItem(item) == tab).toList(),
                creativeTab.getDisplayItems().stream().map(ItemStack::getItem).toList());
            tabs.add(tab);
        }
        assertEquals(List.of(VelvinoCatalogTab.values()), tabs);
    }
}
