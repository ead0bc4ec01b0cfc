/*
 * Process-wide singleton counter: double-checked locking creates one instance lazily, and a
 * private lock makes each increment atomic.
 */
package com.fendato.xishuashua.utils;

public class AccountPosterLoadingAsy {

    private static volatile AccountPosterLoadingAsy instance;
    private int acount=0;
    private final Object locker=new Object();

    private AccountPosterLoadingAsy(){}

    public static AccountPosterLoadingAsy getInstance(){
        if (instance==null){
            synchronized (AccountPosterLoadingAsy.class){
                if (instance==null){
                    instance=new AccountPosterLoadingAsy();
                }
            }
        }
        return instance;
    }

    public int accout(){
        synchronized (locker){
            // Pre-increment, so the first call returns 1, then 2; concurrent callers never share a
            // value.
            return ++acount;
        }
    }
}
