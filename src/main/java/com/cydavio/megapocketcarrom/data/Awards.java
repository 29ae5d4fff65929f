/*
 * A singleton created eagerly. Its private constructor leaves `getInstance` as the only way to
 * reach the package-visible strike count.
 */
package com.cydavio.megapocketcarrom.data;

public class Awards {
    private static final Awards instance = new Awards();
    int total_number_of_strikes;

    private Awards() {
    }

    public static Awards getInstance() {
        return instance;
    }
}
