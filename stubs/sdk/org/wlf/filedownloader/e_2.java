/* Stand-in for the wlf file downloader (outside code under obfuscated names, not served here): a small working replacement that downloads over HTTP. */
package org.wlf.filedownloader;

/**
 * One file's download: c() bytes done, g() bytes in all.
 */
public class e_2 {
    final String url;
    final String dir;
    final String fileName;
    volatile long done;
    volatile long total;

    e_2(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public long c() {
        return done;
    }

    public long g() {
        return total;
    }
}
