#include "APKVISION0.h"
#include <cstdio>
#include <sys/stat.h>
#include <unistd.h>

#define SAVE "com/save"

static std::string marker(JNIEnv* e, jobject ctx) {
    jobject dir = call(e, ctx, "getFilesDir", "()Ljava/io/File;").l;
    return cstr(e, call(e, dir, "getPath", "()" S_).l) + "/.save";
}

static jboolean isRestored(JNIEnv* e, jclass, jobject ctx) {
    return access(marker(e, ctx).c_str(), F_OK) == 0;
}

static jobject openAsset(JNIEnv* e, jclass, jint index, jobject ctx) {
    std::string field = "asset" + std::to_string(index);
    std::string name = cstr(e, sget(e, SAVE, "path", S_).l) + cstr(e, sget(e, SAVE, field.c_str(), S_).l);
    jobject assets = call(e, ctx, "getAssets", "()Landroid/content/res/AssetManager;").l;
    return call(e, assets, "open", "(" S_ ")Ljava/io/InputStream;", str(e, name)).l;
}

static jboolean hasAsset(JNIEnv* e, jclass c, jint index, jobject ctx) {
    jobject in = openAsset(e, c, index, ctx);
    if (caught(e)) return false;
    call(e, in, "close", "()V");
    return true;
}

static jboolean obb(JNIEnv* e, jclass, jobject ctx) {
    return call(e, ctx, "getObbDir", "()Ljava/io/File;").l != nullptr;
}

static jstring pathOf(JNIEnv* e, jobject file, const char* n) {
    return file ? (jstring) call(e, file, n, "()" S_).l : nullptr;
}

static jstring targetDir(JNIEnv* e, jclass c, jint index, jobject ctx) {
    if (index == 0) {
        jobject info = call(e, ctx, "getApplicationInfo", "()Landroid/content/pm/ApplicationInfo;").l;
        return (jstring) get(e, info, "dataDir", S_).l;
    }
    if (index == 1) return pathOf(e, call(e, ctx, "getExternalFilesDir", "(" S_ ")Ljava/io/File;", nullptr).l, "getParent");
    if (index == 2 && obb(e, c, ctx)) return pathOf(e, call(e, ctx, "getObbDir", "()Ljava/io/File;").l, "getPath");
    return nullptr;
}

static void mkdirs(const std::string& path) {
    for (size_t k = path.find('/', 1); k != std::string::npos; k = path.find('/', k + 1)) mkdir(path.substr(0, k).c_str(), 0777);
    mkdir(path.c_str(), 0777);
}

static void unZip(JNIEnv* e, jclass c, jint index, jobject ctx) {
    std::string dir = cstr(e, targetDir(e, c, index, ctx));
    if (dir.empty()) return;
    jbyteArray buffer = e->NewByteArray(8192);
    jobject zip = make(e, "java/util/zip/ZipInputStream", "(Ljava/io/InputStream;)V", openAsset(e, c, index, ctx));
    while (jobject entry = call(e, zip, "getNextEntry", "()Ljava/util/zip/ZipEntry;").l) {
        std::string path = dir + "/" + cstr(e, call(e, entry, "getName", "()" S_).l);
        mkdirs(path.substr(0, path.rfind('/')));
        FILE* out = call(e, entry, "isDirectory", "()Z").z ? nullptr : fopen(path.c_str(), "wb");
        jbyte bytes[8192];
        for (jint n; out && (n = call(e, zip, "read", "([B)I", buffer).i) > 0;) {
            e->GetByteArrayRegion(buffer, 0, n, bytes);
            fwrite(bytes, 1, n, out);
        }
        if (out) fclose(out);
        e->DeleteLocalRef(entry);
    }
    call(e, zip, "close", "()V");
}

static void restore(JNIEnv* e, jclass c, jobject ctx) {
    if (isRestored(e, c, ctx)) return;
    for (jint i = 0; i < 3; i++)
        if (hasAsset(e, c, i, ctx)) unZip(e, c, i, ctx);
    if (FILE* done = e->ExceptionCheck() ? nullptr : fopen(marker(e, ctx).c_str(), "w")) fclose(done);
}

static const JNINativeMethod methods[] = {
    NATIVE(isRestored, "(" CTX ")Z"),
    NATIVE(targetDir, "(I" CTX ")" S_),
    NATIVE(openAsset, "(I" CTX ")Ljava/io/InputStream;"),
    NATIVE(obb, "(" CTX ")Z"),
    NATIVE(hasAsset, "(I" CTX ")Z"),
    NATIVE(unZip, "(I" CTX ")V"),
    NATIVE(restore, "(" CTX ")V"),
};
TABLE(20, "special_clinit_20_00", methods);
