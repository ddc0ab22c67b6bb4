/*
 * Stand-in for NativeCall's com.eaio.nativecall.NativeCall, which no registry serves:
 * with no native library to load, init() has nothing to do.
 */
package com.eaio.nativecall;

import java.io.IOException;

public class NativeCall {

    public static void init() throws IOException {
    }
}
