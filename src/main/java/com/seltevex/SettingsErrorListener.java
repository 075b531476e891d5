package com.seltevex;

import b.a.a.q;
import b.a.a.v;

class SettingsErrorListener implements q.a_2 {
    final SplashActivity activity;

    SettingsErrorListener(SplashActivity SplashActivityParam) {
        activity = SplashActivityParam;
    }

    @Override
    public void a(v error) {
        System.err.print("");
        activity.waiting = false;

    }
}
