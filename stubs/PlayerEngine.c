/*
 * Stand-in for the native library PlayerEngine. The real engine decodes the rhythm from the region
 * of the APK it is given and plays it on the device's audio output at a tempo rate. There is no
 * device here, so this one only keeps the engine's state, makes no sound, and answers from it:
 * the output settings, the region it opened (path, offset, length), the rate, and whether it plays.
 * It implements MainActivity's natives and ForegroundService's onPlayPause.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static struct {
    int started;
    int sampleRate;
    int framesPerBuffer;
    char *path;
    int offset;
    int length;
    float rate;
    int playing;
} engine;

JNIEXPORT void JNICALL
Java_com_example_essamsoft_oudanddarbuka_MainActivity_StartAudio(JNIEnv *env, jobject self,
        jint sampleRate, jint framesPerBuffer, jstring cacheDir) {
    engine.started = 1;
    engine.sampleRate = sampleRate;
    engine.framesPerBuffer = framesPerBuffer;
    engine.rate = 1.0f;
    engine.playing = 0;
}

/* Opens a region of the APK. The engine must be started first; a newly opened file is stopped. */
JNIEXPORT void JNICALL
Java_com_example_essamsoft_oudanddarbuka_MainActivity_OpenFile(JNIEnv *env, jobject self,
        jstring apkPath, jint offset, jint length) {
    if (!engine.started) return;
    const char *path = (*env)->GetStringUTFChars(env, apkPath, NULL);
    free(engine.path);
    engine.path = strdup(path);
    (*env)->ReleaseStringUTFChars(env, apkPath, path);
    engine.offset = offset;
    engine.length = length;
    engine.playing = 0;
}

JNIEXPORT void JNICALL
Java_com_example_essamsoft_oudanddarbuka_MainActivity_onChangeTempo(JNIEnv *env, jobject self,
        jfloat rate) {
    engine.rate = rate;
}

JNIEXPORT jboolean JNICALL
Java_com_example_essamsoft_oudanddarbuka_MainActivity_onUserInterfaceUpdate(JNIEnv *env,
        jobject self) {
    return engine.playing ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_example_essamsoft_oudanddarbuka_MainActivity_Cleanup(JNIEnv *env, jobject self) {
    free(engine.path);
    memset(&engine, 0, sizeof engine);
}

/* Plays only when a file is open. */
JNIEXPORT void JNICALL
Java_com_example_essamsoft_oudanddarbuka_ForegroundService_onPlayPause(JNIEnv *env, jobject self,
        jboolean play) {
    engine.playing = play && engine.path != NULL && engine.length > 0;
}
