/*
 * Stand-in for libcocos2dcpp, the game's C++ side with the Cocos2d-x engine (not rebuilt here):
 * each of JavaCallCpp's native methods prints its name and arguments on the JVM's stderr
 * (System.err).
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID errField = (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;");
	jobject err = (*env)->GetStaticObjectField(env, system, errField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

static void printColor(JNIEnv *env, const char *name, jint r, jint g, jint b) {
	char line[64];
	snprintf(line, sizeof line, "%s %d %d %d", name, (int) r, (int) g, (int) b);
	print(env, line);
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_PayScucess(JNIEnv *env, jclass cls) {
	print(env, "PayScucess");
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_PayFailed(JNIEnv *env, jclass cls) {
	print(env, "PayFailed");
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_ExitGame(JNIEnv *env, jclass cls) {
	print(env, "ExitGame");
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_SetPriceTipColor3(JNIEnv *env, jclass cls, jint r, jint g, jint b) {
	printColor(env, "SetPriceTipColor3", r, g, b);
}

JNIEXPORT void JNICALL Java_com_torrarex_superCandy_JavaCallCpp_SetPriceTipBlurColor3(JNIEnv *env, jclass cls, jint r, jint g, jint b) {
	printColor(env, "SetPriceTipBlurColor3", r, g, b);
}
