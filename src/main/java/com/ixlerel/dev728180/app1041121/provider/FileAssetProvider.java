/*
 * Lets other apps read the bundled assets through content URIs. openAssetFile maps the URI path to
 * an asset, and getType derives the MIME type from the extension. query returns null, and insert,
 * delete and update throw.
 */
package com.ixlerel.dev728180.app1041121.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets: content://com.ixlerel.dev728180.app1041121.provider.FileAssetProvider/
 * followed by an asset path gives that asset's bytes and image type.
 */
public class FileAssetProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		try {
			// substring(1) drops the leading slash, so the path /gallery_4/a.jpg opens the asset
			// gallery_4/a.jpg. openFd needs an uncompressed asset; a compressed or missing one
			// raises an IOException, which is rethrown as FileNotFoundException naming the URI.
			return getContext().getAssets().openFd(uri.getPath().substring(1));
		} catch (IOException e) {
			throw new FileNotFoundException(uri + ": " + e.getMessage());
		}
	}

	@Override
	public String getType(Uri uri) {
		// A URI ending in .jpg gives image/jpeg; an extension MimeTypeMap does not know gives
		// null.
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Assets are read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Assets are read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Assets are read-only");
	}
}
