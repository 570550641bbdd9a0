/*
 * Serializable set of ad slot settings; the nested AdRecord carries the same seven fields and is
 * the shape AdCacheDatabase reads and writes.
 */
package com.apps.dream.love.messenger.bean.ui;

import java.io.Serializable;

public class TInfo implements Serializable {


    public String id;

    public String adId;

    public int position;

    public int style;

    public int partner;

    public int priority;

    public int cacheCount;


    public static class AdRecord {
        public String id;
        public String adId;
        public int position;
        public int style;
        public int partner;
        public int priority;
        public int cacheCount;



        /**
         * A null info leaves Java defaults: null strings and zero numbers, cacheCount included,
         * unlike the defaults of the no-argument constructor.
         */
        public AdRecord(TInfo info) {
            if (info != null) {
                this.id = info.id;
                this.adId = info.adId;
                this.position = info.position;
                this.style = info.style;
                this.partner = info.partner;
                this.priority = info.priority;
                this.cacheCount = info.cacheCount;
            }
        }

        public AdRecord(int position, int partner, int style) {
            // Runs the defaults first, then overwrites three fields; note that the parameter order
            // is position, partner, style.
            this();
            this.position = position;
            this.style = style;
            this.partner = partner;
        }

        /**
         * Defaults are id "0", an empty adId, zeros for the numbers and cacheCount 2.
         */
        public AdRecord() {
            this.id = "0";
            this.adId = "";
            this.position = 0;
            this.style = 0;
            this.partner = 0;
            this.priority = 0;
            this.cacheCount = 2;
        }
    }



}
