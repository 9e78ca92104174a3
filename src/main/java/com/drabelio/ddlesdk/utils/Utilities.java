package com.drabelio.ddlesdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utilities {

	/**
	 * Copies everything from in to out; true once all is copied. Neither stream is closed.
	 */
	public static boolean copyFile(OutputStream out, InputStream in) {
		try {
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
