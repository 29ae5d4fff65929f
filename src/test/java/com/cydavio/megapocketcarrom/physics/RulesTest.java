/*
 * Checks GameState's interrupt rules and Util.getAngle without a window. The interrupt state is
 * global, so each case clears it before setting its interrupts.
 */
package com.cydavio.megapocketcarrom.physics;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.game.enums.GameType;
import com.cydavio.megapocketcarrom.game.enums.InterruptEnums;

import org.junit.Test;

/** The rules that need no window: interrupts of a shot and the angle of a swipe. */
public class RulesTest {

    /**
     * Clears, applies the interrupts in order and returns what GameState settles on.
     */
    private static InterruptEnums after(InterruptEnums... items) {
        GameState.State.clearInterrupt();
        for (InterruptEnums item : items) GameState.State.setInterrupt(item);
        return GameState.State.getInterruptItem();
    }

    @Test
    public void aCoinAndTheStrikerInOneShotMergeIntoBothPocketedAndOtherwiseTheFirstInterruptWins() {
        // A coin and the striker merge into BOTH_POCKETED in either order, and a later DIRTY_GAME
        // does not undo it; with two coins, or a dirty game first, the first interrupt stays.
        assertEquals(InterruptEnums.BOTH_POCKETED, after(InterruptEnums.COIN_POCKETED, InterruptEnums.STIKER_POCKTED));
        assertEquals(InterruptEnums.BOTH_POCKETED, after(InterruptEnums.STIKER_POCKTED, InterruptEnums.COIN_POCKETED));
        assertEquals(InterruptEnums.BOTH_POCKETED,
                after(InterruptEnums.STIKER_POCKTED, InterruptEnums.COIN_POCKETED, InterruptEnums.DIRTY_GAME));
        assertEquals(InterruptEnums.COIN_POCKETED, after(InterruptEnums.COIN_POCKETED, InterruptEnums.COIN_POCKETED));
        assertEquals(InterruptEnums.DIRTY_GAME, after(InterruptEnums.DIRTY_GAME, InterruptEnums.COIN_POCKETED));

        // a pocketed coin earns one more strike, which pocketing the striker too takes away
        GameState.State.clearInterrupt();
        GameState.State.setInterrupt(InterruptEnums.COIN_POCKETED);
        GameState.State.increment();
        GameState.State.increment();
        assertEquals(1, GameState.State.getChances());
        GameState.State.setInterrupt(InterruptEnums.STIKER_POCKTED);
        assertEquals(0, GameState.State.getChances());
    }

    /**
     * The angle of a swipe from the origin to (toX, toY), as seen from the given side.
     */
    private static float angle(float toX, float toY, GameType side) {
        return Util.getAngle(new Vector3(0, 0, 0), new Vector3(toX, toY, 0), side);
    }

    @Test
    public void aSwipeGivesItsAngleOnlyTowardsTheBoardFromItsSide() {
        // Angles are in radians from 0 to 2 PI: south takes up-right at PI / 4, north down-left at
        // 5 PI / 4, right up-left at 3 PI / 4 and left down-right at 7 PI / 4 rather than -PI / 4.
        assertEquals(MathUtils.PI / 4, angle(1, 1, GameType.SOUTH), 1e-5f);
        // A swipe pointing away from the board from that side gives -1.
        assertEquals(-1f, angle(-1, -1, GameType.SOUTH), 0f);
        assertEquals(5 * MathUtils.PI / 4, angle(-1, -1, GameType.NORTH), 1e-5f);
        assertEquals(-1f, angle(1, 1, GameType.NORTH), 0f);
        assertEquals(3 * MathUtils.PI / 4, angle(-1, 1, GameType.RIGHT), 1e-5f);
        assertEquals(-1f, angle(1, -1, GameType.RIGHT), 0f);
        assertEquals(7 * MathUtils.PI / 4, angle(1, -1, GameType.LEFT), 1e-5f);
        assertEquals(-1f, angle(-1, 1, GameType.LEFT), 0f);
        assertEquals(-1f, angle(-1, -1, GameType.LEFT), 0f);
        // a touch that does not move is no swipe
        assertEquals(0f, angle(0, 0, GameType.NORTH), 0f);
    }
}
