package image;

import android.content.Context;

import java.security.MessageDigest;

import m3.l_2;

import o3.v_2;

public final class UnitTransformation<T> implements l_2<T> {

  private static final l_2<?> UNIT = new UnitTransformation<>();

  /**
   * One shared instance serves every T. The unchecked cast holds because a() returns its input
   * unchanged and the class keeps no state.
   */
  public static <T> UnitTransformation<T> getInstance() {
    return (UnitTransformation<T>) UNIT;
  }

  // Prevent instantiation
  private UnitTransformation() {}

  @Override
  public v_2<T> a(Context context, v_2<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // Do nothing.
  }
}
