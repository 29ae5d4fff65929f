/*
 * Picks a density bucket for the device and sets the logical screen size that the rest of the game
 * scales against. Each platform entry point chooses a bucket and passes it to load, which records
 * the real pixel size, sets width and height and marks assets as loaded. The convert methods map
 * design coordinates onto those sizes, and the getActual methods map logical values back to device
 * pixels. All state is static and shared.
 */
package com.cydavio.megapocketcarrom.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.megapocketcarrom.global.Data;

public interface Assets {
    /**
     * Design resolution that convertWidth and convertHeight scale from.
     */
    float NORMAL_HEIGHT = 320;
    float NORMAL_WIDTH = 480;

    enum Sizes {MDPI, XDPI, HDPI}

    class Helper {
        public static int actual_width;
        public static int actual_height;
        public static int width = 800;
        public static int height = 480;
        public static boolean AssetsLoaded = false;

        /**
         * NDPI ends up HDPI for both HDPI and XDPI; only MDPI sets it to MDPI.
         */
        public static Sizes NDPI = Sizes.HDPI;
        public static Sizes usesDpi = Sizes.HDPI;

        public static void load_android() {
            float w = Gdx.graphics.getWidth();
            float d = Gdx.graphics.getDensity();

            // Screens 480 px wide or less drop to MDPI when density is 1 or lower; wider ones pick
            // HDPI below density 2 and XDPI otherwise. For example, 720 px wide at density 1.5
            // gives HDPI.
            if (w <= 480) {
                if (d <= 1)
                    usesDpi = Sizes.MDPI;
                else if (d < 2)
                    usesDpi = Sizes.HDPI;
                else usesDpi = Sizes.XDPI;
            } else {
                if (d < 2)
                    usesDpi = Sizes.HDPI;
                else usesDpi = Sizes.XDPI;
            }

            load(usesDpi);
        }

        public static void load_ios() {
            float w = Gdx.graphics.getWidth();
            float h = Gdx.graphics.getHeight();
            float d = Gdx.graphics.getDensity();
            float ppi = Gdx.graphics.getPpiX();

            // treat the screen as landscape
            if(h > w){
                float ww = w;
                w = h;
                h = ww;
            }

            usesDpi = Sizes.HDPI;
            // XDPI is chosen only for a landscape size near 2048 by 1536; every other size stays
            // HDPI.
            if((w > 2000 && w< 2060) || w == 2048){
                if((h > 1530 && h< 1540) || h == 1536){
                    usesDpi = Sizes.XDPI;
                }
            } else {
                usesDpi = Sizes.HDPI;
            }

            load(usesDpi);
        }

        public static void load_desktop() {
            load(Sizes.XDPI);
        }

        /**
         * The bucket sets the logical size: MDPI gives 480x320, XDPI gives 960x640, and HDPI or
         * anything else gives 800x480.
         */
        private static String load(Sizes dpi) {
            actual_width = Gdx.graphics.getWidth();
            actual_height = Gdx.graphics.getHeight();
            Data.global.log("Device Width: " + actual_width);
            Data.global.log("Device Height: " + actual_height);

            String data = "";
            switch (dpi) {
                case MDPI:
                    usesDpi = Sizes.MDPI;
                    NDPI = Sizes.MDPI;
                    width = 480;
                    height = 320;
                    data = "mdpi";
                    break;
                case XDPI:
                    usesDpi = Sizes.XDPI;
                    NDPI = Sizes.HDPI;
                    width = 960;
                    height = 640;
                    data = "xdpi";
                    break;
                case HDPI:
                default:
                    usesDpi = Sizes.HDPI;
                    NDPI = Sizes.HDPI;
                    width = 800;
                    height = 480;
                    data = "hdpi";
                    break;

            }
            AssetsLoaded = true;
            String str = "ASSETS: Loading usesDpi: " + data + ".";
            Data.global.debug(str);
            return str;
        }

        public static float convertWidth(float data) {
            // Scales a value from the 480-wide design space; with width 960, 240 becomes 480.
            return (data / NORMAL_WIDTH) * width;
        }

        public static float convertHeight(float data) {
            return (data / NORMAL_HEIGHT) * height;
        }
        public static int convertXDPIWidth(float data) {
            // Scales from a 960-wide base and truncates; with width 800, 480 becomes 400.
            return (int) ((data / 960) * width);
        }

        public static int convertXDPIHeight(float data) {
            return (int) ((data / 640) * height);
        }

        public static int getActualWidth(float data) {
            // Maps a logical value to device pixels; with a 1920-pixel device and width 960, 100
            // becomes 200. The result is only meaningful after load has set actual_width.
            return (int) (actual_width * data / width);
        }

        public static int getActualHeight(float data) {
            return (int) (actual_height * data / height);
        }

        public static void printTouchPoint(Vector3 touchpoint) {
            // Logs the point as a fraction of the logical size, with each value already followed
            // by f.
            Gdx.app.debug("TOUCHPOINT", (touchpoint.x / width )+ "f , " + (touchpoint.y / height) + "f");
        }

        public static String toString(Sizes dpi) {
            String desDIR = "";
            // iOS names get a splash/ prefix; every other platform uses the bare enum name.
            switch (Gdx.app.getType()) {
                case iOS:
                    desDIR = toIosString(dpi);
                    break;
                default:
                    desDIR = toAndroidString(dpi);
                    break;
            }
            return desDIR;
        }

        private static String toAndroidString(Sizes dpi) {
            return dpi.name();
        }

        private static String toIosString(Sizes dpi) {
            return "splash/" + dpi.name();
        }
    }
}
