/*
 * Event carrying one message string fixed at construction.
 */
package com.welletra.btn.model;

public class WXEvent {

    String msg;

    public WXEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
