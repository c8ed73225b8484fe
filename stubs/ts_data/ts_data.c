/* Stand-in for the TravelSafely native library libts_data.so (not to be had): TravelSafely.getLiveApi()/getDevApi()
 * answer the TS server URL from env TS_API_URL / TS_DEV_API_URL (default http://127.0.0.1:8512/). */
#include <jni.h>
#include <stdlib.h>

static jstring url(JNIEnv *env, const char *var) {
    const char *v = getenv(var);
    if (!v || !*v) v = getenv("TS_API_URL");
    return (*env)->NewStringUTF(env, v && *v ? v : "http://127.0.0.1:8512/");
}

JNIEXPORT jstring JNICALL Java_com_calvebex_travelsafely_lib_utils_TravelSafely_getLiveApi(JNIEnv *env, jobject self) {
    return url(env, "TS_API_URL");
}

JNIEXPORT jstring JNICALL Java_com_calvebex_travelsafely_lib_utils_TravelSafely_getDevApi(JNIEnv *env, jobject self) {
    return url(env, "TS_DEV_API_URL");
}
