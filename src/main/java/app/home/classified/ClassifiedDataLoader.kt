/*
 * Fills the classified page with data from a bundled JSON asset. It reads a page model and points
 * each category image and each item's image and audio path at the prefixes in config. It also
 * strips brackets from tags. The category names go to the parent fragment as titles. Each
 * category's items become a SongInfo list, merged with the local and unlocked song records, and
 * get one ClassifiedFragment each. ContentUpdater is posted to the UI thread only after every
 * title and fragment is in place.
 */
package app.home.classified

import android.support.v4.app.Fragment
import app.songs.AssetJsonLoader
import app.songs.LocalSongStore
import app.songs.SongUnlockManager
import com.melvotor.nurseryrhymes.home.ClassifiedFragment
import com.melvotor.nurseryrhymes.model.BearConfigModel
import com.melvotor.nurseryrhymes.model.ClassifiedPageModel
import lib.music.core.model.SongInfo

internal class ClassifiedDataLoader(@JvmField val holder: LoadCallback, val config:BearConfigModel) : Runnable {
    override fun run() {
        val model = AssetJsonLoader.load("classified_data.json", ClassifiedPageModel::class.java)
        model?.list?.forEach {
            // Only the last path segment is kept, so "a/b/c.png" becomes classifyPrefix + "c.png";
            // a null img stays null.
            it.img?.split("/")?.lastOrNull()?.let { name ->
                it.img = config.classifyPrefix + name
            }
            it.items?.forEach {
                it.img_url?.split("/")?.lastOrNull()?.let { name ->
                    it.img_url = config.imgPrefix + name
                }
                // The "|" split must come before the "/" split below: for "d/x.mp3|d/y.mp3" this
                // keeps "d/x.mp3", then "x.mp3", while splitting on "/" first would keep "y.mp3".
                it.audio_url?.split("|")?.let { parts ->
                    it.audio_url = parts.firstOrNull()
                }
                it.audio_url?.split("/")?.lastOrNull()?.let { name ->
                    it.audio_url = config.audioPrefix + name
                }
                // Tags "[[a]][[b]]" and "[a][b]" both end up as "a b" after these four
                // replacements.
                it.tag = it.tag?.replace("]][[", " ")
                it.tag = it.tag?.replace("][", " ")
                it.tag = it.tag?.replace("[", "")
                it.tag = it.tag?.replace("]", "")
            }
        }
        // The titles keep the order and count of model.list, with "" for a missing name; a null
        // model gives no titles.
        val titles = model?.list?.map {
            it.name ?: ""
        } ?: listOf()

        val fragment = holder.parent.fragment
        ClassifiedFragment2.setTitles(fragment, titles.toTypedArray())

        val songs = LocalSongStore.getSongs()
        val unlockedSongs = SongUnlockManager.getUnlockedSongs()

        // An empty list is passed before the loop below appends one ClassifiedFragment per
        // category, in the same order as the titles.
        ClassifiedFragment2.setFragments(fragment, ArrayList<Fragment>())

        model?.list?.forEach {
            // A fresh list means each category holds only the items built here, even if the model
            // was filled before.
            it.list = arrayListOf<SongInfo>()

            val a = it.items?.mapIndexed { index, m ->
                SongInfo().also { info ->
                    info.a = "${m.id}"
                    info.b = "${m.title}"
                    info.j = m.audio_url
                    info.c = m.img_url
                    info.s = m.size
                    // Every item gets the same fixed value in o, whatever its category.
                    info.o = "小树懒故事"
                    info.u = m.play_num ?: 0
                    info.l = m.tag
                    // positions 3 to 9 are preset as unlocked
                    if (index in 3..9) {
                        info.P = 1
                    }
                }
            }
            if (a != null) {
                it.list.addAll(a)
            }

            // Each item is matched by a against every local song and then every unlocked song; a
            // match copies j and sets P to 1, and a local match also sets O. Unlocked songs run
            // second, so their j wins when a song is in both.
            it.list.forEach {
                songs?.forEachIndexed { _, song ->
                    if (it.a == song.a) {
                        it.j = song.j
                        it.O = 1
                        it.P = 1
                    }
                }
                unlockedSongs?.forEach { song ->
                    if (it.a == song.a) {
                        it.j = song.j
                        it.P = 1
                    }
                }
            }

            fragment.fragments.add(ClassifiedFragment.newInstance(it.list))
        }

        fragment.activity?.runOnUiThread(ContentUpdater(this))
    }
}
