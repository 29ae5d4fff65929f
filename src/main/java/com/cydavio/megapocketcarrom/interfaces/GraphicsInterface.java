/*
 * Path constants for the art pack and the atlas. Keys shares the pack folder and the loaded atlas.
 * Implementations load the pack, optionally downloading it again, check that it exists, and find
 * regions by id.
 */
package com.cydavio.megapocketcarrom.interfaces;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface GraphicsInterface {
	public static final String BASE_FOLDER_IN_SD_CARD="/Cydavio";
	public static final String SUB_FOLDER_IN_SD_CARD="/com.cydavio.megapocketcarrom";
	public static final String TEMP_ARTS_FOLDER="/temp";
    public static final String ARTS_FOLDER_IN_PACKAGE="/Arts";
	public static final String packFile="/carroms.pack";
	public static final String xdpiFile="Images/xdpi/xdpi.pack";
	
	public static class Keys{
		public static FileHandle packFolder;
		public static TextureAtlas atlas;
	}
	
	public void load(boolean redownload);
	public void dispose();
	public boolean check_if_pack_exists();
	public TextureRegion find(String id);
}
