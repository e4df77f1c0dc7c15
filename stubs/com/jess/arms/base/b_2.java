// Stand-in for MVPArms (com.jess.arms.base.App, obfuscated b_2): an Application that hands out its AppComponent.
package com.jess.arms.base;

import com.jess.arms.a.a.a_2;

public interface b_2 {
    a_2 a();
}
