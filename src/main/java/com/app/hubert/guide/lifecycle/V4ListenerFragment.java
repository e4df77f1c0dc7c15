/*
 * Passes the host's lifecycle events on to one stored listener: start, stop, view destruction and
 * destruction. The fragment's own super call always runs first, and each forward is skipped while
 * no listener is set.
 */
package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * 用一个Fragment监听该Activity的生命周期
 */

public class V4ListenerFragment extends Fragment {

    a_2 a;

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void a(a_2 listener) {
        this.a = listener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        com.app.hubert.guide.b.a_2.a("onDestroy: ");
        if (a != null) {
            a.onDestroy();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (a != null) {
            a.b();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        com.app.hubert.guide.b.a_2.a("onStart: ");
        if (a != null) {
            a.onStart();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (a != null) {
            a.onStop();
        }
    }

}
