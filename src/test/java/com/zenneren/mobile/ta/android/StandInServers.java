package com.zenneren.mobile.ta.android;

import java.io.File;
import java.net.Socket;

/** Starts a stand-in server of stubs/ for the tests, unless one already listens on its port. */
public final class StandInServers {
    private StandInServers() {
    }

    public static boolean up(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // surefire gives the tests a phone's PATH; the server's run script gets this machine's
    public static Process start(String script, int port) throws Exception {
        if (up(port)) {
            return null;
        }
        File store = File.createTempFile("stub-store", "");
        store.delete();
        ProcessBuilder builder = new ProcessBuilder("/bin/bash", script).redirectErrorStream(true)
                .redirectOutput(File.createTempFile("stand-in", ".log"));
        builder.environment().put("STUB_STORE", store.getPath());
        builder.environment().put("PATH", System.getProperty("java.home") + "/bin:/usr/bin:/bin");
        Process server = builder.start();
        for (int i = 0; i < 600 && !up(port); i++) {
            Thread.sleep(100);
        }
        return server;
    }

    public static void stop(Process server) throws InterruptedException {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }
}
