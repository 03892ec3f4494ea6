package jdk.internal.vm.annotation;

/** Stand-in for the JDK-internal annotation that Hidden0 names; nothing here reads it. */
public @interface Hidden {
}
