// Stand-in for the phone's SMS store (authority "sms"): keeps the messages inserted into each box,
// such as content://sms/inbox, in memory and answers a query of that box with the asked columns.
// The phone has it, so it is not in the app's manifest: the start and the tests register it with
// Robolectric.setupContentProvider(SmsProvider.class, "sms").
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsProvider extends ContentProvider {

	private final Map<String, List<ContentValues>> boxes = new HashMap<String, List<ContentValues>>();
	private long lastId;

	@Override
	public boolean onCreate() {
		return true;
	}

	private List<ContentValues> box(Uri uri) {
		if (!boxes.containsKey(uri.getPath())) {
			boxes.put(uri.getPath(), new ArrayList<ContentValues>());
		}
		return boxes.get(uri.getPath());
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		row.put("_id", ++lastId);
		box(uri).add(row);
		return ContentUris.withAppendedId(uri, lastId);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// A null projection would fail here, whereas the phone's SMS provider returns all columns.
		// Selection and sort order are ignored, and rows come in insertion order.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : box(uri)) {
			MatrixCursor.RowBuilder builder = cursor.newRow();
			for (String column : projection) {
				builder.add(row.get(column));
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
