/*
 * Holds one static, mutable list of files that the whole program shares.
 */
package com.video.star.pro.editor.share;

import java.io.File;
import java.util.ArrayList;

public class Share {
	
	/**
	 * Starts empty, and any class can add entries, remove them or replace the list.
	 */
	public static ArrayList<File> al_my_photos_photo = new ArrayList<File>();	
}
