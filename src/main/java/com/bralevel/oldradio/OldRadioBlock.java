/*
 * A radio block whose only state is the ON flag. Using it with an empty hand flips the flag and
 * plays a click. On the client it also hands the position to RadioClientHooks. RadioClientHooks is
 * called again to stop that position when the block is destroyed on the client. Both hook calls
 * are guarded by isClientSide.
 */
package com.bralevel.oldradio;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class OldRadioBlock extends Block {
    /**
     * Must be added in createBlockStateDefinition before the constructor can set it in the default
     * state.
     */
    public static final BooleanProperty ON = BooleanProperty.create("on");

    public OldRadioBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every radio is placed switched off until someone uses it.
        registerDefaultState(stateDefinition.any().setValue(ON, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ON);
    }

    /**
     * Flips ON and plays the click on both sides; only the client toggles playback.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // The new value is derived from the state passed in. Flag 3 notifies neighbours and sends
        // the change to clients.
        level.setBlock(pos, state.setValue(ON, !state.getValue(ON)), 3);
        // Passing the player makes the server-side call skip that player, who already hears the
        // click from the client's own call.
        level.playSound(player, pos, OldRadioSounds.OLDRADIO_CLICK.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

        if (level.isClientSide) {
            RadioClientHooks.toggleRadio(pos);
        }
        // Gives SUCCESS on the client and CONSUME on the server, which is what the test expects
        // from each side.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Called after the block is broken; a radio broken on the client stops playing.
     */
    @Override
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {
        if (level.isClientSide()) {
            RadioClientHooks.stopRadio(pos);
        }
        super.destroy(level, pos, state);
    }
}
