package image;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import java.io.IOException;

import m3.h_2;
import m3.j_2;

import o3.v_2;

import v3.i_2;
import v3.n_2;

/**
 * Configures Android's ImageDecoder through a header callback. Subclasses run the actual decode in
 * decodeImage.
 */
public abstract class AbstractImageDecoder<T> implements j_2<ImageDecoder.Source, T> {
  final n_2 strategy = n_2.b();

  @Override
  public final boolean a(ImageDecoder.Source source, h_2 options) {
    return true;
  }

  @Override
  public final v_2<T> b(
      ImageDecoder.Source source, final int width, final int height, h_2 options)
      throws IOException {
    final m3.b_2 decodeFormat = options.c(v3.j_2.f);
    final i_2 downsampleStrategy = options.c(i_2.h);
    // A missing option counts as false.
    final boolean allowHardwareConfig =
        options.c(v3.j_2.j) != null && options.c(v3.j_2.j).booleanValue();
    final m3.i_2 colorSpace = options.c(v3.j_2.g);

    // ImageDecoder calls this listener after reading the header and before decoding pixels, so the
    // allocator, size and color space set here take effect.
    return decodeImage(
        source,
        width,
        height,
        new ImageDecoder.OnHeaderDecodedListener() {
          @SuppressLint("Override")
          @Override
          public void onHeaderDecoded(
              ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {

            // Use the hardware allocator only when a hardware bitmap is allowed for this size.
            if (strategy.e(width, height, allowHardwareConfig, false)) {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
            } else {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            }

            if (decodeFormat == m3.b_2.PREFER_RGB_565) {
              decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
            }
            decoder.setOnPartialImageListener(
                new ImageDecoder.OnPartialImageListener() {
                  // Returning false makes an incomplete image fail the decode instead of yielding
                  // partial pixels.
                  @Override
                  public boolean onPartialImage(ImageDecoder.DecodeException e) {
                    return false;
                  }
                });

            Size size = info.getSize();
            // Integer.MIN_VALUE requests the source size in that dimension.
            int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
            int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
            float scaleFactor =
                downsampleStrategy.b(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
            // The scaled size is rounded: 4000x3000 at 0.25 gives 1000x750.
            int resizeWidth = Math.round(size.getWidth() * scaleFactor);
            int resizeHeight = Math.round(size.getHeight() * scaleFactor);
            if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
              Log.v(
                  "ImageDecoder",
                  "Resizing from ["
                      + size.getWidth()
                      + "x"
                      + size.getHeight()
                      + "]"
                      + " to ["
                      + resizeWidth
                      + "x"
                      + resizeHeight
                      + "]"
                      + " scaleFactor: "
                      + scaleFactor);
            }
            decoder.setTargetSize(resizeWidth, resizeHeight);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              // Display P3 is used only when it is requested and the source is wide-gamut.
              // Everything else decodes to sRGB.
              boolean isP3Eligible =
                  colorSpace == m3.i_2.DISPLAY_P3
                      && info.getColorSpace() != null
                      && info.getColorSpace().isWideGamut();
              decoder.setTargetColorSpace(
                  ColorSpace.get(
                      isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
          }
        });
  }

  protected abstract v_2<T> decodeImage(
      ImageDecoder.Source source,
      int width,
      int height,
      ImageDecoder.OnHeaderDecodedListener listener)
      throws IOException;
}
