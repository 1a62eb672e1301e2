package image;

import i4.j_2;

import o3.v_2;

public class SimpleResource<T> implements v_2<T> {
  protected final T data;

  public SimpleResource(T data) {
    this.data = j_2.d(data);
  }

  @Override
  public final T get() {
    return data;
  }

  @Override
  public final int a() {
    return 1;
  }

  @Override
  public void c() {
    // Do nothing.
  }

  /**
   * Runtime class of data, which can be a subclass of T.
   */
  @Override
  public Class<T> d() {
    return (Class<T>) data.getClass();
  }

}
