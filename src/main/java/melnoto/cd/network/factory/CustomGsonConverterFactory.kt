/*
 * Retrofit uses the first factory that returns a converter, and responseBodyConverter never
 * returns null. This factory therefore claims every response type, and converter factories added
 * after it are not consulted for responses.
 */
package melnoto.cd.network.factory

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Responses go through CustomGsonResponseBodyConverter (unwraps the envelope); request bodies are
 * plain Gson.
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        /**
         * The default is a fresh Gson with default settings.
         */
        fun create(gson: Gson = Gson()): CustomGsonConverterFactory = CustomGsonConverterFactory(gson)
    }

    /**
     * Built from the same gson, so request encoding and response decoding share one configuration.
     */
    private val gsonFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        CustomGsonResponseBodyConverter<Any>(gson, type)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
