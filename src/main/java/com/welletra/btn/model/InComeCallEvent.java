/*
 * Event carrying an optional message; the no-arg constructor leaves msg null.
 */
package com.welletra.btn.model;

public class InComeCallEvent {

    String msg;

    public InComeCallEvent() {

    }

    public InComeCallEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
