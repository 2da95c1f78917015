package extraction.service;

import android.content.ComponentCallbacks;

import app.device.NotificationHelper;

import hb.f_2;

import mb.a_2;

import nb.j_2;
import nb.x_2;

/**
 * Lazily resolves NotificationHelper for the given component, without qualifier or parameters.
 */
public final class NotificationBuilderProvider extends j_2 implements a_2 {
    
    public final ComponentCallbacks componentCallbacks;

    public NotificationBuilderProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object o() {
        // Resolution happens on first getValue of the lazy in the service, not at construction.
        return f_2.m(componentCallbacks).a(x_2.a(NotificationHelper.class), null, null);
    }
}
