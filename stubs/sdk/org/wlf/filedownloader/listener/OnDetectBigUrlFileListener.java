/* Stand-in for the wlf file downloader (outside code under obfuscated names, not served here): a small working replacement that downloads over HTTP. */
package org.wlf.filedownloader.listener;

/**
 * a(url, fileName, dir, size): a new file; a(url): the file is known already; a(url, reason): the
 * detection failed.
 */
public interface OnDetectBigUrlFileListener {
    void a(String url, String fileName, String dir, long size);

    void a(String url);

    void a(String url, DetectBigUrlFileFailReason reason);

    class DetectBigUrlFileFailReason extends Exception {
        public DetectBigUrlFileFailReason(String message) {
            super(message);
        }
    }
}
