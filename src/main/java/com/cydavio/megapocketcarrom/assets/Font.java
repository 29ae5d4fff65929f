/*
 * Wraps one static bitmap font that load must create before any other method is used. load reads a
 * size-48 font's .fnt and .png from the internal Lucida folder and stores a default colour.
 * Callers then set scale and colour, which persist on the shared font, before they draw or
 * measure.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Util class for drawing fonts.
 */
public class Font {
    private static BitmapFont font;

    public static void load() {
        int size = 48;
        String folder = "Fonts/Lucida/";

        String path = folder + Integer.toString(size);
        // The true flag builds mipmaps, which together with linear filtering keeps text smooth
        // when it is scaled down.
        Texture texture = new Texture(Gdx.files.internal(path+".png"), true);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        font = new BitmapFont(Gdx.files.internal(path+".fnt"), new TextureRegion(texture), false);
        // The font owns the texture, so dispose frees it as well.
        font.setOwnsTexture(true);

        // The default is white at half alpha, and it is applied straight away.
        setDefaultColor(1, 1, 1, 0.5f);
        setColor();
    }

    public static void dispose(){
        font.dispose();
    }

    public static void setDefaultColor(float r, float g, float b, float a){
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    public static void setColor(){
        font.setColor(color.r, color.g, color.b, color.a);
    }

    public static void setColor(float r, float g, float b, float a){
        font.setColor(r, g, b, a);
    }

    public static void setScale(float scaleXY){
        font.getData().setScale(scaleXY);
    }

    public static void draw(SpriteBatch batch, CharSequence str, float x, float y){
        font.draw(batch, str, x, y);
    }

    public static void draw(SpriteBatch batch, CharSequence str, float x, float y, float wrapWidth,
                            int alignment){
        // The last argument turns word wrapping on; drawMulti passes false and only aligns within
        // the width.
        font.draw(batch, str, x, y, wrapWidth, alignment, true);
    }

    public static void drawMulti(SpriteBatch batch, CharSequence str, float x, float y, float alignmentWidth, int alignment){
        font.draw(batch, str, x, y, alignmentWidth, alignment, false);
    }

    public static GlyphLayout getBounds(String str){
        // Measures with the font's current scale, so set the scale before measuring.
        return new GlyphLayout(font, str);
    }

    private static class color{
        public static float r, g, b, a;
    }
}
