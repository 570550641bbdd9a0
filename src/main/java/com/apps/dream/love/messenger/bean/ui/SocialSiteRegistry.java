/*
 * Holds a fixed, ordered catalogue of web sites, each made of a mipmap icon resource id, a start
 * URL and a display name. The single instance is built when the class initializes, and its private
 * constructor appends each entry once, so list positions follow the order of the add calls.
 * getSites hands out the backing list itself, and SocialSite fields are public and non-final, so a
 * change made by any caller is seen by every later caller.
 */
package com.apps.dream.love.messenger.bean.ui;

import com.apps.dream.love.messenger.R;

import java.util.ArrayList;
import java.util.List;

public final class SocialSiteRegistry {

    /**
     * Returns the live list of 48 entries, at indices 0 to 47 in constructor order; a caller that
     * needs a private copy must make one.
     */
    public List<SocialSite> getSites() {
        return sites;
    }

    /**
     * 社交网站/提示相关信息
     */
    public static class SocialSite {

        /**
         * A generated R.mipmap id, not a drawable; turning it into an image needs a Context or
         * Resources.
         */
        public int iconRes;  //图片
        /**
         * Kept verbatim, with scheme, path and query included; the list mixes http and https
         * addresses, and nothing normalizes them.
         */
        public String url;  //网址
        public String name; //网址名称


        /**
         * Stores the three values without checks, so nulls or a zero resource id pass through to
         * whoever reads the entry.
         */
        public SocialSite(int iconRes, String url, String name) {

            this.iconRes = iconRes;

            this.url = url;

            this.name = name;

        }
    }


    /**
     * Created during class initialization, which the JVM runs once and under a lock, so every
     * getInstance call from any thread sees the same fully built list.
     */
    private static final SocialSiteRegistry _instance = new SocialSiteRegistry();


    /**
     * Instance field initializers run before the constructor body, so the list already exists when
     * the add calls below start filling it.
     */
    private List<SocialSite> sites = new ArrayList<>();

    public static SocialSiteRegistry getInstance() {
        return _instance;
    }

