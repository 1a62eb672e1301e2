/*
 * Glide Resource that wraps one non-null object, reports size 1, does nothing on recycle and takes
 * its class from the object at runtime.
 */
package image;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource<T> implements Resource<T> {
  protected final T data;

  public SimpleResource(T data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  public final T get() {
    return data;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public Class<T> getResourceClass() {
    return (Class<T>) data.getClass();
  }

}
