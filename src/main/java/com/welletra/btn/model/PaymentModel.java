/*
 * Holds one content string, set by the constructor and only read afterwards.
 */
package com.welletra.btn.model;

public class PaymentModel {

    String content;

    public PaymentModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
