package welbelor;

/**
 * Loads the native library that holds the bodies of this program's native methods.
 */
public class APKVISION0 {
    static {
        System.loadLibrary("APKVISION0");
    }

    /**
     * Binds the natives of clazz from the library's table at index, and its Hidden0 special_clinit.
     */
    public static native void registerNativesForClass(int index, Class clazz);
}
