/*
 * Holds the details of an available app update: version code, version name, download URL, force
 * flag and update log. The constructor sets all five fields, and there are no setters, so the
 * values stay as constructed.
 */
package com.welletra.btn.model;

public class AppUpdateModel {

    /**
     * 最新版本的版本号
     **/
    int versionCode;

    /**
     * 最新版本的版本名
     **/
    String versionName;

    /**
     * apk的下载URL
     **/
    String url;

    /**
     * 是否强制更新
     **/
    String isForce;

    /**
     * 更新日志
     **/
    String updateLog;

    public AppUpdateModel(int versionCode, String versionName, String url, String isForce,String updateLog) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.url = url;
        this.isForce = isForce;
        this.updateLog = updateLog;
    }

    /**
     * The force flag is kept as a String, not a boolean; nothing here parses it, so its meaning
     * depends on how the caller reads the text.
     */
    public String getIsForce() {
        return isForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
