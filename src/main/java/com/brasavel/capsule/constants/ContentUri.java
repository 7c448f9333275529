/*
 * Builds content URIs from one authority string: a base URI, plus that URI with the path segment
 * position or holder appended, all created when the class loads, alongside a fixed picture host
 * string.
 */
package com.brasavel.capsule.constants;

import android.net.Uri;

public class ContentUri {
    public static final String AUTHORITY = "com.uemox.babywei";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri POSITION_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "position");
    public static final Uri HOLDER_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "holder");
    public static final String PIC = "http://pic.example";

}
