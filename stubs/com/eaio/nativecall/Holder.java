/*
 * Stand-in for NativeCall's com.eaio.nativecall.Holder: an argument that the called
 * function writes into (here a byte buffer, written in place by the a3ECO stand-in).
 */
package com.eaio.nativecall;

public class Holder {

    private final Object o;

    public Holder(Object o) {
        this.o = o;
    }

    public Object get() {
        return o;
    }
}
