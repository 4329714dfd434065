/* Stand-in for the wlf file downloader (outside code under obfuscated names, not served here): a small working replacement that downloads over HTTP. */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.e_2;

/**
 * Download status: the stand-in calls a(file, speed, remaining) while bytes arrive, e(file) on
 * completion and a(url, file, reason) on failure; the other states never occur here.
 */
public interface n extends OnFileDownloadStatusListener {
    void a(e_2 file);

    void a(e_2 file, int downloadedSize);

    void a(e_2 file, float downloadSpeed, long remainingTime);

    void b(e_2 file);

    void c(e_2 file);

    void d(e_2 file);

    void e(e_2 file);

    void a(String url, e_2 file, FileDownloadStatusFailReason reason);
}
