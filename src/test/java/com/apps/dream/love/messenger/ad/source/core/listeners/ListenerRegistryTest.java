package com.apps.dream.love.messenger.ad.source.core.listeners;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** An ad item's listeners, one per kind; a listener of several kinds sits under the first. */
public class ListenerRegistryTest {

    static class ClickAndDismiss implements ClickListener, DismissListener {
        public void onClick(AdItem item) { }
        public void onDismiss(AdItem item) { }
    }

    @Test
    public void oneListenerPerKindFirstKindWins() {
        ListenerRegistry registry = new ListenerRegistry();
        ClickAndDismiss both = new ClickAndDismiss();
        registry.register(both);
        assertSame(both, registry.getListener(ClickListener.class));
        assertNull(registry.getListener(DismissListener.class));

        DismissListener dismiss = item -> { };
        ErrorListener error = item -> { };
        DisplayListener display = item -> { };
        AdListener2 ad = new AdListener2() { };
        registry.register(dismiss);
        registry.register(error);
        registry.register(display);
        registry.register(ad);
        registry.register("not a listener");
        registry.register(null);
        assertSame(both, registry.getListener(ClickListener.class));
        assertSame(dismiss, registry.getListener(DismissListener.class));
        assertSame(error, registry.getListener(ErrorListener.class));
        assertSame(display, registry.getListener(DisplayListener.class));
        assertSame(ad, registry.getListener(AdListener2.class));
        assertNull(registry.getListener(String.class));

        ClickListener click = item -> { };
        registry.register(click);
        assertSame(click, registry.getListener(ClickListener.class));
    }
}
