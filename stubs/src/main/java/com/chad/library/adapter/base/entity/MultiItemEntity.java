// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the library is not served):
// an item that names its row type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
