/*
 * Serializes a request object to JSON with a type-bound Jackson writer and wraps the bytes as an
 * OkHttp request body.
 */
package app.network.jackson;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

  private final ObjectWriter converter;

  JacksonRequestBodyConverter(ObjectWriter converter) {
    this.converter = converter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    // The whole value is encoded in memory as UTF-8, which matches the charset declared in
    // MEDIA_TYPE.
    byte[] bytes = converter.writeValueAsBytes(value);
    return RequestBody.create(MEDIA_TYPE, bytes);
  }
}
