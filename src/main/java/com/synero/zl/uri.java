/*
 * Turns a picker's Uri into a file path: a file: Uri gives its own path, any other is asked for
 * its _data column, with null when no row comes back.
 */
package com.synero.zl;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

/**
 * 由选择器返回的Uri取得文件的真实路径
 */
public class uri
{
	public static String getRealPath(Activity activity, Uri uri)
	{
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		try (Cursor c = activity.getContentResolver().query(uri, new String[] { "_data" }, null, null, null))
		{
			return c != null && c.moveToFirst() ? c.getString(0) : null;
		}
	}
}
