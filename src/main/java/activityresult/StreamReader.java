/*
 * Serves two roles chosen by the constructor: a result holder wrapping any object, and a byte
 * reader over an InputStream, plus a synchronized queue for recycling Chunk objects. Each method
 * casts backing to the type it needs, so calling one on the wrong kind of backing throws
 * ClassCastException.
 */
package activityresult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

import io.input.EndOfStreamException;
import io.input.InputReader;

import io.buffers.Chunk;

import io.streams.StreamBuffer;

import util.arrays.CharArrayPool;

public final class StreamReader implements InputReader {
   public final Object backing;

   public StreamReader() {
      // Touches the helper so its static state is initialised first
      char[] chars = CharArrayPool.CHARS;
      // The empty deque is the pool that release fills.
      backing = new ArrayDeque<>(0);
   }

   public StreamReader(int marker) {
      backing = new StreamBuffer(this);
   }

   public StreamReader(Object backing) {
      this.backing = backing;
   }

   public synchronized void release(Chunk chunk) {
      // Clearing data and header before queuing stops a pooled chunk from keeping its old buffers
      // reachable.
      chunk.data = null;
      chunk.header = null;
      ((Queue) backing).offer(chunk);
   }

   @Override
   public long skip(long total) throws IOException {
      if (total < 0L) {
         return 0L;
      }
      long remaining = total;
      while (remaining > 0L) {
         InputStream stream = (InputStream) backing;
         long skipped = stream.skip(remaining);
         if (skipped > 0L) {
            remaining -= skipped;
            continue;
         }
         // skip() made no progress; fall back to reading a single byte
         if (stream.read() == -1) {
            break;
         }
         remaining -= 1L;
      }
      return total - remaining;
   }

   @Override
   public int readUInt16() throws IOException {
      // Big-endian: the first byte read becomes the high byte, so bytes 0x01 then 0x02 give
      // 0x0102.
      return readUInt8() << 8 | readUInt8();
   }

   @Override
   public short readUInt8() throws IOException {
      int value = ((InputStream) backing).read();
      if (value == -1) {
         throw new EndOfStreamException();
      }
      return (short) value;
   }

   @Override
   public int read(int length, byte[] buffer) throws IOException {
      int total = 0;
      int count = 0;
      for (; total < length; total += count) {
         count = ((InputStream) backing).read(buffer, total, length - total);
         if (count == -1) {
            break;
         }
      }
      // End of stream is an error only when nothing was read; a short read returns the partial
      // count, and a length of 0 returns 0.
      if (total == 0 && count == -1) {
         throw new EndOfStreamException();
      }
      return total;
   }
}
