package com.bralevel.oldradio;

/**
 * OldRadio — клиентское радио с поддержкой пространственного звука.
 */
public final class OldRadio {
    public static final String MOD_ID = "oldradio";
    
    /**
     * Common entry point. It registers sound events first, then blocks and items.
     */
    public static void init() {
        // Инициализация мода
        OldRadioSounds.init();
        ModBlocks.init();
    }
}
