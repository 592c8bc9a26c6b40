/*
 * Bootstraps the mod: it registers the bottle item and the recipe serializers on the mod bus and
 * registers the common config. It also puts the bottle into Time in a Bottle's creative tab and
 * hooks the per-player and per-level tick handlers into the game event bus.
 */
package com.dalvanix.niab;

import com.dalvanix.niab.config.ModSettings;
import com.dalvanix.niab.crops.HarvestTracker;
import com.dalvanix.niab.items.NatureInABottleItem;
import com.dalvanix.niab.registry.ModRecipes;
import com.dalvanix.niab.server.events.BottleTicker;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI;

@Mod(NatureInABottle.MOD_ID)
public final class NatureInABottle {

    public static final String MOD_ID = "niab";

    /** Time in a Bottle's creative tab. */
    public static final ResourceKey<CreativeModeTab> TIAB_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            ResourceLocation.fromNamespaceAndPath("tiab", "tiab")
    );

    /**
     * Holds the mod's items under the niab namespace, and it only takes effect once the
     * constructor attaches it to the mod bus.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);

    /**
     * The supplier builds the item lazily, so the Time in a Bottle API is only queried when items
     * are registered. Each stack holds one bottle and starts with a stored-time component created
     * from (0, 0).
     */
    public static final DeferredItem<NatureInABottleItem> NATURE_IN_A_BOTTLE = ITEMS.register(
            "nature_in_a_bottle",
            () -> new NatureInABottleItem(new Item.Properties()
                    .stacksTo(1)
                    .component(
                            ICommonTimeInABottleAPI.COMMON_API.get().getRegistration().getStoredTime(),
                            ICommonTimeInABottleAPI.COMMON_API.get().createStoredTimeComponent(0, 0)
                    ))
    );

    public NatureInABottle(IEventBus modBus, ModContainer container) {
        // These deferred registers must be attached to the mod bus during construction, before
        // registration events fire, or the item and serializer are never created.
        ITEMS.register(modBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, ModSettings.SPEC);

        modBus.addListener(NatureInABottle::buildCreativeTab);

        // One handler per event for the whole mod, no matter how many bottles exist.
        NeoForge.EVENT_BUS.addListener(BottleTicker::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(HarvestTracker::onLevelTick);
    }

    /**
     * Adds the bottle to Time in a Bottle's creative tab.
     */
    private static void buildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // This event fires once per tab, so every tab other than Time in a Bottle's is skipped.
        if (!event.getTabKey().equals(TIAB_TAB)) return;
        event.accept(new ItemStack(NATURE_IN_A_BOTTLE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }
}
