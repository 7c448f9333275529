package com.brasavel.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class PathUtil {
	/**
	 * @param context
	 * @param uri
	 * @return 图片的真实路径
	 * @throws URISyntaxException
	 */
	public static String getPath(final Context context, Uri uri)
			throws URISyntaxException {
		// These stay null unless a media document sets them, so other URIs are queried without a
		// filter.
		String selection = null;
		String[] selectionArgs = null;
		// Document URIs are resolved to a queryable content URI first
		if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id has the form "volume:relative/path". The part after ':' is used
				// under the primary external storage directory for the primary volume, and under
				// /storage/<volume> for another (an SD card). An id without ':' throws past this
				// method.
				final String[] split = docId.split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
				return "/storage/" + split[0] + "/" + split[1];
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// The downloads document id must be numeric; otherwise Long.valueOf throws
				// NumberFormatException, which this method does not catch.
				uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id));
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// An id such as "image:42" selects the images table with _id=42. An unknown type
				// keeps the document URI but still applies the _id filter.
				final String[] split = docId.split(":");
				final String type = split[0];
				if ("image".equals(type)) {
					uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				selection = "_id=?";
				selectionArgs = new String[] {
					split[1]
				};
			}
		}
		// Any failure here, such as a null cursor or a missing _data column, is swallowed and the
		// method returns null.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = {
				MediaStore.Images.Media.DATA
			};
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver()
						.query(uri, projection, selection, selectionArgs, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (final Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// File URIs already carry the path, so no query is needed.
			return uri.getPath();
		}
		// Other schemes and empty query results end here.
		return null;
	}

	/**
	 * @param uri
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(final Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(final Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(final Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}
}
