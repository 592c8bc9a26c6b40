// The start example: plays the loader and the game around the mod, one step for each job, and prints what came back.
package example;

import com.dalvanix.niab.NatureInABottle;
import com.dalvanix.niab.crafting.BottleConversionRecipe;
import com.dalvanix.niab.crops.HarvestTracker;
import com.dalvanix.niab.items.NatureInABottleItem;
import com.dalvanix.niab.registry.ModRecipes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.mangorage.tiab.common.api.ICommonTimeInABottleAPI;

public final class StartExample {
    /** The loader's part: constructs the mod on a real mod bus and posts the registration events. */
    public static IEventBus load(ModContainer container) {
        Blocks.AIR.defaultBlockState(); // The game's own blocks, and the items they drop, register before any mod.
        IEventBus modBus = BusBuilder.builder().build();
        new NatureInABottle(modBus, container);
        // Posts one RegisterEvent for all registries, whereas NeoForge posts one for each
        // registry.
        modBus.post(new RegisterEvent());
        return modBus;
    }

    public static void main(String[] args) {
        var container = new ModContainer();
        var modBus = load(container);
        var item = NatureInABottle.NATURE_IN_A_BOTTLE.get();
        var held = new ItemStack(item);
        System.out.println("1. " + NatureInABottle.NATURE_IN_A_BOTTLE.getId() + ": stacks to " + held.getMaxStackSize() + ", "
                + NatureInABottleItem.storedTime(held) + "; serializer " + ModRecipes.BOTTLE_CONVERSION.getId() + "; config " + container.configs.keySet());
        for (String tab : List.of("tiab:tiab", "minecraft:food_and_drinks")) {
            var key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse(tab));
            System.out.println("2. Tab " + tab + ": " + modBus.post(new BuildCreativeModeTabContentsEvent(key)).entries);
        }

        var level = new ServerLevel(Level.OVERWORLD);
        var player = new ServerPlayer(new MinecraftServer(), false);
        var wheat = new BlockPos(0, 64, 0);
        set(level, wheat, ((CropBlock) Blocks.WHEAT).getStateForAge(7));
        NatureInABottleItem.setStoredTime(held, 1200, 1200);
        for (int i = 1; i <= 2; i++) {
            var result = click(level, player, wheat, held);
            var accelerator = (ICommonTimeInABottleAPI.TimeAccelerator) level.entities.get(0);
            System.out.println("3. Click " + i + " on ripe wheat: " + result + ", tracked rate " + HarvestTracker.get(level, wheat).rate()
                    + ", accelerator rate " + accelerator.timeRate + " for " + accelerator.remainingTime + " ticks, "
                    + NatureInABottleItem.storedTime(held).stored() + " stored left");
        }
        System.out.println("   Sounds: " + level.sounds);

        int ticks = 0;
        for (; HarvestTracker.get(level, wheat) != null; ticks++) tickLevel(level, 1);
        System.out.println("4. Harvested after " + ticks + " level ticks: " + level.popped + ", wheat now " + level.getBlockState(wheat));
        level.popped.clear();
        BlockPos cane = new BlockPos(2, 64, 0), stem = new BlockPos(4, 64, 0), melon = stem.relative(Direction.EAST);
        for (int y = 0; y < 4; y++) set(level, cane.above(y), Blocks.SUGAR_CANE.defaultBlockState());
        set(level, stem, Blocks.ATTACHED_MELON_STEM.defaultBlockState().setValue(AttachedStemBlock.FACING, Direction.EAST));
        set(level, melon, Blocks.MELON.defaultBlockState());
        NatureInABottleItem.setStoredTime(held, 1200, 1200);
        click(level, player, cane, held);
        click(level, player, stem, held);
        tickLevel(level, 60);
        System.out.println("   Sugar cane 4 tall and a melon stem dropped " + level.popped + "; standing " + List.of(level.getBlockState(cane),
                level.getBlockState(cane.above()), level.getBlockState(stem), level.getBlockState(melon)));

        var carried = new ItemStack(item);
        player.getInventory().items.set(0, carried);
        tickPlayer(player, 40);
        System.out.println("5. After 40 server ticks: " + NatureInABottleItem.storedTime(carried) + ", " + carried.get(DataComponents.LORE));
        player.getInventory().items.set(1, new ItemStack(ICommonTimeInABottleAPI.TIME_IN_A_BOTTLE));
        tickPlayer(player, 20);
        System.out.println("   With a tiab bottle, 20 more: " + NatureInABottleItem.storedTime(carried));

        var recipe = (BottleConversionRecipe) RecipeManager.load(ResourceLocation.fromNamespaceAndPath("niab", "nature_in_a_bottle"));
        var tiab = new ItemStack(ICommonTimeInABottleAPI.TIME_IN_A_BOTTLE);
        NatureInABottleItem.setStoredTime(tiab, 600, 2400);
        var grid = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
        grid.set(2, tiab);
        grid.set(7, new ItemStack(Item.byId("minecraft:bone_meal")));
        var input = CraftingInput.of(3, 3, grid);
        var crafted = recipe.assemble(input, null);
        System.out.println("6. Recipe matches: " + recipe.matches(input, level) + ", gives " + crafted + " with " + NatureInABottleItem.storedTime(crafted));

        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(held, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        var lang = ResourceLocation.fromNamespaceAndPath("niab", "en_us").readJson("assets", "lang");
        System.out.println("7. " + lang.get("item.niab.nature_in_a_bottle").getAsString() + ", tooltip:");
        for (var line : tooltip) System.out.println("   " + line + ": " + lang.get(line.contents()).getAsString());
    }

    public static void set(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }

    public static InteractionResult click(Level level, ServerPlayer player, BlockPos pos, ItemStack stack) {
        // Calls only onItemUseFirst, whereas the game goes on to the block's use and the item's
        // useOn when this returns PASS.
        return stack.getItem().onItemUseFirst(stack, new UseOnContext(level, player, pos));
    }

    public static void tickLevel(Level level, int ticks) {
        // Posts only the Post phase, whereas the game also posts LevelTickEvent.Pre and ticks the
        // level in between.
        for (int i = 0; i < ticks; i++) NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
    }

    public static void tickPlayer(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Ticks the server and then posts the player's Post event separately, whereas in the
            // game the server tick itself ticks each player and posts both Pre and Post.
            player.getServer().tickServer();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
