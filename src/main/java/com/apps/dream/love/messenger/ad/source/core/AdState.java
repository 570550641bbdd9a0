/*
 * Observable that passes display outcomes to the AdSelector singleton. Each new instance
 * subscribes that singleton, and unregister removes it. Both setters store the value and notify at
 * once on the caller's thread.
 */
package com.apps.dream.love.messenger.ad.source.core;

import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;

import java.util.Observable;

public final class AdState extends Observable{

    DisplayInfo showInfo;

    DisplayState shownState;

    public AdState() {
        addObserver(AdSelector.getInstance());
    }

    public static AdState create(){
       return new AdState();
    }

    /**
     * A null value is stored but ignored by AdSelector, because its instanceof checks fail for
     * null.
     */
    public void setShowInfo(DisplayInfo info) {
        this.showInfo = info;
        setChanged();
        notifyObservers(info);
        clearChanged();
    }

    public void setShownState(DisplayState shownState) {
        this.shownState = shownState;
        setChanged();
        notifyObservers(shownState);
        clearChanged();
    }

    public DisplayInfo getShowInfo() {
        return showInfo;
    }

    public DisplayState getShownState() {
        return shownState;
    }

    public void unregister() {
        this.deleteObserver(AdSelector.getInstance());
    }

    /**
     * A false show() marks the position as waiting for a fresh load in AdSelector.
     */
    public interface DisplayInfo {

        int getPosition();

        boolean show();

    }

    public static abstract class DisplayState {

        protected DismissListener dismissListener;

        public abstract int getPosition();

        public abstract boolean show();

    }

}
