/*
 * Retrofit converter factory that hands every response body type to CustomResponseConverter, built
 * with a Gson adapter for that type. Request bodies get no converter from this factory.
 */
package com.syvotix.foreignteacher.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义的转换器工厂: every reply goes through CustomResponseConverter.
 */
public class CustomConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Private, so create() is the only way to obtain one; it uses a default Gson.
     */
    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomConverterFactory create() {
        return new CustomConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson builds or reuses an adapter for the exact declared type, generics included, for
        // example BaseResponse<GetQuestionByQID>.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomResponseConverter<>(gson, adapter, type);
    }
}
