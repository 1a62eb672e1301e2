/*
 * Base Glide decoder for Android ImageDecoder sources that turns Glide's decode options into
 * ImageDecoder settings. decode reads the format, downsample strategy, hardware flag and preferred
 * color space. It then hands a header listener to the subclass's decodeImage, which runs the
 * decode. Once the image header is known, the listener picks the allocator, memory policy, target
 * size and color space.
 */
package image;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public abstract class AbstractImageDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
  final HardwareConfigState strategy = HardwareConfigState.getInstance();

  @Override
  public final boolean handles(ImageDecoder.Source source, Options options) {
    // Accepts every source, so any failure shows up only during decode.
    return true;
  }

  @Override
  public final Resource<T> decode(
      ImageDecoder.Source source, final int width, final int height, Options options)
      throws IOException {
    final com.bumptech.glide.load.DecodeFormat decodeFormat = options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT);
    final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
    // A missing ALLOW_HARDWARE_CONFIG option counts as false instead of unboxing null.
    final boolean allowHardwareConfig =
        options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG).booleanValue();
    final com.bumptech.glide.load.PreferredColorSpace colorSpace = options.get(com.bumptech.glide.load.resource.bitmap.Downsampler.PREFERRED_COLOR_SPACE);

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
            if (strategy.isHardwareConfigAllowed(width, height, allowHardwareConfig, false)) {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
            } else {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            }

            // Only PREFER_RGB_565 lowers memory use; other formats keep ImageDecoder's default
            // policy.
            if (decodeFormat == com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565) {
              decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
            }
            // Returning false makes a partial or corrupt image fail the decode instead of
            // returning a partly filled bitmap.
            decoder.setOnPartialImageListener(
                new ImageDecoder.OnPartialImageListener() {
                  @Override
                  public boolean onPartialImage(ImageDecoder.DecodeException e) {
                    return false;
                  }
                });

            Size size = info.getSize();
            // Integer.MIN_VALUE for either side means keep the image's own size on that axis.
            int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
            int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
            // The strategy gives one factor for both axes, which keeps the aspect ratio: a
            // 4000x3000 image scaled by 0.25 decodes at 1000x750. Rounding can shift a side by one
            // pixel.
            float scaleFactor =
                downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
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

            // On P and later, Display P3 is used only when it was requested and the image itself
            // is wide gamut; everything else decodes as sRGB.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              boolean isP3Eligible =
                  colorSpace == com.bumptech.glide.load.PreferredColorSpace.DISPLAY_P3
                      && info.getColorSpace() != null
                      && info.getColorSpace().isWideGamut();
              decoder.setTargetColorSpace(
                  ColorSpace.get(
                      isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              // Below P, the P3 preference is ignored and sRGB is always set.
              decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
          }
        });
  }

  /**
   * Subclasses must pass the listener to the ImageDecoder call so the settings above take effect,
   * and must wrap the result in a Resource.
   */
  protected abstract Resource<T> decodeImage(
      ImageDecoder.Source source,
      int width,
      int height,
      ImageDecoder.OnHeaderDecodedListener listener)
      throws IOException;
}
