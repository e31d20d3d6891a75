package ac.universal.tv.remote.viewmodel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class AppsLists {
    /**
     * Static final only fixes the references; both lists stay mutable ArrayLists shared by every
     * caller.
     */
    public static final ArrayList<AppsListModel> apps;
    public static final ArrayList<AppsListModel> settingsItems;

    static {
        // The fifth argument counts 0 to 17 in list order, so a new entry takes the next number.
        // Entries tagged "special" pass 32 instead of 40 as the seventh argument.
        apps = CollectionsKt.arrayListOf(new AppsListModel[]{
                new AppsListModel("YouTube", "youtube_logo_white", "youtube_red",null,0,0L,40, null),
                new AppsListModel("Netflix", "netflix_list_logo", "netflix_red",null,1,0L,40, null),
                new AppsListModel("Prime Video", "prime_video_log", "prime_video",null,2,0L,40, null),
                new AppsListModel("Disney Plus", "disney_logo", "disney_plus",null,3,0L,40, null),
                new AppsListModel("Spotify Green", "spotify_logo", "spotify_green",null,4,0L,40, null),
                new AppsListModel("Google Play", "google_play_logo", "google_play","special",5,0L,32, null),
                new AppsListModel("Vimeo", "vimeo_logo", "vimeo",null,6,0L,40, null),
                new AppsListModel("Tubi", "tubi_logo", "tubi_orange","special",7,0L,32, null),
                new AppsListModel("Youtube Music", "youtube_music_logo", "youtube_music",null,8,0L,40, null),
                new AppsListModel("Youtube Kids", "youtube_kids_logo", "youtube_kids",null,9,0L,40, null),
                new AppsListModel("Pluto", "pluto_logo", "pluto_balck","special",10,0L,32, null),
                new AppsListModel("Apple TV", "apple_tv_logo", "apple_tv","special",11,0L,32, null),
                new AppsListModel("HBO Max", "hbo_max_logo", "hbo_max",null,12,0L,40, null),
new AppsListModel("YouTube TV", "youtube_tv_logo", "youtube_tv",null,13,0L,40, null),
new AppsListModel("Philo", "philo_logo", "philo_blue",null,14,0L,40, null),
new AppsListModel("Rakuten Viki", "rakuten_viki_logo", "rakuten_viki",null,15,0L,40, null),
                new AppsListModel("Hulu TV", "hulu_logo", "hulu_tv","special",16,0L,32, null),
                new AppsListModel("Peacock", "peacock_logo", "peacock_balck","special",17,0L,32, null)
        });

        // Numbering restarts at 0 here and runs 0 to 8, independent of apps. Entries from Internet
        // on pass null as the second argument and reuse third-argument names from apps.
        settingsItems = CollectionsKt.arrayListOf(new AppsListModel[]{
                new AppsListModel("YouTube", "youtube_logo_white", "youtube_red",null,0,0L,40, null),
new AppsListModel("Netflix", "netflix_list_logo", "netflix_red",null,1,0L,40, null),
new AppsListModel("Prime Video", "prime_video_log", "prime_video",null,2,0L,40, null),
                new AppsListModel("Spotify Green", "spotify_logo", "spotify_green",null,3,0L,40, null),
                new AppsListModel("Internet", null, "rakuten_viki",null,4,0L,40, null),
                new AppsListModel("Privacy Choices", null, "pluto_balck",null,5,0L,40, null),
                new AppsListModel("Samsung Promotion", null, "spotify_green",null,6,0L,40, null),
                new AppsListModel("Gallery", null, "hbo_max",null,7,0L,40, null),
                new AppsListModel("e-Manual", null, "peacock_balck",null,8,0L,40, null)
                });
    }
}
