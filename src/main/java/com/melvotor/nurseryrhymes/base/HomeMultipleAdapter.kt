/*
 * Binds a mixed home list in which each SongListItem's type picks one of four layouts: a banner
 * carousel, an album card with three thumbnails, a section title, or a song row. The base
 * multi-item adapter inflates the layout registered for that type and calls convert. convert
 * switches on the view holder's type and casts item.data to the model that layout expects.
 * Clickable children get the bound model as their view tag and are registered with
 * addOnClickListener, so a child-click listener set on the adapter can read what was tapped from
 * the tag.
 */
package com.melvotor.nurseryrhymes.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.player.ui.common.BannerImageLoader
import app.songs.AssetJsonLoader.dp
import app.songs.AssetJsonLoader.getResourceUri
import app.songs.AssetJsonLoader.formatCount
import app.adapter.SongListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvotor.nurseryrhymes.model.ClassifiedModel
import lib.music.core.model.SongInfo
import com.recited.bedtimestory.R
import com.youth.banner.Banner
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HomeMultipleAdapter(val context: Context,data: List<SongListItem>?) :
    BaseMultiItemQuickAdapter<SongListItem, BaseViewHolder>(data) {

    /**
     * The type ids registered here are the same numbers convert switches on, so adding a row kind
     * needs both a new addItemType call and a new when branch.
     */
    init {
        // 1 banner, 2 album, 3 feed title, 4 song
        addItemType(1, R.layout.item_home_banner)
        addItemType(2, R.layout.item_home_album)
        addItemType(3, R.layout.item_home_feed_title)
        // Song rows reuse the item_classified_recommend layout that ClassifiedFragment's
        // QuickAdapter binds, and branch 4 repeats that adapter's binding using this adapter's
        // context.
        addItemType(4, R.layout.item_classified_recommend)
    }

    override fun convert(helper: BaseViewHolder, item: SongListItem) {
        when (helper.itemViewType) {
            1 -> {
                // The banner is given a new image loader, the same three bundled drawables and a
                // fresh start on every bind, and item.data is never read, so rebinding this row
                // resets the carousel.
                val banner = helper.getView<View>(R.id.banner) as Banner
                banner.setImageLoader(BannerImageLoader())
                banner.setImages(
                    arrayOf(
                        getResourceUri(context, R.drawable.banner_1),
                        getResourceUri(context, R.drawable.banner_2),
                        getResourceUri(context, R.drawable.banner_3)
                    ).asList()
                )
                banner.start()

            }
            2 -> {
                // The cast requires type 2 items to carry a ClassifiedModel, or it throws
                // ClassCastException. The code below indexes list[0], list[1] and list[2]
                // directly, so the model's list needs at least three entries.
                val classified = item.data as ClassifiedModel

                // The title area is tagged with the whole model, while each thumbnail below is
                // tagged with one list entry, so a click handler can tell them apart by view id
                // and tag.
                helper.getView<View>(R.id.titleLayout).tag = classified
                helper.addOnClickListener(R.id.titleLayout)
                Glide.with(context)
                    .load(classified.img)
                    .into(helper.getView<ImageView>(R.id.titleImgView))
                helper.setText(R.id.titleTextView, classified.name)
                helper.setText(R.id.subTitleView, classified.f4)

                // A lock is set INVISIBLE, not GONE, when its entry's P is 1, so the icon's space
                // stays reserved and the three cells keep the same layout; any other P value shows
                // the lock.
                helper.getView<View>(R.id.lock1).visibility =
                    if (classified.list[0].P == 1) View.INVISIBLE else View.VISIBLE
                helper.getView<View>(R.id.lock2).visibility =
                    if (classified.list[1].P == 1) View.INVISIBLE else View.VISIBLE
                helper.getView<View>(R.id.lock3).visibility =
                    if (classified.list[2].P == 1) View.INVISIBLE else View.VISIBLE

                helper.getView<View>(R.id.imgLayout1).tag = classified.list[0]
                helper.addOnClickListener(R.id.imgLayout1)
                helper.getView<View>(R.id.imgLayout2).tag = classified.list[1]
                helper.addOnClickListener(R.id.imgLayout2)
                helper.getView<View>(R.id.imgLayout3).tag = classified.list[2]
                helper.addOnClickListener(R.id.imgLayout3)

                helper.setText(R.id.imgTextView1, classified.list[0].b)
                helper.setText(R.id.imgTextView2, classified.list[1].b)
                helper.setText(R.id.imgTextView3, classified.list[2].b)

                // CenterCrop runs before RoundedCornersTransformation inside MultiTransformation,
                // so the corners, radius dp(6f) and margin 0, are rounded on the final cropped
                // bitmap.
                Glide.with(context)
                    .load(classified.list[0].c)
                    .apply(
                        RequestOptions
                            .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(dp(6f), 0)))
                    )
                    .into(helper.getView<ImageView>(R.id.imgView1))

                Glide.with(context)
                    .load(classified.list[1].c)
                    .apply(
                        RequestOptions
                            .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(dp(6f), 0)))
                    )
                    .into(helper.getView<ImageView>(R.id.imgView2))

                Glide.with(context)
                    .load(classified.list[2].c)
                    .apply(
                        RequestOptions
                            .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(dp(6f), 0)))
                    )
                    .into(helper.getView<ImageView>(R.id.imgView3))
            }
            // Title rows accept any data object and show its toString().
            3 -> helper.setText(R.id.titleView, item.data.toString())

            4 -> {
                // The cast requires type 4 items to carry a SongInfo.
                val it = item.data as SongInfo
                helper.setText(R.id.nameView, it.b)
                helper.setText(R.id.artistView, it.s)
                helper.setText(R.id.aplaycntView, formatCount(it.u))
                // The whole row is tagged with the song so an item-click listener can read it
                // back.
                helper.itemView.tag = it
                Glide.with(context)
                    .load(it.c)
                    .apply(
                        RequestOptions
                            .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(dp(6f), 0)))
                    )
                    .into(helper.getView(R.id.navpicView) as ImageView)

                helper.getView<ImageView>(R.id.saveBtn).tag = it
                helper.addOnClickListener(R.id.saveBtn)
                // Both branches set visibility because view holders are recycled; a button hidden
                // for one row would otherwise stay hidden on a later row whose O is not 1.
                if(it.O == 1){
                    helper.getView<ImageView>(R.id.saveBtn).visibility = View.GONE
                } else {
                    helper.getView<ImageView>(R.id.saveBtn).visibility = View.VISIBLE
                }

                // The label's text, colour and background are all set in both branches for the
                // same recycling reason: P equal to 1 picks the unlock styling, and any other
                // value picks the lock styling.
                if (it.P == 1) {
                    helper.getView<TextView>(R.id.lock).text = "免费"
                    helper.getView<TextView>(R.id.lock).setTextColor(context.resources.getColor(R.color.unlock_text))
                    helper.getView<TextView>(R.id.lock).setBackgroundResource(R.drawable.unlock_bg)
                } else {
                    helper.getView<TextView>(R.id.lock).text = "2 故事币"
                    helper.getView<TextView>(R.id.lock).setTextColor(context.resources.getColor(R.color.lock_text))
                    helper.getView<TextView>(R.id.lock).setBackgroundResource(R.drawable.lock_bg)
                }
            }
        }
    }


}
