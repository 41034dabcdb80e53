/*
 * Sink contract that writes bytes from an okio Buffer under a Timeout and can be flushed and
 * closed.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable
import okio.Buffer
import okio.Timeout

public interface SinkWriter : Closeable, Flushable {
    public fun timeout(): Timeout

    /** 从 [source] 写入 [byteCount] 字节到此 sink。 */
    public fun write(source: Buffer, byteCount: Long)

    public override fun flush()
    public override fun close()
}
