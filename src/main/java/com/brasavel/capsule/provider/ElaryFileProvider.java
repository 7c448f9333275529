/*
 * Subclasses FileProvider and adds no members, so all of its behavior comes from FileProvider.
 */
package com.brasavel.capsule.provider;

import androidx.core.content.FileProvider;

public class ElaryFileProvider extends FileProvider {
}
