/*
 * Drives the radio block through a client level and a server level whose playSound only records
 * what it is asked to play. One test runs a fixed sequence. The client toggles the radio on, then
 * off. A server use flips the state without starting playback. A last client use, then removal and
 * destroy, must leave nothing playing. Each step depends on the state the one before left behind.
 */
package com.bralevel.oldradio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

class OldRadioBlockTest {
    /**
     * Shared by every level this test creates, so clicks from both the client and the server end
     * up in this one list.
     */
    private final List<String> sounds = new ArrayList<>();

    private Level level(boolean clientSide) {
        return new Level(clientSide) {
            @Override
            public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
                sounds.add(sound.getLocation() + " " + source + " at " + pos);
            }
        };
    }

    /**
     * Reads the state back from the level after the use, because useWithoutItem puts a new state
     * into the level rather than changing the one it was called on.
     */
    private static BlockState use(Level level, BlockPos pos, InteractionResult expected) {
        assertEquals(expected, level.getBlockState(pos).useWithoutItem(level, new Player(), new BlockHitResult(pos)));
        return level.getBlockState(pos);
    }

    @Test
    void rightClickFlipsOnWithItsLightAndClicksAndOnTheClientTogglesTheRadioWhichStopsWhenBroken() throws Exception {
        OldRadio.init();
        // The stream URL points where nothing listens, since no audio is checked here.
        TestClient.neoForgeConfig(TestClient.NOWHERE);
        Level client = level(true);
        BlockPos pos = TestClient.radio(client, 2, 64, 0, false);

        BlockState on = use(client, pos, InteractionResult.SUCCESS);
        assertTrue(on.getValue(OldRadioBlock.ON));
        assertEquals(6, on.getLightEmission());
        assertEquals(List.of("oldradio:oldradio.click BLOCKS at 2 64 0"), sounds);
        assertTrue(RadioPlayer.isPlaying(pos));
        BlockState off = use(client, pos, InteractionResult.SUCCESS);
        assertFalse(off.getValue(OldRadioBlock.ON));
        assertEquals(0, off.getLightEmission());
        assertFalse(RadioPlayer.isPlaying(pos));

        Level server = level(false);
        // The server level gets its own switched-off radio at the same position, so its use turns
        // it on while the client's playback stays stopped.
        TestClient.radio(server, 2, 64, 0, false);
        assertTrue(use(server, pos, InteractionResult.CONSUME).getValue(OldRadioBlock.ON));
        assertFalse(RadioPlayer.isPlaying(pos));

        use(client, pos, InteractionResult.SUCCESS);
        // The block is cleared before destroy is called, matching the moment the block's own
        // comment describes.
        client.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        on.getBlock().destroy(client, pos, on);
        assertFalse(RadioPlayer.isPlaying(pos));
    }
}
