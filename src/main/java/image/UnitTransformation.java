package image;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class UnitTransformation<T> implements Transformation<T> {

  private static final Transformation<?> UNIT = new UnitTransformation<>();

  /**
   * One shared instance serves every T. The unchecked cast holds because transform() returns its input
   * unchanged and the class keeps no state.
   */
  public static <T> UnitTransformation<T> getInstance() {
    return (UnitTransformation<T>) UNIT;
  }

  // Prevent instantiation
  private UnitTransformation() {}

  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
