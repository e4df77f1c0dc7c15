/*
 * Forwards each click that the view binding passes in to the fragment's onClick, after the
 * debouncing base class has dropped rapid repeat clicks.
 */
package com.cybetra.yami.common.xh5;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class XBrowserClickListener extends DebouncingOnClickListener {
    final XBrowserFragment_ViewBinding binding;
    final XBrowserFragment fragment;

    XBrowserClickListener(XBrowserFragment_ViewBinding binding, XBrowserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
