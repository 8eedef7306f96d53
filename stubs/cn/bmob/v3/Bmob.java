// Stand-in for the Bmob cloud SDK (a cloud server, not served here). The server's clock is this
// machine's, or the seconds given in the system property bmob.server.time.
package cn.bmob.v3;

import cn.bmob.v3.listener.QueryListener;

public final class Bmob {
    private Bmob() {
    }

    public static void getServerTime(QueryListener<Long> listener) {
        String fixed = System.getProperty("bmob.server.time");
        long seconds = fixed != null ? Long.parseLong(fixed) : System.currentTimeMillis() / 1000L;
        BmobStore.post(() -> listener.done(seconds, null));
    }
}
