package com.apps.dream.love.messenger.ad.analytics;

import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad parameters of each position, kept in memory once built.
 */
public class AdViewPoolManager {

    private static final AdViewPoolManager instance = new AdViewPoolManager();

    private final Map<Integer, List<AdViewParameter>> parameters = new ConcurrentHashMap<>();

    public static AdViewPoolManager getInstance() {
        return instance;
    }

    public List<AdViewParameter> get(PoolRequest request) {
        return parameters.get(request.position);
    }

    public void add(PoolRequest request) {
        parameters.put(request.position, request.parameters);
    }

    public static class PoolRequest {
        final int position;
        final List<AdViewParameter> parameters;

        public PoolRequest(int position) {
            this(position, null);
        }

        public PoolRequest(int position, List<AdViewParameter> parameters) {
            this.position = position;
            this.parameters = parameters;
        }
    }
}
