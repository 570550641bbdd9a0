/*
 * Empty marker type; ListenerRegistry keeps one instance of it in its own slot.
 */
package com.apps.dream.love.messenger.ad.source.core.listeners;

public interface AdListener2 {

}
