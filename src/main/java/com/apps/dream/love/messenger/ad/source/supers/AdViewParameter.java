/*
 * Serializable value object describing one ad slot configuration: ad id, source code, type code
 * and cache id. AdItem reads the type and source codes for its is-checks, and AdLoader reads the
 * id to decide availability. equals and hashCode both cover all four fields, so equal parameters
 * hash alike.
 */
package com.apps.dream.love.messenger.ad.source.supers;

import java.io.Serializable;
import java.util.Objects;

public final class AdViewParameter implements Serializable {

    protected String adId;
    protected int adSource;
    protected int adType;
    protected int adCacheId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdCacheId() {
        return adCacheId;
    }

    public void setAdCacheId(int adCacheId) {
        this.adCacheId = adCacheId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdViewParameter that = (AdViewParameter) o;
        // Objects.equals lets two null ad ids count as equal.
        return adSource == that.adSource && adType == that.adType && adCacheId == that.adCacheId && Objects.equals(adId, that.adId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adId, adSource, adType, adCacheId);
    }

    @Override
    public String toString() {
        return "{ adid='" + adId + ", adSource=" + adSource + ", adType=" + adType + ", adCacheId=" + adCacheId
                + ", hashCode=" + hashCode() + " }";
    }
}
