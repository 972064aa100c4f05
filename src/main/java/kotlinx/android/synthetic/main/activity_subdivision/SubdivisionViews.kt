// The view properties that the kotlin-android-extensions plugin generated for
// R.layout.activity_subdivision, written by hand: one per view SubdivisionActivity uses.
package kotlinx.android.synthetic.main.activity_subdivision

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.recited.bedtimestory.R

/**
 * Each of these properties runs findViewById on every read, with no caching. The cast throws when
 * the current layout lacks the id (null to a non-null type) or when the view has another class.
 */
val Activity.recyclerView: RecyclerView get() = findViewById<View>(R.id.recyclerView) as RecyclerView
val Activity.topImgView: ImageView get() = findViewById<View>(R.id.topImgView) as ImageView
val Activity.navpicView: ImageView get() = findViewById<View>(R.id.navpicView) as ImageView
val Activity.titleView: TextView get() = findViewById<View>(R.id.titleView) as TextView
val Activity.descriptionView: TextView get() = findViewById<View>(R.id.descriptionView) as TextView
val Activity.songNameView: TextView get() = findViewById<View>(R.id.songNameView) as TextView
val Activity.currTime: TextView get() = findViewById<View>(R.id.currTime) as TextView
/**
 * backBtn and nextBtn are typed as plain View, so any view class fits those ids.
 */
val Activity.backBtn: View get() = findViewById<View>(R.id.backBtn) as View
val Activity.playModeBtn: ImageView get() = findViewById<View>(R.id.playModeBtn) as ImageView
val Activity.playOrPauseBtn: ImageView get() = findViewById<View>(R.id.playOrPauseBtn) as ImageView
val Activity.nextBtn: View get() = findViewById<View>(R.id.nextBtn) as View
