package com.seltevex;

/**
 * Posted on success. It does nothing, so success alone never launches main from here.
 */
class NoOpRunnable implements Runnable { final ConfigPollThread configPollThread; NoOpRunnable(ConfigPollThread configPollThread){this.configPollThread=configPollThread;} @Override public void run(){} }
