/*
 * Holds one shared particle effect loaded from an internal folder and keeps its emitters as a
 * plain array after the first load. load builds the effect only when none exists, so repeated
 * calls reuse it. dispose releases the effect and clears the reference, after which the next load
 * reads the files again.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class Emitter2 {
    public static final Emitter2 instance = new Emitter2();
    public static final boolean disable = true;
    private final Array<ParticleEmitter> emitters = new Array<ParticleEmitter>(9);
    private ParticleEffect effect;
    private ParticleEmitter[] arr;
    private boolean running;

    private Emitter2() {
    }

    public void load(String effectFolder, String particleFile) {
        if (effect == null) {
            effect = new ParticleEffect();
            FileHandle folder = Gdx.files.internal(effectFolder);
            FileHandle effectfile = folder.child(particleFile);
            // The folder doubles as the image directory, so emitter images are looked up next to
            // the effect file.
            effect.load(effectfile, folder);
            arr = effect.getEmitters().toArray(ParticleEmitter.class);
        }

    }

    public void draw(SpriteBatch batch) {
    }

    public void update(float delta) {
    }

    public void start(float x, float y, Color color) {
    }

    public void dispose() {
        if (effect != null) {
            effect.dispose();
            effect = null;
        }
    }


}
