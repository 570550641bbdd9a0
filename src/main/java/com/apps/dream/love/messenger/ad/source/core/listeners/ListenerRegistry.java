/*
 * Holds at most one listener of each of five kinds in separate fields. register sends an object to
 * a field by checking its type in a fixed order. getListener returns the stored listener whose
 * type's simple name matches the requested class, or null. Setting a kind a second time replaces
 * the earlier listener.
 */
package com.apps.dream.love.messenger.ad.source.core.listeners;

public final class ListenerRegistry {

    private ClickListener clickListener;

    private DismissListener dismissListener;

    private AdListener2 adListener;

    private ErrorListener errorListener;

    private DisplayListener displayListener;

    public ListenerRegistry() {
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public AdListener2 getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public DisplayListener getDisplayListener() {
        return displayListener;
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * The match is by simple class name, and clazz.cast returns the stored object typed as
     * requested. An empty slot or a type that is not one of the five returns null.
     */
    public <Listener> Listener getListener(Class<Listener> clazz){
        if (ClickListener.class.getSimpleName().equals(clazz.getSimpleName())){
            ClickListener c = getClickListener();
            if (c != null) {
                return clazz.cast(c);
            }
        } else if (DismissListener.class.getSimpleName().equals(clazz.getSimpleName())){
            DismissListener c = getDismissListener();
            if (c != null) {
                return clazz.cast(c);
            }

        } else if (AdListener2.class.getSimpleName().equals(clazz.getSimpleName())){
            AdListener2 c = getAdListener();
            if (c != null) {
                return clazz.cast(c);
            }

        } else if (ErrorListener.class.getSimpleName().equals(clazz.getSimpleName())){
            ErrorListener c = getErrorListener();
            if (c != null) {
                return clazz.cast(c);
            }

        } else if (DisplayListener.class.getSimpleName().equals(clazz.getSimpleName())){
            DisplayListener c = getDisplayListener();
            if (c != null) {
                return clazz.cast(c);
            }
        }
        return null;
    }

    /**
     * The order of the checks decides the slot. An object that implements both ClickListener and
     * DismissListener is stored only as the click listener, leaving the dismiss slot unchanged.
     * Null, and objects of none of the five types, are ignored.
     */
    public void register(Object listener){
        if (listener != null){
            if (listener instanceof ClickListener){
                setClickListener((ClickListener) listener);
            } else if (listener instanceof DismissListener){
                setDismissListener((DismissListener) listener);
            } else if (listener instanceof AdListener2){
                setAdListener((AdListener2) listener);
            } else if (listener instanceof ErrorListener){
                setErrorListener((ErrorListener) listener);
            } else if (listener instanceof DisplayListener){
                setDisplayListener((DisplayListener) listener);
            }
        }
    }

}
