package app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Only ImageBytes response bodies get a custom converter. Returning null from any method lets
 * Retrofit fall through to the next registered factory for that type.
 */
public class ResponseConverterFactory extends Converter.Factory {
	
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		return null;
	}
	
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		if (!ImageBytes.class.equals(type)) {
			return null;
		} else {
			return new ImageBytesConverter(this);
		}
	}
	
	public ResponseConverterFactory() {
		super();
	}
	
	public static final ResponseConverterFactory create() {
		return new ResponseConverterFactory();
	}

	@Override
	public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return null;
	}
}
