/*
 * Builds the home page list from the JSON asset home_data.json and the loaded config, on a
 * background thread, then hands the list to the UI thread. It reads the locally saved songs and
 * the unlocked songs once. It then adds one banner row, one row per album, and a block of child
 * stories between two heading rows. Each story's image and audio paths are rebuilt from the config
 * prefixes and its tags are flattened. Each story is then turned into a SongInfo, whose flags are
 * set first by the story's position and then by matches against the local and unlocked songs.
 */
package app.home.classified;

import android.app.Activity;

import com.melvotor.nurseryrhymes.model.BearConfigModel;
import com.melvotor.nurseryrhymes.model.ClassifiedModel;
import com.melvotor.nurseryrhymes.model.HomeBannerItem;
import com.melvotor.nurseryrhymes.model.HomePageModel;
import com.melvotor.nurseryrhymes.model.StoryModel;

import app.adapter.SongListItem;
import app.songs.AssetJsonLoader;
import app.songs.LocalSongStore;
import app.songs.SongUnlockManager;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import lib.music.core.model.SongInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HomeLoader implements Runnable {
    /**
     * Used only to reach the fragment, whose activity runs the final UI update.
     */
    public final ConfigLoadCallback callback;
    /**
     * Supplies the classify, image and audio prefixes that are put in front of each file name.
     */
    public final BearConfigModel config;

    @Override
    public final void run() {
        // Both lists are read once and reused for every album and child story. If either is null,
        // that matching step is skipped.
        Iterable localSongs = LocalSongStore.getSongs();
        Iterable unlocked = SongUnlockManager.getUnlockedSongs();
        // If load returns null, every section is skipped and an empty list is still posted, as
        // long as the activity exists.
        HomePageModel homePageModel = AssetJsonLoader.load("home_data.json", HomePageModel.class);
        List arrayList = new ArrayList<>();
        if (homePageModel != null) {
            Iterable banner = homePageModel.getBanner();
            if (banner != null) {
                // collectionSizeOrDefault presizes the list to the banner's size, or to 10 when
                // the iterable is not a Collection.
                Collection bannerUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(banner, 10));
                for (HomeBannerItem item : (Iterable<HomeBannerItem>) banner) {
                    String img_url = item.getImg_url();
                    if (img_url == null) {
                        // A missing URL becomes an empty string, so the row keeps exactly one
                        // entry per banner item.
                        img_url = "";
                    }
                    bannerUrls.add(img_url);
                }
                // All banner URLs go into a single row of type 1, which comes before any album.
                arrayList.add(new SongListItem(1, bannerUrls));
            }
        }
        if (homePageModel != null) {
            Iterable album = homePageModel.getAlbum();
            if (album != null) {
                for (ClassifiedModel classifiedModel : (Iterable<ClassifiedModel>) album) {
                    // Keep only the file name and put the configured prefix in front of it
                    String img = classifiedModel.getImg();
                    List imgParts;
                    if (img != null) {
                        // Example: "a/b/cover.png" splits to [a, b, cover.png], so the album image
                        // becomes the classify prefix plus cover.png. A path with no slash is kept
                        // whole. A trailing slash leaves an empty last part, which leaves only the
                        // prefix.
                        imgParts = StringsKt.split(img, new String[]{"/"}, false, 0);
                    } else {
                        imgParts = null;
                    }
                    if (imgParts != null) {
                        String fileName = (String) CollectionsKt.lastOrNull(imgParts);
                        if (fileName != null) {
                            classifiedModel.setImg(this.config.getClassifyPrefix() + fileName);
                        }
                    }
                    Iterable items = classifiedModel.getItems();
                    if (items != null) {
                        // Each story is rewritten in place before the conversion below, so each
                        // SongInfo gets the prefixed URLs and the flattened tag.
                        for (StoryModel storyModel : (Iterable<StoryModel>) items) {
                            String img_url = storyModel.getImg_url();
                            List imgUrlParts;
                            if (img_url != null) {
                                imgUrlParts = StringsKt.split(img_url, new String[]{"/"}, false, 0);
                            } else {
                                imgUrlParts = null;
                            }
                            if (imgUrlParts != null) {
                                String fileName = (String) CollectionsKt.lastOrNull(imgUrlParts);
                                if (fileName != null) {
                                    storyModel.setImg_url(this.config.getImgPrefix() + fileName);
                                }
                            }
                            String audio_url = storyModel.getAudio_url();
                            List audioUrls;
                            if (audio_url != null) {
                                // Only the first of several "|"-separated audio URLs is kept. For
                                // example, "x/a.mp3|y/b.mp3" becomes "x/a.mp3", and its file name
                                // a.mp3 then gets the audio prefix.
                                audioUrls = StringsKt.split(audio_url, new String[]{"|"}, false, 0);
                            } else {
                                audioUrls = null;
                            }
                            if (audioUrls != null) {
                                storyModel.setAudio_url((String) CollectionsKt.firstOrNull(audioUrls));
                            }
                            String audio_url2 = storyModel.getAudio_url();
                            List audioUrlParts;
                            if (audio_url2 != null) {
                                audioUrlParts = StringsKt.split(audio_url2, new String[]{"/"}, false, 0);
                            } else {
                                audioUrlParts = null;
                            }
                            if (audioUrlParts != null) {
                                String fileName = (String) CollectionsKt.lastOrNull(audioUrlParts);
                                if (fileName != null) {
                                    storyModel.setAudio_url(this.config.getAudioPrefix() + fileName);
                                }
                            }
                            // Turn the bracketed tag list into space separated text
                            String str7 = storyModel.getTag();
                            // The four replacements must run in this order. "[[a]][[b]]" becomes
                            // "[[a b]]", then "a b" once the brackets are stripped, and "[a][b]"
                            // is split by the second replacement. Stripping the brackets first
                            // would join the words, so "[a][b]" would become "ab".
                            storyModel.setTag(str7 != null ? StringsKt.replace(str7, "]][[", " ", false) : null);
                            String tag = storyModel.getTag();
                            storyModel.setTag(tag != null ? StringsKt.replace(tag, "][", " ", false) : null);
                            String tag2 = storyModel.getTag();
                            storyModel.setTag(tag2 != null ? StringsKt.replace(tag2, "[", "", false) : null);
                            String tag3 = storyModel.getTag();
                            storyModel.setTag(tag3 != null ? StringsKt.replace(tag3, "]", "", false) : null);
                        }
                    }
                    // The album's list is reset to empty before it is filled, so it holds only the
                    // songs built here.
                    classifiedModel.setList(new ArrayList<>());
                    ArrayList<SongInfo> songList = classifiedModel.getList();
                    Iterable storyItems = classifiedModel.getItems();
                    Collection songs;
                    if (storyItems != null) {
                        songs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storyItems, 10));
                        int index = 0;
                        for (Object value : storyItems) {
                            int next = index + 1;
                            // index becomes negative only after wrapping past Integer.MAX_VALUE
                            // items.
                            if (index < 0) {
                                // Index overflow
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            StoryModel storyModel = (StoryModel) value;
                            SongInfo songInfo = new SongInfo();
                            // For a null id or title, String.valueOf gives the text "null" rather
                            // than null.
                            songInfo.a = String.valueOf(storyModel.getId());
                            songInfo.b = String.valueOf(storyModel.getTitle());
                            songInfo.j = storyModel.getAudio_url();
                            songInfo.c = storyModel.getImg_url();
                            songInfo.o = "小树懒故事";
                            songInfo.s = storyModel.getSize();
                            songInfo.l = storyModel.getTag();
                            Long play_num = storyModel.getPlay_num();
                            // A missing play count becomes 0.
                            songInfo.u = play_num != null ? play_num.longValue() : 0L;
                            // Positional rule for albums: indexes 2 to 5 (the third to sixth
                            // stories) get P = 1 before any matching. For example, an album of 4
                            // stories marks its last two.
                            if (2 <= index && 5 >= index) {
                                songInfo.P = 1;
                            }
                            songs.add(songInfo);
                            index = next;
                        }
                    } else {
                        // When items is null the album gets an empty song list, but its row is
                        // still added.
                        songs = CollectionsKt.emptyList();
                    }
                    songList.addAll(songs);
                    // Each song is compared with every local song and then every unlocked song by
                    // equal a values, and Intrinsics.areEqual treats two nulls as equal. Every
                    // match copies that song's j, so when several songs match, the last one
                    // compared wins, and an unlocked match wins over a local one.
                    for (SongInfo songInfo2 : classifiedModel.getList()) {
                        if (localSongs != null) {
                            int index = 0;
                            for (Object value : localSongs) {
                                int next = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                SongInfo songInfo3 = (SongInfo) value;
                                if (Intrinsics.areEqual(songInfo2.a, songInfo3.a)) {
                                    songInfo2.j = songInfo3.j;
                                    // A local match sets both O and P, while an unlocked match
                                    // below sets only P.
                                    songInfo2.O = 1;
                                    songInfo2.P = 1;
                                }
                                index = next;
                            }
                        }
                        if (unlocked != null) {
                            for (SongInfo songInfo4 : (Iterable<SongInfo>) unlocked) {
                                if (Intrinsics.areEqual(songInfo2.a, songInfo4.a)) {
                                    songInfo2.j = songInfo4.j;
                                    songInfo2.P = 1;
                                }
                            }
                        }
                    }
                    // The album becomes one row of type 2 carrying the whole model, including its
                    // rebuilt list.
                    arrayList.add(new SongListItem(2, classifiedModel));
                }
            }
        }
        if (homePageModel != null) {
            Iterable child_story = homePageModel.getChild_story();
            if (child_story != null) {
                // This heading row and the closing one after the songs are added only when
                // child_story is not null.
                arrayList.add(new SongListItem(3, "宝宝育儿·新故事集"));
                // Child stories get the same in-place rewriting as album stories: the image and
                // audio prefixes and the tag flattening.
                for (StoryModel storyModel : (Iterable<StoryModel>) child_story) {
                    String img_url3 = storyModel.getImg_url();
                    List imgUrlParts;
                    if (img_url3 != null) {
                        imgUrlParts = StringsKt.split(img_url3, new String[]{"/"}, false, 0);
                    } else {
                        imgUrlParts = null;
                    }
                    if (imgUrlParts != null) {
                        String fileName = (String) CollectionsKt.lastOrNull(imgUrlParts);
                        if (fileName != null) {
                            storyModel.setImg_url(this.config.getImgPrefix() + fileName);
                        }
                    }
                    String audio_url3 = storyModel.getAudio_url();
                    List audioUrls;
                    if (audio_url3 != null) {
                        audioUrls = StringsKt.split(audio_url3, new String[]{"|"}, false, 0);
                    } else {
                        audioUrls = null;
                    }
                    if (audioUrls != null) {
                        storyModel.setAudio_url((String) CollectionsKt.firstOrNull(audioUrls));
                    }
                    String audio_url4 = storyModel.getAudio_url();
                    List audioUrlParts;
                    if (audio_url4 != null) {
                        audioUrlParts = StringsKt.split(audio_url4, new String[]{"/"}, false, 0);
                    } else {
                        audioUrlParts = null;
                    }
                    if (audioUrlParts != null) {
                        String fileName = (String) CollectionsKt.lastOrNull(audioUrlParts);
                        if (fileName != null) {
                            storyModel.setAudio_url(this.config.getAudioPrefix() + fileName);
                        }
                    }
                    String tag = storyModel.getTag();
                    storyModel.setTag(tag != null ? StringsKt.replace(tag, "]][[", " ", false) : null);
                    String tag4 = storyModel.getTag();
                    storyModel.setTag(tag4 != null ? StringsKt.replace(tag4, "][", " ", false) : null);
                    String tag5 = storyModel.getTag();
                    storyModel.setTag(tag5 != null ? StringsKt.replace(tag5, "[", "", false) : null);
                    String tag6 = storyModel.getTag();
                    storyModel.setTag(tag6 != null ? StringsKt.replace(tag6, "]", "", false) : null);
                }
                // All child stories are rewritten before this second pass converts them, so each
                // SongInfo takes the updated fields.
                ArrayList songs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(child_story, 10));
                int index = 0;
                for (Object value : child_story) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    StoryModel storyModel = (StoryModel) value;
                    SongInfo songInfo = new SongInfo();
                    songInfo.a = String.valueOf(storyModel.getId());
                    songInfo.b = String.valueOf(storyModel.getTitle());
                    songInfo.j = storyModel.getAudio_url();
                    songInfo.c = storyModel.getImg_url();
                    songInfo.o = "小树懒故事";
                    songInfo.s = storyModel.getSize();
                    songInfo.l = storyModel.getTag();
                    Long play_num = storyModel.getPlay_num();
                    songInfo.u = play_num != null ? play_num.longValue() : 0L;
                    // Child stories follow a different positional rule: indexes 4 to 5, 8 to 12
                    // and 16 to 30 get P = 1. These are the 5th and 6th, the 9th to 13th, and the
                    // 17th to 31st stories. Index 3 or 13 stays unmarked unless a match sets it.
                    if (4 <= index && 5 >= index || 8 <= index && 12 >= index || 16 <= index && 30 >= index) {
                        songInfo.P = 1;
                    }
                    songs.add(songInfo);
                    index = next;
                }
                // Unlike album stories, each child story becomes its own type 4 row, added after
                // its local and unlocked matching.
                for (SongInfo songInfo2 : (ArrayList<SongInfo>) songs) {
                    if (localSongs != null) {
                        int i = 0;
                        for (Object value : localSongs) {
                            int k = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            SongInfo songInfo3 = (SongInfo) value;
                            if (Intrinsics.areEqual(songInfo2.a, songInfo3.a)) {
                                songInfo2.j = songInfo3.j;
                                songInfo2.O = 1;
                                songInfo2.P = 1;
                            }
                            i = k;
                        }
                    }
                    if (unlocked != null) {
                        for (SongInfo songInfo4 : (Iterable<SongInfo>) unlocked) {
                            if (Intrinsics.areEqual(songInfo2.a, songInfo4.a)) {
                                songInfo2.j = songInfo4.j;
                                songInfo2.P = 1;
                            }
                        }
                    }
                    arrayList.add(new SongListItem(4, songInfo2));
                }
                arrayList.add(new SongListItem(3, "更多故事·查看分类"));
            }
        }
        // The activity is looked up only at the end. If the fragment has no activity by then, the
        // built list is dropped.
        Activity activity = this.callback.loader.fragment.getActivity();
        if (activity != null) {
            // runOnUiThread moves the adapter refresh onto the main thread, since this method runs
            // on the thread started by ConfigLoadCallback.
            activity.runOnUiThread(new RefreshSongsRunnable(this, arrayList));
        }
    }

    public HomeLoader(ConfigLoadCallback callback, BearConfigModel config) {
        this.callback = callback;
        this.config = config;
    }
}
