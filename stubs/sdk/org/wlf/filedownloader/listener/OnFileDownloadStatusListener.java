/* Stand-in for the wlf file downloader (outside code under obfuscated names, not served here): a small working replacement that downloads over HTTP. */
package org.wlf.filedownloader.listener;

public interface OnFileDownloadStatusListener {

    class FileDownloadStatusFailReason extends Exception {
        public FileDownloadStatusFailReason(String message) {
            super(message);
        }
    }
}
