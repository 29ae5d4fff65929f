package com.cydavio.megapocketcarrom.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cydavio.megapocketcarrom.PocketCarrom;

/**
 * The desktop start: a 960x640 window, so the XDPI layout is used.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Mega Pocket Carrom");
        config.setWindowedMode(960, 640);
        // PhysicsWorld2 steps the world once a frame at 60 frames a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new PocketCarrom(new DesktopRequestHandler()), config);
    }
}
