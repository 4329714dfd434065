/* Stand-in for the wlf file downloader (outside code under obfuscated names, not served here): a small working replacement that downloads over HTTP. */
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

/**
 * The downloader's configuration, made by its builder a.
 */
public class g {
    final File defaultDir;
    final int maxTasks;
    final boolean debug;
    final int connectTimeout;

    g(a builder) {
        defaultDir = builder.context.getExternalFilesDir(null);
        maxTasks = builder.maxTasks;
        debug = builder.debug;
        connectTimeout = builder.connectTimeout;
    }

    public static class a {
        final Context context;
        int maxTasks = 2;
        boolean debug;
        int connectTimeout = 15000;

        public a(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * How many files download at once.
         */
        public a a(int maxTasks) {
            this.maxTasks = maxTasks;
            return this;
        }

        public a a(boolean debug) {
            this.debug = debug;
            return this;
        }

        public a b(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public g a() {
            return new g(this);
        }
    }
}
