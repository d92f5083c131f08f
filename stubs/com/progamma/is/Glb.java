// Stand-in for the Instant Developer runtime: global helpers.
package com.progamma.is;

public class Glb {
    public static boolean ClassWithPackage(Class c) {
        return !c.getPackageName().isEmpty();
    }
}
