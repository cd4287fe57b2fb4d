package com.bralevel.oldradio;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bralevel.oldradio.neoforge.OldRadioConfigImpl;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public final class TestClient {
    /** Nothing listens there: a stream started in a test that does not play fails at once. */
    public static final String NOWHERE = "http://127.0.0.1:9/radio";
    public static final List<String> CHAT = new CopyOnWriteArrayList<>();

    private TestClient() { }

    public static void writeConfig(String name, String text) throws IOException {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", name), text);
    }

    /** Loaded as the mod's container does; the tests' common code calls the NeoForge config. */
    public static void neoForgeConfig(String streamUrl) throws IOException {
        writeConfig("oldradio-client.toml", "[radio]\nstreamUrl = \"" + streamUrl + "\"\nmaxDistance = 32.0\nradioVolume = 0.5\n");
        new ModContainer(OldRadio.MOD_ID).registerConfig(ModConfig.Type.CLIENT, OldRadioConfigImpl.SPEC);
    }

    /** A client level with the player at 0.5 64 0.5 facing south, whose chat lines are kept. */
    public static ClientLevel clientLevel() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        mc.player = new Player() {
            @Override
            public void displayClientMessage(Component message, boolean actionBar) {
                CHAT.add(message.getString());
            }
        };
        mc.player.setPos(0.5, 64, 0.5);
        return mc.level;
    }

    public static BlockPos radio(Level level, int x, int y, int z, boolean on) {
        BlockPos pos = new BlockPos(x, y, z);
        level.setBlock(pos, ModBlocks.OLD_RADIO.get().defaultBlockState().setValue(OldRadioBlock.ON, on), 3);
        return pos;
    }
}
