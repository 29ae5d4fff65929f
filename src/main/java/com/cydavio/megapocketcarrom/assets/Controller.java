/*
 * Merges the Registry and Assets interfaces into one type, adding nothing.
 */
package com.cydavio.megapocketcarrom.assets;

public interface Controller extends Registry, Assets {
}
