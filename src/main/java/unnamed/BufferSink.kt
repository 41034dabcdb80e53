/*
 * Declares a buffered byte sink that is also a WritableByteChannel and exposes its okio Buffer.
 * Every write method except writeAll returns a BufferSink, so calls can be chained, and emit and
 * emitCompleteSegments return one as well.
 */
package unnamed

import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString
import okio.Source

interface BufferSink: SinkWriter, WritableByteChannel {
    fun getBuffer(): Buffer
    override fun flush()
    fun writeAll(source: Source): Long
    fun emit(): BufferSink
    fun emitCompleteSegments(): BufferSink
    fun writeUtf8(string: String): BufferSink
    fun writeDecimalLong(value: Long): BufferSink
    fun write(source: ByteString): BufferSink
    fun write(source: ByteArray): BufferSink
    /**
     * Takes offset and byteCount before the array, unlike the single-argument overloads.
     */
    fun write(offset: Int, byteCount: Int, source: ByteArray): BufferSink
    fun writeByte(value: Int): BufferSink
    fun writeShort(value: Int): BufferSink
    fun writeInt(value: Int): BufferSink
    fun writeLong(value: Long): BufferSink
}
