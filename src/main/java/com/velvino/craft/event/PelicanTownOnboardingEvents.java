/*
 * On login, a server-side player who has neither met the wizard nor finished the wizard quest gets
 * a wizard tower compass if none is already held, followed by several chat lines and one
 * action-bar line about the first goal. Since nothing here records that onboarding happened, this
 * repeats on every login until one of those two flags is set.
 */
package com.velvino.craft.event;

import com.velvino.craft.item.ModItems;
import com.velvino.craft.player.PlayerDataManager;
import com.velvino.craft.player.PlayerVelvinoData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "stardewcraft")
public final class PelicanTownOnboardingEvents {
    private PelicanTownOnboardingEvents() {}

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The event can also carry a non-server player entity, and that case does nothing.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerVelvinoData data = PlayerDataManager.getPlayerData(player);
        if (data == null) return;

        // Once either flag is true, no compass is given and no messages are sent.
        if (data.isWizardFirstMet() || data.isWizardQuestComplete()) return;

        Item compassItem = ModItems.WIZARD_TOWER_COMPASS.get();
        Inventory inventory = player.getInventory();
        boolean hasCompass = false;

        // Checks every container slot, so a compass anywhere in the inventory counts and no
        // duplicate is given.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).is(compassItem)) {
                hasCompass = true;
                break;
            }
        }

        if (!hasCompass) {
            ItemStack compass = new ItemStack(compassItem);
            // When add cannot store the stack because the inventory is full, the compass is
            // dropped into the world instead of being lost.
            if (!inventory.add(compass)) {
                player.drop(compass, false);
            }
            player.displayClientMessage(Component.literal("Вы получили Компас башни Волшебника."), false);
        }

        // These lines are sent even when the player already had a compass.
        player.displayClientMessage(Component.literal("ПЕРВАЯ ЦЕЛЬ: найдите Башню Волшебника в обычном мире."), false);
        player.displayClientMessage(Component.literal("Возьмите компас в руку и следуйте за его стрелкой."), false);
        player.displayClientMessage(Component.literal("Поговорите с Волшебником: он попросит принести 12 одуванчиков."), false);
        // The true flag shows this line on the action bar rather than in chat.
        player.displayClientMessage(Component.literal("Цель: найдите Башню Волшебника — компас укажет путь."), true);
    }
}
