/*
 * Dagger factory that asks EpgNetworkModule for a configured Jackson ObjectMapper on each get(),
 * throwing NullPointerException on null. EpgComponent memoizes it, so Retrofit shares one mapper.
 */
package app.epg.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperFactory implements Factory<ObjectMapper> {
  private final EpgNetworkModule module;

  public ObjectMapperFactory(EpgNetworkModule module) {
    this.module = module;
  }

  public static ObjectMapperFactory create(EpgNetworkModule module) {
    return new ObjectMapperFactory(module);
  }

  public static ObjectMapper proxyProvideObjectMapper(EpgNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObjectMapper());
  }

  @Override
  public ObjectMapper get() {
    return proxyProvideObjectMapper(module);
  }
}
