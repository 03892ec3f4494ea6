// Shared by the native bodies: the tables that registerNativesForClass binds, and helpers that find
// and call methods and fields by name. A helper met with a pending Java exception does nothing and
// answers zero, so a body stops its Java work at the first exception, which reaches its caller.
#pragma once
#include <jni.h>
#include <string>

struct Table {
    Table(int index, const char* clinit, const JNINativeMethod* methods, int count);
    int index;
    const char* clinit;
    const JNINativeMethod* methods;
    int count;
    Table* next;
};

#define TABLE(index, clinit, methods) \
    static Table table_##index(index, clinit, methods, sizeof(methods) / sizeof(*methods))
#define M(name, sig, fn) {(char*) name, (char*) sig, (void*) fn}
#define NATIVE(fn, sig) M(#fn, sig, fn)
#define S_ "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"
#define CTX "Landroid/content/Context;"
#define REQ "Lcom/elrozo/android/kr/service/KRRequest;"

inline jvalue jv(jint v) { jvalue r; r.j = 0; r.i = v; return r; }
inline jvalue jv(jlong v) { jvalue r; r.j = v; return r; }
inline jvalue jv(jdouble v) { jvalue r; r.d = v; return r; }
inline jvalue jv(bool v) { jvalue r; r.j = 0; r.z = v; return r; }
inline jvalue jv(jboolean v) { return jv(v != 0); }
inline jvalue jv(jobject v) { jvalue r; r.l = v; return r; }
inline jvalue jv(std::nullptr_t) { return jv((jobject) nullptr); }

enum Kind { VIRTUAL, SUPER, STATIC };

// Calls n with signature s: on o's own class, or on class cn for SUPER and STATIC.
jvalue invoke(JNIEnv* e, jobject o, const char* cn, Kind kind, const char* n, const char* s, const jvalue* a);
jobject construct(JNIEnv* e, const char* cn, const char* s, const jvalue* a);
// A field of o, or a static field of class cn when o is null.
jvalue field(JNIEnv* e, jobject o, const char* cn, const char* n, const char* s);
void setField(JNIEnv* e, jobject o, const char* n, const char* s, jvalue v);
jstring str(JNIEnv* e, const std::string& s);
// The characters of s; empty for null or a pending exception.
std::string cstr(JNIEnv* e, jobject s);
// Clears a pending exception; true when there was one.
bool caught(JNIEnv* e);
jobject box(JNIEnv* e, jint v);
// Starts an activity that views url.
void view(JNIEnv* e, jobject ctx, const std::string& url);

template <class... A> jvalue call(JNIEnv* e, jobject o, const char* n, const char* s, A... a) {
    jvalue v[] = {jv(a)..., jvalue()};
    return invoke(e, o, nullptr, VIRTUAL, n, s, v);
}
template <class... A> jvalue superCall(JNIEnv* e, jobject o, const char* cn, const char* n, const char* s, A... a) {
    jvalue v[] = {jv(a)..., jvalue()};
    return invoke(e, o, cn, SUPER, n, s, v);
}
template <class... A> jvalue scall(JNIEnv* e, const char* cn, const char* n, const char* s, A... a) {
    jvalue v[] = {jv(a)..., jvalue()};
    return invoke(e, nullptr, cn, STATIC, n, s, v);
}
template <class... A> jobject make(JNIEnv* e, const char* cn, const char* s, A... a) {
    jvalue v[] = {jv(a)..., jvalue()};
    return construct(e, cn, s, v);
}
inline jvalue get(JNIEnv* e, jobject o, const char* n, const char* s) { return field(e, o, nullptr, n, s); }
inline jvalue sget(JNIEnv* e, const char* cn, const char* n, const char* s) { return field(e, nullptr, cn, n, s); }
template <class T> void set(JNIEnv* e, jobject o, const char* n, const char* s, T v) { setField(e, o, n, s, jv(v)); }
