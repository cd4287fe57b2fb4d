/*
 * Defines the radio block and its block item as deferred registry entries, then, in init, submits
 * both registers and appends the item to the building-blocks creative tab. The item's supplier
 * resolves the block through OLD_RADIO, so the block register has to be submitted before the item
 * register.
 */
package com.bralevel.oldradio;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(OldRadio.MOD_ID, Registries.BLOCK);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(OldRadio.MOD_ID, Registries.ITEM);

    public static final RegistrySupplier<Block> OLD_RADIO =
    BLOCKS.register("old_radio", () -> new OldRadioBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.METAL)
            .strength(2.0F)
            .noOcclusion()
            .lightLevel(state -> state.getValue(OldRadioBlock.ON) ? 6 : 0)));

    public static final RegistrySupplier<Item> OLD_RADIO_ITEM = ITEMS.register(
            "old_radio",
            () -> new BlockItem(OLD_RADIO.get(), new Item.Properties())
    );
    public static void init() {
        // BLOCKS goes first because the OLD_RADIO_ITEM supplier calls OLD_RADIO.get() when it
        // builds its BlockItem.
        BLOCKS.register();
        ITEMS.register();

        CreativeTabRegistry.append(
                CreativeModeTabs.BUILDING_BLOCKS,
                OLD_RADIO_ITEM
        );
    }
}
