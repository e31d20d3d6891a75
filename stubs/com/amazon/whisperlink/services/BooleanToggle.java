/*
 * Stand-in for Amazon WhisperLink (not served): the end of a WhisperLink server's stop. It gives
 * open connections up to graceMs to finish, then stops the server's thread pool (at the latest
 * after forceMs).
 */
package com.amazon.whisperlink.services;

public final class BooleanToggle implements Runnable {
    public final WPServer server;
    public final long graceMs;
    public final long forceMs;

    public BooleanToggle(WPServer server, long graceMs, long forceMs) {
        this.server = server;
        this.graceMs = graceMs;
        this.forceMs = forceMs;
    }

    @Override
    public void run() {
        long deadline = System.currentTimeMillis() + Math.min(this.graceMs, this.forceMs);
        while (!this.server.connectionInfos.isEmpty() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        this.server.threadPool.stop();
    }
}
