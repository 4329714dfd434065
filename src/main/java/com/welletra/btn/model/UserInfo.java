package com.welletra.btn.model;

import java.io.Serializable;

/**
 * Holds account data as seven Strings, filled either at once by the full constructor or field by
 * field through setters. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing fields makes earlier serialized forms fail to deserialize. The
 * serialized form includes yxToken.
 */
public class UserInfo implements Serializable{

    String yxAccount;
    String yxToken;
    String memberId;
    String userIcon;
    String mobile;
    String name;
    String gender;

    /**
     * Leaves every field null until the setters fill them.
     */
    public UserInfo() {

    }

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles; the argument
     * order must match the parameter order exactly.
     */
    public UserInfo(String yxAccount, String yxToken, String memberId, String userIcon, String mobile, String name, String gender) {
        this.yxAccount = yxAccount;
        this.yxToken = yxToken;
        this.memberId = memberId;
        this.userIcon = userIcon;
        this.mobile = mobile;
        this.name = name;
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getYxAccount() {
        return yxAccount;
    }

    public String getYxToken() {
        return yxToken;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setYxAccount(String yxAccount) {
        this.yxAccount = yxAccount;
    }

    public void setYxToken(String yxToken) {
        this.yxToken = yxToken;
    }
}
