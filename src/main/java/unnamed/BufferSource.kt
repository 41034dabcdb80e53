/*
 * Declares a buffered byte source that is also a ReadableByteChannel and exposes its okio Buffer.
 * It offers whole-stream reads, counted reads, big- and little-endian integer reads, prefix
 * selection through Options, and peeking. request, require and skip take a byte count, and readAll
 * drains into a BufferSink, which links this interface to the sink side. Only the two readFully
 * overloads declare EOFException through @Throws, so Java callers see it as a checked exception.
 */
package unnamed

import java.io.EOFException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.Options
import okio.Source

interface BufferSource: Source, ReadableByteChannel {
    fun getBuffer(): Buffer
    fun exhausted(): Boolean
    fun readAll(sink: BufferSink): Long
    fun peek(): BufferedSource
    fun readByteString(): ByteString
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean
    fun readUtf8(): String
    fun selectPrefix(options: Options): Int
    fun readByteArray(): ByteArray
    fun inputStream(): InputStream
    fun readShort(): Short
    @Throws(EOFException::class)
    fun readFully(sink: ByteArray)
    fun readInt(): Int
    fun readIntLe(): Int
    fun readByteString(byteCount: Long): ByteString
    fun readByte(): Byte
    fun readUtf8(byteCount: Long): String
    fun readDecimalLong(): Long
    fun readLongLe(): Long
    fun readString(charset: Charset): String
    fun readLong(): Long
    fun request(byteCount: Long): Boolean
    fun skip(byteCount: Long)
    fun require(byteCount: Long)
    @Throws(EOFException::class)
    fun readFully(sink: Buffer, byteCount: Long)
    fun bytesBuffered(): Long
}
