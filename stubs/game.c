/* Stand-in for the game's native C++ library: each callback of MarketMgrJniBridge prints one line
 * through Java's System.out, its name and then its arguments separated by spaces. */
#include <jni.h>

static void print(JNIEnv *env, const char *name, int count, jstring a, jstring b, jstring c)
{
	jstring args[3] = { a, b, c };
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	jmethodID printString = (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, printString, (*env)->NewStringUTF(env, name));
	for (int i = 0; i < count; i++) {
		(*env)->CallVoidMethod(env, out, printString, (*env)->NewStringUTF(env, " "));
		(*env)->CallVoidMethod(env, out, printString, args[i]);
	}
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "()V"));
}

JNIEXPORT void JNICALL Java_cn_com_zenbelor_common_markets_MarketMgrJniBridge_onInitFinished(JNIEnv *env, jclass cls)
{
	print(env, "onInitFinished", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_cn_com_zenbelor_common_markets_MarketMgrJniBridge_onLoggedIn(JNIEnv *env, jclass cls,
	jstring userid, jstring userName, jstring token)
{
	print(env, "onLoggedIn", 3, userid, userName, token);
}

JNIEXPORT void JNICALL Java_cn_com_zenbelor_common_markets_MarketMgrJniBridge_onLoggedOut(JNIEnv *env, jclass cls)
{
	print(env, "onLoggedOut", 0, NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_cn_com_zenbelor_common_markets_MarketMgrJniBridge_onPaid(JNIEnv *env, jclass cls)
{
	print(env, "onPaid", 0, NULL, NULL, NULL);
}
