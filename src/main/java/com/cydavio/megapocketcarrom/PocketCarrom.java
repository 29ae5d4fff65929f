package com.cydavio.megapocketcarrom;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.cydavio.megapocketcarrom.Screens.MenuScreen;
import com.cydavio.megapocketcarrom.assets.Assets;
import com.cydavio.megapocketcarrom.assets.Font;
import com.cydavio.megapocketcarrom.assets.Graphics;
import com.cydavio.megapocketcarrom.assets.ParticleEffect2;
import com.cydavio.megapocketcarrom.assets.Registry;
import com.cydavio.megapocketcarrom.assets.Settings;
import com.cydavio.megapocketcarrom.assets.Tracker;
import com.cydavio.megapocketcarrom.assets.Voice;
import com.cydavio.megapocketcarrom.global.Data;
import com.cydavio.megapocketcarrom.interfaces.IActivityRequestHandler;

/**
 * The game: loads the assets in the order Registry enforces, builds the shared state in Data and
 * opens the menu. The platform's services come in through the handler.
 */
public class PocketCarrom extends Game {

    public PocketCarrom(IActivityRequestHandler handler) {
        Data.global.handler = handler;
    }

    @Override
    public void create() {
        switch (Gdx.app.getType()) {
            case Android:
                Assets.Helper.load_android();
                break;
            case iOS:
                Assets.Helper.load_ios();
                break;
            default:
                Assets.Helper.load_desktop();
                break;
        }
        // Sets the design size that Curtain and the screens read.
        Data.global.load(this);
        Registry.Register.initialize();
        Font.load();
        Registry.Register.Font();
        // Must come before UserData is first touched and before load2.
        Graphics.load();
        Registry.Register.Graphics();
        Voice.load();
        Registry.Register.Sound();
        // Feeds Swipe and the volumes.
        Settings.load();
        Registry.Register.Settings();
        Registry.Register.Levels();
        Tracker.load();
        Data.global.load2();
        ParticleEffect2.instance.load("", "");
        setScreen(new MenuScreen());
    }

    /**
     * Shows the new screen (the old one is hidden) and, when disposeOld is set, disposes the old
     * one.
     */
    public void setScreen(Screen screen, boolean disposeOld) {
        Screen old = getScreen();
        setScreen(screen);
        if (disposeOld && old != null) old.dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        Data.Disposer.dispose();
    }
}
