/*
 * Declares a source of Bitmap frames with calls to step through, reset and clear them, read their
 * counts and reach the data buffer. A nested pool interface hands out and takes back bitmaps, byte
 * arrays and int arrays.
 */
package image.frames;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameSource {

    Bitmap getNextFrame();

    int getCurrentFrameIndex();

    int getFrameCount();

    void advance();

    void reset();

    void clear();

    void setBitmapConfig(Bitmap.Config config);

    int getLoopCount();

    ByteBuffer getBuffer();

    int getHeight();

    interface BitmapPool {

        Bitmap obtainBitmap(int width, int height, Bitmap.Config bitmapConfig);

        void release(Bitmap b);

        byte[] obtainByteArray(int size);

        void releaseByteArray(byte[] bytes);

        int[] obtainIntArray(int size);

        void releaseIntArray(int[] array);
    }
}
