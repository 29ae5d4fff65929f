/*
 * Tracks which subsystems are set up, using shared static flags, and enforces the order they start
 * in. Register.initialize clears every flag. Font, Graphics, Sound, Settings and Levels must then
 * be registered in that order, and each throws if the one before it is missing. ExceptionTracker
 * can be set at any time. Unregister clears single flags and throws if a flag is already off, and
 * dispose refuses to reset the registry while any of the five ordered flags is still set.
 */
package com.cydavio.megapocketcarrom.assets;

import com.cydavio.megapocketcarrom.global.Data;

public interface Registry {

    class Values {
        /**
         * Both nested classes share these through inheritance, and all of them start false.
         */
        protected static boolean
                initialized = false,
                ExceptionTracker,
                Levels,
                Settings, Sounds,
                Graphics, Fonts;
    }

    class Register extends Values {

        private static final String TAG = "REGISTRY: REGISTER: ";

        //*****************************************************************
        public static void initialize(){
            // Calling this again resets every registration, not just initialized.
            initialized = true;
            ExceptionTracker = false;
            Levels = false;
            Settings = false;
            Fonts = false;
            Graphics = false;
            Sounds = false;
        }

        public static boolean isRegistryComplete() {
            // True only when every flag is set, including the unordered exception tracker.
            return Sounds && Graphics && Fonts &&  Settings && Levels && ExceptionTracker && initialized;
        }

        //*****************************************************************

        //Exception detector
        //******************************************************************************************************
        private static String make(String data) {
            return TAG + data +" not registered.";
        }

        public static String getNonregistered(){
            // Reports the first missing part in the order Graphics, Fonts, Sounds, Settings,
            // Levels, exception tracker; when those six are all set, it names the registry itself.
            return !Graphics ? make("Graphics") :
                    !Fonts ? make("Fonts") :
                    !Sounds ? make("Sounds") :
                    !Settings ? make("Settings") :
                    !Levels ? make("Levels") :
                    !ExceptionTracker ? make("Exception Tracker") :
                    make("Registry");
        }

        private static IllegalStateException Exception(String data){
            return new IllegalStateException(TAG + data);
        }
        //******************************************************************************************************

        public static void Font() {
            // Only Font checks initialized; the later steps rely on the chain, so calling Graphics
            // after initialize but before Font throws.
            if(!initialized) throw Exception("Registry must be initialized before registering Font.");
            Fonts = true;
            Data.global.debug("1: Registering Fonts...");
        }

        public static void Graphics() {
            if (!Fonts) throw Exception("Fonts must be registered before Graphics.");
            Graphics = true;
            Data.global.debug("2: Registering Graphics...");
        }

        public static void Sound() {
            if(!Graphics) throw Exception("Graphics must be registered before Sound.");
            Sounds = true;
            Data.global.debug("3: Registering Sounds...");
        }

        public static void Settings() {
            if (!Sounds) throw Exception("Sound must be registered before Settings.");
            Settings = true;
            Data.global.debug("4: Registering Settings...");
        }

        public static void Levels() {
            if (!Settings) throw Exception("Settings must be registered before Levels.");
            Levels = true;
            Data.global.debug("5: Registering Levels...");
        }

        public static void ExceptionTracker() {
            // There is no ordering check, so this can be registered before or after the others.
            ExceptionTracker = true;
        }
    }

    final class Unregister extends Values  {
        private static final String TAG = "REGISTRY: UNREGISTER: ";

        public static void Graphics() {
            // Unregistering a flag that is already clear throws with an already-disposed message.
            if(!Graphics) throw Exception("Graphics");
            Graphics = false;
        }

        public static void Font() {
            if(!Fonts) throw Exception("Fonts");
            Fonts = false;
        }

        public static void Sound() {
            if(!Sounds) throw Exception("Sounds");
            Sounds = false;
        }

        public static void Settings() {
            if(!Settings) throw Exception("Settings");
            Settings = false;
        }

        public static void Levels() {
            if(!Levels) throw Exception("Levels");
            Levels = false;
        }

        public static void ExceptionTracker() {
            ExceptionTracker = false;
        }

        //Exception detector
        //******************************************************************************************************
        private static IllegalStateException Exception(String data) {
            return new IllegalStateException(TAG + data +" already disposed.");
        }

        private static IllegalStateException Tell(String data) {
            return new IllegalStateException(TAG + data +" not disposed. Please call Unregister."+data+".");
        }
        //******************************************************************************************************

        public static String dispose() {

            // The checks run in this order and the first flag still set throws; the exception
            // tracker is not checked and keeps its value.
            if(Graphics) throw Tell("Graphics");

            if(Fonts) throw Tell("Fonts");

            if(Sounds) throw Tell("Sounds");

            if(Settings) throw Tell("Settings");

            if(Levels) throw Tell("Levels");

            // initialized is cleared only after all five checks pass, and from then on
            // Register.Font throws until initialize runs again.
            initialized = false;

            return TAG + "Registry disposed";

        }

    }
}
