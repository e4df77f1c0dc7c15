/*
 * A predicate that matches only the lifecycle event its LifecycleTransformer waits for; the
 * transformer hands it to takeFirst so that the stream ends on that event.
 */
package com.cybetra.yami.common.http;

import rx.functions.Func1;

class LifecycleEventMatcher implements Func1<ActivityLifeCycleEvent, Boolean> {
    final LifecycleTransformer transformer;

    LifecycleEventMatcher(LifecycleTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Boolean call(ActivityLifeCycleEvent lifecycleEvent) {
        return lifecycleEvent.equals(transformer.event);
    }
}
