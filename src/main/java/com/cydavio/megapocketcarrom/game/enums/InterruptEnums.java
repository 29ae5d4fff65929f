package com.cydavio.megapocketcarrom.game.enums;

public enum InterruptEnums {
    /**
     * The ips codes are fixed numbers independent of ordinal(); BOTH_POCKETED has no code there.
     */
    RED_COIN_ALONE, STIKER_POCKTED, COIN_POCKETED, BOTH_POCKETED, DIRTY_GAME, INTERRUPT_NONE;

    /**
     * integer codes of the interrupts, for use in switch statements
     */
    public static class ips {
        /**
         *  main interrupts
         */
        public static final int
                RED_COIN_ALONE = 72588655,
                STIKER_POCKTED = 24353453,
                COIN_POCKETED = 45363412,
                DIRTY_GAME = 634947503,
                INTERRUPT_NONE = -58745345;
    }
}
