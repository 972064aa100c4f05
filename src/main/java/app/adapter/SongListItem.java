package app.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the home list: type 1 banner, 2 album (ClassifiedModel), 3 title text (String),
 * 4 song (SongInfo). data holds what the row shows.
 */
public final class SongListItem implements MultiItemEntity {
    public final int type;
    public final Object data;

    public SongListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
