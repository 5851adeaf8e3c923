/*
 * Stand-in for Android's external-storage documents provider (authority
 * com.android.externalstorage.documents), which Robolectric lacks, over the local folder that the
 * device reports as its external storage. It answers only what DocumentFile and DocumentsContract
 * reach here: a document's mime type and flags, create and delete. The tests and the start
 * register it under that authority, as the host would.
 */
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.IOException;

public class ExternalStorageProvider extends ContentProvider {
	
	public static final String AUTHORITY = "com.android.externalstorage.documents";
	
	/** A document id such as "primary:Android/data" names a path on the primary volume. */
	private static File file(Uri documentUri) {
		String id = DocumentsContract.getDocumentId(documentUri);
		return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
	}
	
	@Override
	public boolean onCreate() {
		return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File file = file(uri);
		MatrixCursor cursor = new MatrixCursor(projection);
		// A missing file gives an empty cursor here, while the real provider throws.
		if (file.exists()) {
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : projection) {
				if (column.equals(Document.COLUMN_MIME_TYPE)) {
					row.add(file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
				}
				else if (column.equals(Document.COLUMN_FLAGS)) {
					row.add(Document.FLAG_SUPPORTS_DELETE | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE));
				}
				else {
					// Other columns stay null here, unlike the real provider.
					row.add(column.equals(Document.COLUMN_DISPLAY_NAME) ? file.getName() : null);
				}
			}
		}
		return cursor;
	}
	
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
		try {
			if (method.equals("android:createDocument")) {
				String id = DocumentsContract.getDocumentId(uri) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
				Uri child = DocumentsContract.buildDocumentUriUsingTree(uri, id);
				boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? file(child).mkdir() : file(child).createNewFile();
				if (!made) {
					throw new IOException("Failed to create " + id);
				}
				Bundle out = new Bundle();
				out.putParcelable(DocumentsContract.EXTRA_URI, child);
				return out;
			}
			if (method.equals("android:deleteDocument") && file(uri).delete()) {
				return new Bundle();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException(method + " failed for " + uri);
	}
	
	@Override
	public String getType(Uri uri) {
		// This returns null here, while the real provider gives the document's mime type.
		return null;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
