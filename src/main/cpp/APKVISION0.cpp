#include "APKVISION0.h"
#include <cstring>

static Table* tables = nullptr;

Table::Table(int index, const char* clinit, const JNINativeMethod* methods, int count)
    : index(index), clinit(clinit), methods(methods), count(count), next(tables) {
    tables = this;
}

// Hidden0.special_clinit_N: the rest of class N's static initialisation. None of the classes has
// any beyond its Java field initialisers.
static void specialClinit(JNIEnv*, jclass, jclass) {}

extern "C" JNIEXPORT void JNICALL Java_welbelor_APKVISION0_registerNativesForClass(JNIEnv* e, jclass, jint index,
                                                                                  jclass clazz) {
    for (Table* t = tables; t; t = t->next) {
        if (t->index == index && e->RegisterNatives(clazz, t->methods, t->count) == 0) {
            JNINativeMethod clinit = M(t->clinit, "(Ljava/lang/Class;)V", specialClinit);
            e->RegisterNatives(e->FindClass("welbelor/hidden/Hidden0"), &clinit, 1);
        }
    }
}

// Class cn, else o's class; null, with an exception pending, when there is neither.
static jclass classOf(JNIEnv* e, jobject o, const char* cn, const char* n) {
    if (e->ExceptionCheck()) return nullptr;
    if (cn || o) return cn ? e->FindClass(cn) : e->GetObjectClass(o);
    e->ThrowNew(e->FindClass("java/lang/NullPointerException"), n);
    return nullptr;
}

jvalue invoke(JNIEnv* e, jobject o, const char* cn, Kind kind, const char* n, const char* s, const jvalue* a) {
    jvalue r;
    r.j = 0;
    jclass c = classOf(e, o, cn, n);
    jmethodID m = !c ? nullptr : kind == STATIC ? e->GetStaticMethodID(c, n, s) : e->GetMethodID(c, n, s);
    if (!m) return r;
    switch (strchr(s, ')')[1]) {
#define K(C, T, F) \
    case C: \
        r.F = kind == STATIC  ? e->CallStatic##T##MethodA(c, m, a) \
              : kind == SUPER ? e->CallNonvirtual##T##MethodA(o, c, m, a) \
                              : e->Call##T##MethodA(o, m, a); \
        break;
        K('Z', Boolean, z) K('I', Int, i) K('J', Long, j) K('D', Double, d) K('L', Object, l) K('[', Object, l)
#undef K
    default:
        kind == STATIC ? e->CallStaticVoidMethodA(c, m, a)
        : kind == SUPER ? e->CallNonvirtualVoidMethodA(o, c, m, a)
                        : e->CallVoidMethodA(o, m, a);
    }
    e->DeleteLocalRef(c);
    return r;
}

jobject construct(JNIEnv* e, const char* cn, const char* s, const jvalue* a) {
    jclass c = classOf(e, nullptr, cn, cn);
    jmethodID m = c ? e->GetMethodID(c, "<init>", s) : nullptr;
    return m ? e->NewObjectA(c, m, a) : nullptr;
}

jvalue field(JNIEnv* e, jobject o, const char* cn, const char* n, const char* s) {
    jvalue r;
    r.j = 0;
    jclass c = classOf(e, o, cn, n);
    jfieldID f = !c ? nullptr : cn ? e->GetStaticFieldID(c, n, s) : e->GetFieldID(c, n, s);
    if (!f) return r;
    switch (*s) {
    case 'Z': r.z = cn ? e->GetStaticBooleanField(c, f) : e->GetBooleanField(o, f); break;
    case 'I': r.i = cn ? e->GetStaticIntField(c, f) : e->GetIntField(o, f); break;
    case 'J': r.j = cn ? e->GetStaticLongField(c, f) : e->GetLongField(o, f); break;
    default: r.l = cn ? e->GetStaticObjectField(c, f) : e->GetObjectField(o, f);
    }
    return r;
}

void setField(JNIEnv* e, jobject o, const char* n, const char* s, jvalue v) {
    jclass c = classOf(e, o, nullptr, n);
    jfieldID f = c ? e->GetFieldID(c, n, s) : nullptr;
    if (!f) return;
    switch (*s) {
    case 'Z': e->SetBooleanField(o, f, v.z); break;
    case 'I': e->SetIntField(o, f, v.i); break;
    case 'J': e->SetLongField(o, f, v.j); break;
    default: e->SetObjectField(o, f, v.l);
    }
}

jstring str(JNIEnv* e, const std::string& s) {
    return e->ExceptionCheck() ? nullptr : e->NewStringUTF(s.c_str());
}

std::string cstr(JNIEnv* e, jobject s) {
    if (!s || e->ExceptionCheck()) return "";
    const char* chars = e->GetStringUTFChars((jstring) s, nullptr);
    std::string r = chars;
    e->ReleaseStringUTFChars((jstring) s, chars);
    return r;
}

bool caught(JNIEnv* e) {
    bool pending = e->ExceptionCheck();
    e->ExceptionClear();
    return pending;
}

jobject box(JNIEnv* e, jint v) {
    return scall(e, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", v).l;
}

void view(JNIEnv* e, jobject ctx, const std::string& url) {
    jobject uri = scall(e, "android/net/Uri", "parse", "(" S_ ")Landroid/net/Uri;", str(e, url)).l;
    jobject intent = make(e, "android/content/Intent", "(" S_ "Landroid/net/Uri;)V", str(e, "android.intent.action.VIEW"), uri);
    call(e, ctx, "startActivity", "(Landroid/content/Intent;)V", intent);
}
