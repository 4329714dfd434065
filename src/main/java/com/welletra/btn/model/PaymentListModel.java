/*
 * Pairs a title with one PaymentModel; DataFactory.initPaymentData builds one per group string.
 */
package com.welletra.btn.model;

public class PaymentListModel {
    String title;

    PaymentModel model;

    public PaymentListModel(String title, PaymentModel model) {
        this.title = title;
        this.model = model;
    }

    public PaymentModel getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }
}
