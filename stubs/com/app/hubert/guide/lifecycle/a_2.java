// Stand-in for NewbieGuide (com.app.hubert.guide): the lifecycle listener V4ListenerFragment forwards to,
// under its obfuscated name (b() = onDestroyView).
package com.app.hubert.guide.lifecycle;

public interface a_2 {
    void onStart();

    void onStop();

    void b();

    void onDestroy();
}
