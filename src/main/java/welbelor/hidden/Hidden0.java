/*
 * Holds twenty-one static native methods, one for each index from 0 to 20, each taking a Class and
 * returning nothing. The first number in each name matches the index a caller passes to
 * APKVISION0.registerNativesForClass, as 2 does in KRGameActivity and 20 does in save. Methods are
 * listed in string order of their names, so 10 to 19 sit between 0 and 1, and 20 sits between 1
 * and 2.
 */
package welbelor.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

public class Hidden0 {
    /**
     * Both annotations are JDK-internal; on HotSpot they mark a method to be left out of stack
     * traces, and neither one changes what the method does when it is called.
     */
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_0_00(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_10_40(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_11_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_12_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_13_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_14_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_15_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_16_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_17_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_18_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_19_250(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_1_40(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_20_00(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_2_00(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_3_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_4_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_5_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_6_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_7_20(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_8_30(Class clazz);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_9_150(Class clazz);
}
