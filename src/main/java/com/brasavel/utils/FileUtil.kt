/*
 * Returns the app-specific external files directory while external storage is mounted, or an empty
 * string otherwise, and creates directory paths on demand.
 */
package com.brasavel.utils

import android.content.Context
import android.os.Environment
import java.io.File

object FileUtil {

    private val isSdcardExist: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    fun getSDPath(context: Context): String {

        val sdDir: String = if (isSdcardExist) {

            val fileDir = context.getExternalFilesDir(null)
            fileDir!!.absolutePath

        } else {
            ""
        }
        return sdDir
    }

    /**
     * A null path is ignored; otherwise a missing path is created as directories, parents
     * included.
     */
    fun checkExistAndCreate(filePath: String?) {
        if (filePath == null) {
            return
        }

        val file = File(filePath)
        if (!file.exists()) {
            if (!file.isFile) {
                file.mkdirs()
            } else {
                file.parentFile.mkdirs()
            }
        }
    }
}
