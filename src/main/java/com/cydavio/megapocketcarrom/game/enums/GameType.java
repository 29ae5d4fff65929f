package com.cydavio.megapocketcarrom.game.enums;

public enum GameType {
    /**
     * Status is nested, so it is referenced as GameType.Status.
     */
    NORTH, SOUTH, LEFT, RIGHT;

    /**
     *
     *enum to switch between tutorial and the player-count modes
     */
    public enum Status {
        TUTORIAL_PLAY, ONE_PLAYER, TWO_PLAYER, FOR_PLAYER;
    }

}
