// The start example: plays the loader and the game around the mod, one step for each job, and prints what came back.
package example;

import com.dalvanix.niab.NatureInABottle;
import com.dalvanix.niab.crafting.BottleConversionRecipe;
import com.dalvanix.niab.crops.HarvestTracker;
import com.dalvanix.niab.items.NatureInABottleItem;
import com.dalvanix.niab.registry.ModRecipes;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI;

public final class StartExample {
    /** The loader's part: constructs the mod on a real mod bus and posts the registration events. */
    public static IEventBus load(ModContainer container) {
        IEventBus modBus = BusBuilder.builder().build();
        new NatureInABottle(modBus, container);
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterEvent(Registries.RECIPE_SERIALIZER));
        return modBus;
    }

    public static void main(String[] args) {
        ModContainer container = new ModContainer();
        IEventBus modBus = load(container);
        Item bottleItem = NatureInABottle.NATURE_IN_A_BOTTLE.get();
        ItemStack bottle = new ItemStack(bottleItem);
        System.out.println("1. Registered " + NatureInABottle.NATURE_IN_A_BOTTLE.getId() + ": max stack size "
                + bottle.getMaxStackSize() + ", " + NatureInABottleItem.storedTime(bottle));
        System.out.println("   Registered serializer " + ModRecipes.BOTTLE_CONVERSION.getId());
        System.out.println("   Configs: " + container.configs.keySet() + " " + container.configs.get(ModConfig.Type.COMMON).values);

        for (String tab : List.of("tiab:tiab", "minecraft:food_and_drinks")) {
            var event = modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse(tab))));
            System.out.println("2. Tab " + tab + ": " + event.entries);
        }

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(server, false);
        BlockPos wheat = new BlockPos(0, 64, 0);
        level.setBlock(wheat, ((CropBlock) Blocks.WHEAT).getStateForAge(7), Block.UPDATE_ALL);
        ItemStack held = new ItemStack(bottleItem);
        NatureInABottleItem.setStoredTime(held, 1200, 1200);
        for (int click = 1; click <= 2; click++) {
            var result = bottleItem.onItemUseFirst(held, new UseOnContext(level, player, wheat));
            var accelerator = ICommonTimeInABottleAPI.COMMON_API.get().getEntities(level, new AABB(wheat)).get(0);
            System.out.println("3. Click " + click + " on ripe wheat: " + result + ", tracked rate " + HarvestTracker.get(level, wheat).rate()
                    + ", accelerator rate " + accelerator.timeRate + " for " + accelerator.remainingTime + " ticks, "
                    + NatureInABottleItem.storedTime(held).stored() + " ticks stored left");
        }
        System.out.println("   Sounds: " + level.sounds);

        System.out.println("4. Harvested after " + tickUntilHarvested(level, wheat) + " level ticks: " + level.popped
                + ", wheat now " + level.getBlockState(wheat));
        level.popped.clear();
        ServerPlayer creative = new ServerPlayer(server, true);
        BlockPos cane = new BlockPos(2, 64, 0), stem = new BlockPos(4, 64, 0), melon = stem.relative(Direction.EAST);
        for (int y = 0; y < 4; y++) level.setBlock(cane.above(y), Blocks.SUGAR_CANE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(stem, Blocks.ATTACHED_MELON_STEM.defaultBlockState().setValue(AttachedStemBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        level.setBlock(melon, Blocks.MELON.defaultBlockState(), Block.UPDATE_ALL);
        bottleItem.onItemUseFirst(held, new UseOnContext(level, creative, cane));
        bottleItem.onItemUseFirst(held, new UseOnContext(level, creative, stem));
        tickUntilHarvested(level, cane);
        List<BlockState> standing = new ArrayList<>();
        for (BlockPos pos : List.of(cane, cane.above(), stem, melon)) standing.add(level.getBlockState(pos));
        System.out.println("   Sugar cane 4 tall and a melon stem: dropped " + level.popped + ", standing " + standing);

        ServerPlayer carrier = new ServerPlayer(server, false);
        ItemStack carried = new ItemStack(bottleItem);
        carrier.getInventory().items.set(0, carried);
        tickPlayer(server, carrier, 40);
        System.out.println("5. After 40 server ticks: " + NatureInABottleItem.storedTime(carried) + ", lore " + carried.get(DataComponents.LORE).lines());
        carrier.getInventory().items.set(1, new ItemStack(ICommonTimeInABottleAPI.TIME_IN_A_BOTTLE));
        tickPlayer(server, carrier, 20);
        System.out.println("   With a tiab bottle, 20 more: " + NatureInABottleItem.storedTime(carried));

        var recipe = (BottleConversionRecipe) RecipeManager.load(ResourceLocation.fromNamespaceAndPath("niab", "nature_in_a_bottle"));
        ItemStack tiabBottle = new ItemStack(ICommonTimeInABottleAPI.TIME_IN_A_BOTTLE);
        NatureInABottleItem.setStoredTime(tiabBottle, 600, 2400);
        NonNullList<ItemStack> grid = NonNullList.withSize(9, ItemStack.EMPTY);
        grid.set(2, tiabBottle);
        grid.set(7, new ItemStack(Items.BONE_MEAL));
        CraftingInput input = CraftingInput.of(3, 3, grid);
        ItemStack crafted = recipe.assemble(input, null);
        System.out.println("6. Recipe " + recipe.category() + " matches " + recipe.matches(input, level) + ": " + crafted
                + " with " + NatureInABottleItem.storedTime(crafted));

        List<Component> tooltip = new ArrayList<>();
        bottleItem.appendHoverText(bottle, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        JsonObject lang = ResourceLocation.fromNamespaceAndPath("niab", "en_us").readJson("assets", "lang");
        System.out.println("7. " + lang.get("item.niab.nature_in_a_bottle").getAsString() + " tooltip:");
        for (Component line : tooltip) System.out.println("   " + line.contents() + " " + line.style() + ": " + lang.get(line.contents()).getAsString());
    }

    private static int tickUntilHarvested(Level level, BlockPos pos) {
        int ticks = 0;
        for (; HarvestTracker.get(level, pos) != null; ticks++) NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
        return ticks;
    }

    private static void tickPlayer(MinecraftServer server, ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
