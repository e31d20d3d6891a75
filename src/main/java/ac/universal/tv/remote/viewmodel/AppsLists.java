/*
 * Builds two fixed lists of AppsListModel entries once, when the class is loaded. apps holds
 * eighteen app tiles and settingsItems holds nine entries. Each entry takes a display name, two
 * further name strings, a "normal" or "special" string, an index and 0L. Both lists are static
 * mutable ArrayLists, so any change one caller makes is seen by every other reader.
 */
package ac.universal.tv.remote.viewmodel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Declared abstract and given only static members, so it acts as a holder and is never
 * instantiated directly.
 */
public abstract class AppsLists {
    public static final ArrayList<AppsListModel> apps;
    public static final ArrayList<AppsListModel> settingsItems;

    static {
        // The fifth argument counts 0 to 17 in list order, so a new entry takes the next number.
        apps = CollectionsKt.arrayListOf(new AppsListModel[]{
                new AppsListModel("YouTube", "youtube_logo_white", "youtube_red","normal",0,0L),
                new AppsListModel("Netflix", "netflix_list_logo", "netflix_red","normal",1,0L),
                new AppsListModel("Prime Video", "prime_video_log", "prime_video","normal",2,0L),
                new AppsListModel("Disney Plus", "disney_logo", "disney_plus","normal",3,0L),
                new AppsListModel("Spotify Green", "spotify_logo", "spotify_green","normal",4,0L),
                new AppsListModel("Google Play", "google_play_logo", "google_play","special",5,0L),
                new AppsListModel("Vimeo", "vimeo_logo", "vimeo","normal",6,0L),
                new AppsListModel("Tubi", "tubi_logo", "tubi_orange","special",7,0L),
                new AppsListModel("Youtube Music", "youtube_music_logo", "youtube_music","normal",8,0L),
                new AppsListModel("Youtube Kids", "youtube_kids_logo", "youtube_kids","normal",9,0L),
                new AppsListModel("Pluto", "pluto_logo", "pluto_balck","special",10,0L),
                new AppsListModel("Apple TV", "apple_tv_logo", "apple_tv","special",11,0L),
                new AppsListModel("HBO Max", "hbo_max_logo", "hbo_max","normal",12,0L),
new AppsListModel("YouTube TV", "youtube_tv_logo", "youtube_tv","normal",13,0L),
new AppsListModel("Philo", "philo_logo", "philo_blue","normal",14,0L),
new AppsListModel("Rakuten Viki", "rakuten_viki_logo", "rakuten_viki","normal",15,0L),
                new AppsListModel("Hulu TV", "hulu_logo", "hulu_tv","special",16,0L),
                new AppsListModel("Peacock", "peacock_logo", "peacock_balck","special",17,0L)
        });

        // Indexes here follow this list's own order, so Spotify Green is 3 here but 4 in apps.
        // Entries from Internet onward pass null as the second argument, so code that reads that
        // value must handle null. Those entries reuse third-argument strings from apps entries,
        // for example "rakuten_viki" for Internet.
        settingsItems = CollectionsKt.arrayListOf(new AppsListModel[]{
                new AppsListModel("YouTube", "youtube_logo_white", "youtube_red","normal",0,0L),
new AppsListModel("Netflix", "netflix_list_logo", "netflix_red","normal",1,0L),
new AppsListModel("Prime Video", "prime_video_log", "prime_video","normal",2,0L),
                new AppsListModel("Spotify Green", "spotify_logo", "spotify_green","normal",3,0L),
                new AppsListModel("Internet", null, "rakuten_viki","normal",4,0L),
                new AppsListModel("Privacy Choices", null, "pluto_balck","normal",5,0L),
                new AppsListModel("Samsung Promotion", null, "spotify_green","normal",6,0L),
                new AppsListModel("Gallery", null, "hbo_max","normal",7,0L),
                new AppsListModel("e-Manual", null, "peacock_balck","normal",8,0L)
                });
    }
}
