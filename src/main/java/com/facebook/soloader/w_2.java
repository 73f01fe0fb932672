/*
 * Loads a list of native libraries through SoLoader and then runs the subclass hook c(),
 * attempting this only once per instance. Later calls reuse the cached result: d() returns the
 * success flag, a() rethrows the stored error, and b() returns that error. The one attempt happens
 * entirely under the lock object, so concurrent callers wait for it and then see the same outcome.
 */
package com.facebook.soloader;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public abstract class w_2 {

    private static final String f = "com.facebook.soloader.w";
    /**
     * Lock held by d() for the whole attempt, so a second caller blocks until the first attempt
     * has recorded its result.
     */
    private final Object a = new Object();
    /**
     * TRUE until the first attempt ends, and set to FALSE whether it succeeded or failed, so
     * nothing retries.
     */
    private Boolean c = Boolean.TRUE;
    private boolean d = false;

    @Nullable
    private List<String> b;

    @Nullable
    private volatile UnsatisfiedLinkError e = null;


    protected w_2(List<String> b){
        this.b = b;
    }
    /**
     * Hook run after every listed library has loaded; an exception thrown here also marks the
     * attempt as failed.
     */
    protected void c() throws UnsatisfiedLinkError{}

    @Nullable
    public UnsatisfiedLinkError b(){
        return this.e;
    }

    public void a() throws UnsatisfiedLinkError {
        if (!this.d()){
            // Reached only after a failed attempt, and both catch branches set e before d becomes
            // false.
            throw this.e;
        }
    }

    @Nullable
    public boolean d() {
        synchronized (this.a) {
            if (this.c == false){
                return this.d;
            }else{
                try {
                    List<String> t = this.b;//检查依赖库
                    String s;
                    if (t != null) {
                        Iterator i = t.iterator();
                        while (i.hasNext()) {
                            s = (String)i.next();
                            SoLoader.loadLibrary(s);
                        }
                    }
                    c();
                    this.d = true;
                    // The list is dropped after success because the cached flag answers all later
                    // calls.
                    this.b = null;
                } catch (UnsatisfiedLinkError e) {
                    this.e = e;
                    this.d = false;
                }catch (Throwable t){
                    // Other throwables are wrapped so callers only ever see UnsatisfiedLinkError,
                    // with the original kept as the cause.
                    this.e = new UnsatisfiedLinkError("Failed loading libraries");
                    this.e.initCause(t);
                    this.d = false;
                }
                this.c = Boolean.FALSE;
                return this.d;
            }
        }
    }

}
