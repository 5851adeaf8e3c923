package com.sollador.jangam;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	/** The app's folder on external storage, Android/data/<package>/files. */
	public static String getPackageDataDir(Context _context) {
		// getExternalFilesDir returns null when shared storage is unavailable, and this line then
		// throws.
		return _context.getExternalFilesDir(null).getAbsolutePath();
	}
	
	/** Writes the text to the file, making its folders first. A write that fails is dropped. */
	public static void writeFile(String _path, String _str) {
		File _file = new File(_path);
		// A bare file name has no parent, so this throws before any write.
		_file.getParentFile().mkdirs();
		try (FileWriter _writer = new FileWriter(_file, false)) {
			_writer.write(_str);
		} catch (IOException e) {
		}
	}
}
