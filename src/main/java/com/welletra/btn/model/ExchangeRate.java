/*
 * Currency entry holding a code (rateF), a name (rateC), a rate and a total as strings, plus a
 * selection flag. The class also serves as a Comparator ordering entries by rateF, which is why a
 * no-arg instance can be passed to Collections.sort. One constructor builds list entries from
 * code, name and flag; the other takes rate and total.
 */
package com.welletra.btn.model;

import java.io.Serializable;
import java.util.Comparator;

public class ExchangeRate implements Serializable, Comparator<ExchangeRate> {
    public String rateF;               //相应外币
    public String rateC;               //兑换人民涵
    public String rate;                //汇率
    public String total;               //最大可换额度

    public boolean isChecked = false;

    public ExchangeRate(String rateF, String rateC, boolean isChecked) {
        this.rateF = rateF;
        this.rateC = rateC;
        this.isChecked = isChecked;
    }

    public ExchangeRate() {
    }

    public ExchangeRate(String rateF, String rateC, String rate, String total) {
        this.rateF = rateF;
        this.rateC = rateC;
        this.rate = rate;
        this.total = total;
    }

    /**
     * Parses the stored text on every call: "6.5" gives 6.5. A null rate throws
     * NullPointerException, and non-numeric text throws NumberFormatException.
     */
    public double getRate() {
        return Double.valueOf(rate);
    }

    public String getRateC() {
        return rateC;
    }

    public String getRateF() {
        return rateF;
    }

    public String getTotal() {
        return total;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateC(String rateC) {
        this.rateC = rateC;
    }

    public void setRateF(String rateF) {
        this.rateF = rateF;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Uses String.compareTo, which is case-sensitive and orders by UTF-16 values: "EUR" comes
     * before "USD", and "Usd" after "USD". A null rateF throws NullPointerException.
     */
    @Override
    public int compare(ExchangeRate lhs, ExchangeRate rhs) {
        return lhs.rateF.compareTo(rhs.rateF);
    }
}
