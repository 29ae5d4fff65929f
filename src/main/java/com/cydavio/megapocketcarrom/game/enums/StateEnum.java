/*
 * Declares nine game-state constants, with no fields or methods.
 */
package com.cydavio.megapocketcarrom.game.enums;

public enum StateEnum {
    GAME_FINISHED, RESULT_SHOWING, RUNNING, RESTING, PLAYER_ASSIGNED, ASSIGNG, REVERTING, RELOADING_COIN, NEXT_SHOT_CALLED;

}
