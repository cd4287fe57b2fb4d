// Stand-in for the game client and its mod loader (NeoForge or Fabric), not either: it loads the mod as the
// loader does, then takes the README's commands, one a line on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.architectury.registry.CreativeTabRegistry;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

public final class StandInClient {
    private static final Minecraft MC = Minecraft.getInstance();
    private static boolean fabric;
    private static ModContainer container;
    private static ModMenuApi modMenu;
    private static Screen screen;

    public static void main(String[] args) throws Exception {
        fabric = args.length > 0 && args[0].equals("fabric");
        if (fabric) {
            loadFabric();
        } else {
            loadNeoForge();
        }
        print("sound_event", Registries.SOUND_EVENT);
        print("block", Registries.BLOCK);
        print("item", Registries.ITEM);
        CreativeTabRegistry.contents(CreativeModeTabs.BUILDING_BLOCKS).forEach(item ->
                System.out.println("tab building_blocks: " + Registry.of(Registries.ITEM).getKey(item)));

        MC.level = new ClientLevel();
        MC.player = new Player();
        MC.player.setPos(0.5, 64, 0.5);
        System.out.println("player at 0.5 64 0.5 facing south");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("bad command: " + line + " (" + e + ")");
            }
        }
        if (fabric) {
            ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(MC);
        } else {
            NeoForge.EVENT_BUS.post(new LevelEvent.Unload(MC.level));
        }
        System.out.println("client stopped");
    }

    /** FML: builds the @Mod class of the jar that holds neoforge.mods.toml, handing arguments by type. */
    private static void loadNeoForge() throws Exception {
        URL toml = StandInClient.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        String modId;
        try (Reader reader = new InputStreamReader(toml.openStream())) {
            List<UnmodifiableConfig> mods = new TomlParser().parse(reader).get("mods");
            // Only the first [[mods]] entry is built here; FML builds every mod the file lists.
            modId = mods.get(0).get("modId");
        }
        container = new ModContainer(modId);
        for (JarEntry entry : Collections.list(((JarURLConnection) toml.openConnection()).getJarFile().entries())) {
            String name = entry.getName();
            Class<?> type;
            try {
                type = Class.forName(name.replace('/', '.').replace(".class", ""), false, StandInClient.class.getClassLoader());
            } catch (Throwable notAClass) {
                continue;
            }
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                var constructor = type.getConstructors()[0];
                // Parameters of any other type get null here; FML also supplies the mod's
                // IEventBus.
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == ModContainer.class ? container : p == Dist.class ? Dist.CLIENT : null).toArray());
                System.out.println("built " + type.getName() + ", configs " + container.getConfigs().keySet());
            }
        }
    }

    /** Fabric Loader: runs the main entrypoints of fabric.mod.json and keeps the modmenu one. */
    private static void loadFabric() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(StandInClient.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only main entrypoints given as class names run here; Fabric Loader also runs client
        // entrypoints and accepts object and method-reference entries.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            System.out.println("initialized " + name.getAsString());
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            modMenu = (ModMenuApi) Class.forName(name.getAsString()).getConstructor().newInstance();
        }
    }

    private static <T> void print(String kind, ResourceKey<Registry<T>> key) {
        Registry.of(key).keySet().forEach(id -> System.out.println("registered " + kind + " " + id));
    }

    private static void run(String[] a) throws Exception {
        ClientLevel level = MC.level;
        switch (a[0]) {
            case "place" -> {
                Block block = Registry.of(Registries.BLOCK).get(ResourceLocation.parse(a[1]));
                // Sets the default state directly; the game places through the item, asking the
                // block for its placement state.
                level.setBlock(pos(a, 2), block.defaultBlockState(), 3);
                describe(pos(a, 2));
            }
            case "use" -> {
                System.out.print(level.getBlockState(pos(a, 1)).useWithoutItem(level, MC.player, new BlockHitResult(pos(a, 1))) + ": ");
                describe(pos(a, 1));
            }
            case "break" -> {
                BlockState old = level.getBlockState(pos(a, 1));
                // The game first calls playerWillDestroy, and leaves the fluid's block in place
                // rather than always air.
                level.setBlock(pos(a, 1), Blocks.AIR.defaultBlockState(), 3);
                old.getBlock().destroy(level, pos(a, 1), old);
                describe(pos(a, 1));
            }
            case "player" -> {
                MC.player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                MC.player.setYRot(Float.parseFloat(a[4]));
                System.out.println("player at " + a[1] + " " + a[2] + " " + a[3] + " yaw " + a[4]);
            }
            case "load", "unload" -> {
                LevelChunk chunk = new LevelChunk(new ChunkPos(Integer.parseInt(a[1]), Integer.parseInt(a[2])));
                if (fabric && a[0].equals("load")) {
                    ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, chunk);
                } else if (fabric) {
                    ClientChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(level, chunk);
                } else {
                    NeoForge.EVENT_BUS.post(a[0].equals("load") ? new ChunkEvent.Load(chunk, level) : new ChunkEvent.Unload(chunk, level));
                }
                System.out.println(a[0] + "ed chunk " + a[1] + " " + a[2]);
            }
            case "config" -> {
                screen = fabric ? modMenu.getModConfigScreenFactory().create(null)
                        : container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
                System.out.println("screen " + screen.getClass().getName());
                if (screen instanceof YACLScreen yacl) {
                    yacl.config.categories().forEach(category -> category.options().forEach(option ->
                            System.out.println(option.name().getString() + " = " + option.binding().getValue())));
                } else {
                    container.getConfigs().values().forEach(spec -> spec.getValues().forEach(value ->
                            System.out.println(String.join(".", value.getPath()) + " = " + value.get())));
                }
            }
            case "set" -> {
                YACLScreen yacl = (YACLScreen) screen;
                String name = String.join(" ", Arrays.copyOfRange(a, 1, a.length - 1));
                Option<Object> option = (Option<Object>) yacl.config.categories().stream().flatMap(c -> c.options().stream())
                        .filter(o -> o.name().getString().equals(name)).findFirst().orElseThrow();
                String value = a[a.length - 1];
                option.binding().setValue(option.binding().getValue() instanceof Double ? (Object) Double.parseDouble(value) : value);
                yacl.config.saveFunction().run();
                System.out.println(name + " = " + option.binding().getValue());
            }
            case "wait" -> {
                Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
                System.out.println("radio-out.raw: " + new File("radio-out.raw").length() + " bytes");
            }
            default -> System.out.println("unknown command: " + String.join(" ", a));
        }
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static void describe(BlockPos pos) {
        BlockState state = MC.level.getBlockState(pos);
        Block block = state.getBlock();
        System.out.println((block == Blocks.AIR ? "minecraft:air" : Registry.of(Registries.BLOCK).getKey(block)) + "" + state + " at " + pos + ", light " + state.getLightEmission());
    }
}
