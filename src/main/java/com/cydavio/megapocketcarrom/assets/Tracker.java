/*
 * Registers the exception tracker through Registry on load and unregisters it on dispose.
 */
package com.cydavio.megapocketcarrom.assets;

public class Tracker implements Controller {
    public static void load() {
        Registry.Register.ExceptionTracker();
    }

    public static void dispose() {
        Registry.Unregister.ExceptionTracker();
    }
}
