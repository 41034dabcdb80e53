/*
 * Packs files into a flat ZIP archive, one entry per existing file under its bare name.
 * generateZip opens the streams and passes each file to addFileToZip; closing the ZipOutputStream
 * writes the archive's central directory, and the outer use then closes the file stream.
 */
package com.belletec.zhujienote.util

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import unnamed.TypeMarker6

@TypeMarker6
class ZipGenerator {
    @Throws(IOException::class)
    private fun addFileToZip(
        zipOut: ZipOutputStream,
        file: File,
        entryName: String
    ) {
        FileInputStream(file).use { fileInput ->
            BufferedInputStream(fileInput).use { bufferedInput ->
                val zipEntry = ZipEntry(entryName)
                zipOut.putNextEntry(zipEntry)
                val buffer = ByteArray(1048576)
                
                var length: Int
                // read gives the count of bytes it got, up to 1,048,576, or -1 at end of file;
                // only that count is written.
                while (bufferedInput.read(buffer).also {
                    length = it
                } != -1) {
                    zipOut.write(buffer, 0, length)
                }
                zipOut.closeEntry()
            }
        }
    }

    fun generateZip(
        files: List<File>,
        outputZipFile: File
    ): Boolean {
        return try {
            FileOutputStream(outputZipFile).use {
                ZipOutputStream(
                    BufferedOutputStream(it)
                ).use { zipOut ->
                    zipOut.setLevel(5)
                    // Missing files are skipped. Two files with one name produce a duplicate
                    // entry, whose ZipException is an IOException, so the call returns false.
                    for (file in files) {
                        if (file.exists()) {
                            addFileToZip(zipOut, file, file.name)
                        }
                    }
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
