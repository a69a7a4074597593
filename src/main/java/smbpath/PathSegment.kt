package smbpath

import java.io.File

/** One entry of a playlist on a shared folder: its path as the playlist writes it, and that path as a file name. */
class PathSegment(private val path: String) {
    fun path(): String = path

    fun entry(): File = File(path.replace('\\', '/'))
}
