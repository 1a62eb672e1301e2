/*
 * Supplies Retrofit with JSON converters backed by one shared ObjectMapper. For each type Retrofit
 * asks about, it turns the reflective Type into a Jackson JavaType and wraps a writer or reader
 * bound to that type in a converter. The annotation arguments are ignored and a converter is
 * always returned, so every type is claimed.
 */
package app.network.jackson;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Jackson to read and write
 * entities.
 */
public final class JacksonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using the supplied {@link ObjectMapper} for conversion.
   */
  public static JacksonConverterFactory create(ObjectMapper mapper) {
    return new JacksonConverterFactory(mapper);
  }

  private final ObjectMapper mapper;

  private JacksonConverterFactory(ObjectMapper mapper) {
    // A null mapper fails here with a NullPointerException carrying this message, rather than at
    // the first conversion.
    Objects.requireNonNull(mapper, "mapper == null");
    this.mapper = mapper;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
                                                        Annotation[] methodAnnotations, Retrofit retrofit) {
    JavaType javaType = mapper.getTypeFactory().constructType(type);
    ObjectWriter writer = mapper.writerFor(javaType);
    return new JacksonRequestBodyConverter<>(writer);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
    // constructType keeps generic arguments, so a List<Item> return type is read as a list of
    // Item, not a list of maps.
    JavaType javaType = mapper.getTypeFactory().constructType(type);
    ObjectReader reader = mapper.readerFor(javaType);
    return new JacksonResponseBodyConverter<>(reader);
  }
}
