/*
 * Stand-in for NativeCall's com.eaio.nativecall.VoidCall: instead of calling the
 * function of a Windows DLL it hands the call on to the a3ECO stand-in (a3eco.A3ECO).
 */
package com.eaio.nativecall;

import a3eco.A3ECO;

public class VoidCall {

    private final String module;
    private final String function;

    public VoidCall(String module, String function) {
        this.module = module;
        this.function = function;
    }

    public void executeCall(Object[] args) {
        A3ECO.llama(module, function, args);
    }

    public void destroy() {
    }
}