    /**
     * Private, so the list is only filled here. Adding a site means adding a call at the wanted
     * position plus a matching mipmap resource; otherwise the R reference will not compile.
     */
    private SocialSiteRegistry() {

        //facebook
        sites.add(new SocialSite(R.mipmap.fp_facebook, "https://www.facebook.com/", "Facebook"));
        //twitter
        sites.add(new SocialSite(R.mipmap.fp_twitter, "https://twitter.com/login", "Twitter"));
        //instagram
        sites.add(new SocialSite(R.mipmap.fp_instagram, "https://www.instagram.com/?hl=en", "Instagram"));
        //snapchat
        sites.add(new SocialSite(R.mipmap.fp_snapchat, "https://accounts.snapchat.com/accounts/login", "Snapchat"));
        //dailymotion
        sites.add(new SocialSite(R.mipmap.fp_dailymotion, "http://www.dailymotion.com", "Dailymotion"));
        //vk
        sites.add(new SocialSite(R.mipmap.fp_vk, "https://vk.com/", "VK"));
        //pinterest
        sites.add(new SocialSite(R.mipmap.fp_pinterest, "https://in.pinterest.com/", "Pinterest"));
        //outlook
        sites.add(new SocialSite(R.mipmap.fp_outlook, "https://outlook.live.com/owa/", "Outlook"));
        //google_mail
        sites.add(new SocialSite(R.mipmap.fp_google_mail, "https://mail.google.com/mail/u/0/", "Gmail"));
        //quora
        sites.add(new SocialSite(R.mipmap.fp_quora, "https://www.quora.com/", "Quora"));
        //yahoo
        sites.add(new SocialSite(R.mipmap.fp_yahoo, "https://messenger.yahoo.com/", "Yahoo Messenger"));
        //aol
        sites.add(new SocialSite(R.mipmap.fp_aol, "http://www.aol.in/", "Aol"));
        //yandex
        sites.add(new SocialSite(R.mipmap.fp_yandex, "https://mail.yandex.com/", "Yandex mail"));
        //mailru
        sites.add(new SocialSite(R.mipmap.fp_mailru, "https://mail.ru/", "Mail.ru"));
        // Each call appends at the next index, here index 14, since the 14 calls above fill
        // indices 0 to 13.
        sites.add(new SocialSite(R.mipmap.fp_aaeaaq, "http://www.pof.com/", "Plenty of fish"));
        sites.add(new SocialSite(R.mipmap.fp_buzzfeed, "https://www.buzzfeed.com/?country=in", "Buzzfeed"));
        sites.add(new SocialSite(R.mipmap.fp_weheartit, "http://weheartit.com/", "Weheartit"));
        sites.add(new SocialSite(R.mipmap.ab_fp_yelp, "https://www.yelp.com/sf", "Yelp"));
        sites.add(new SocialSite(R.mipmap.fp_sound_cloud, "https://soundcloud.com/", "Soundcloud"));
        sites.add(new SocialSite(R.mipmap.fp_fandango, "http://www.fandango.com/", "Fandango"));
        //cyworld
        sites.add(new SocialSite(R.mipmap.fp_cyworld, "http://www.cyworld.com/cymain/?f=cymain", "Cyworld"));
        //Digg
        sites.add(new SocialSite(R.mipmap.fp_digg, "http://digg.com/", "Digg"));
        //classmates
        sites.add(new SocialSite(R.mipmap.fp_classmates_media, "http://www.classmates.com/", "Classmates"));
        //matchandtalk
        sites.add(new SocialSite(R.mipmap.fp_136e5a, "https://www.matchandtalk.com/en/", "Matchandtalk"));
        //meetme
        sites.add(new SocialSite(R.mipmap.fp_oyybaf, "https://www.meetme.com/", "Meetme"));
        //last.fm
        sites.add(new SocialSite(R.mipmap.fp_lastfm, "https://www.last.fm/", "Last.fm"));
        //twoo
        sites.add(new SocialSite(R.mipmap.fp_pyybafil, "https://www.twoo.com/", "Twoo"));
        //box
        sites.add(new SocialSite(R.mipmap.fp_boxlogo, "https://www.box.com/home", "Box"));
        //ok
        sites.add(new SocialSite(R.mipmap.fp_q4ybaf, "https://ok.ru/", "Ok"));
        //wayn
        sites.add(new SocialSite(R.mipmap.fp_33890, "http://www2.wayn.com/", "Wayn"));
        //slack
        sites.add(new SocialSite(R.mipmap.fp_slack, "https://slack.com/", "Slack"));
        //netflix
        sites.add(new SocialSite(R.mipmap.fp_netflix, "https://www.netflix.com/in/", "Netflix"));
        //medium
        sites.add(new SocialSite(R.mipmap.fp_medium, "https://medium.com/", "Medium"));
        //meetup
        sites.add(new SocialSite(R.mipmap.fp_meetup, "https://www.meetup.com/", "Meetup"));
        //vine
        sites.add(new SocialSite(R.mipmap.fp_vine, "https://vine.co/", "Vine"));
        //badoo
        sites.add(new SocialSite(R.mipmap.fp_badoo, "https://badoo.com/", "Badoo"));
        //Flickr
        sites.add(new SocialSite(R.mipmap.fp_flickr, "https://www.flickr.com/", "Flickr"));

        sites.add(new SocialSite(R.mipmap.az_fp_9gag, "http://9gag.com/", "9gag"));

        sites.add(new SocialSite(R.mipmap.fp_google_plus, "https://plus.google.com/", "Google+"));

        sites.add(new SocialSite(R.mipmap.aa_fp_zoosk, "https://www.zoosk.com/", "Zoosk"));

        sites.add(new SocialSite(R.mipmap.fp_vimeo, "https://vimeo.com/", "Vimeo"));

        sites.add(new SocialSite(R.mipmap.fp_linkedin, "https://in.linkedin.com/", "Linkedin"));

        sites.add(new SocialSite(R.mipmap.fp_flipboard, "https://flipboard.com/", "Flipboard"));

        sites.add(new SocialSite(R.mipmap.fp_topface, "https://topface.com/", "Topface"));

        sites.add(new SocialSite(R.mipmap.fp_myspace, "https://myspace.com/signin", "My space"));

        sites.add(new SocialSite(R.mipmap.fp_mocospace, "http://www.mocospace.com/", "Mocospace"));

        //Tumblr
        sites.add(new SocialSite(R.mipmap.fp_tumblr, "https://www.tumblr.com/", "Tumblr"));
        // Final entry, at index 47. Appending after it leaves every earlier index unchanged, while
        // inserting above it shifts all later ones.
        sites.add(new SocialSite(R.mipmap.fp_reddit, "https://www.reddit.com/", "Reddit"));
    }

}
