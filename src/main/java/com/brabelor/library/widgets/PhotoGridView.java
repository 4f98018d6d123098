/*
 * Grid of photo paths with an optional add tile, backed by a QuickAdapter of strings in which an
 * empty string marks the add tile. When mCanAdd is true, the tile sits at index 0, or at the end
 * when mAddLast is true. It is dropped once the grid holds mMaxPhotoSize photos and put back after
 * a delete. setPhotoGridView sets columns, spacing and item height and inserts the first tile, so
 * it has to run before photos are added. Tapping the tile asks the listener for more photos;
 * tapping a photo notifies the listener and opens ShowBigImageActivity over the photo list.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.brabelor.library.R;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 9宫格控件
 */
public class PhotoGridView extends RelativeLayout {

    /**
     * Column count; an XML attribute can override it in init, and setPhotoGridView replaces it.
     */
    private int mNumberColumn = 4;
    private float mItemSpacing = 12;
    /**
     * Evaluated after the two fields above, so the default is 4 * (12 - 1) = 44.
     */
    private float mBlankSpacingSum = mNumberColumn * (mItemSpacing - 1);
    /**
     * Largest number of photos, with the add tile not counted.
     */
    private int mMaxPhotoSize = 8;
    /**
     * When true, the add tile is kept last instead of first.
     */
    private boolean mAddLast;
    /**
     * When true, a delete tap removes the photo here before the listener is told; otherwise the
     * listener is only told.
     */
    private boolean mOnceDelete;
    /**
     * Pixel height given to each item view by the setiAutoView callback.
     */
    private float mItemHeight = 0;
    private Context mContext;
    private MyGridView mGridView;
    private QuickAdapter<String> mAdapter;
    private IPhotoGridViewListener iPhotoGridViewListener;
    private Drawable mAddIcon;
    /**
     * False makes the grid a plain viewer: no add tile, no delete buttons and no size limit in
     * addPhotos.
     */
    private boolean mCanAdd = true;
    private boolean mShowDelete = false;
    /**
     * Request code passed to ShowBigImageActivity when a photo is opened.
     */
    private int mRequestCode = 1;

    public PhotoGridView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PhotoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PhotoGridView, defStyleAttr, 0);
        // Each attribute falls back to the field's current default when it is absent.
        mNumberColumn = a.getInteger(R.styleable.PhotoGridView_pgv_numberColumn, mNumberColumn);
        mItemSpacing = a.getDimension(R.styleable.PhotoGridView_pgv_itemSpacing, mItemSpacing);
        mBlankSpacingSum = a.getDimension(R.styleable.PhotoGridView_pgv_blankSpacingSum, mBlankSpacingSum);
        mMaxPhotoSize = a.getInteger(R.styleable.PhotoGridView_pgv_maxPhotoSize, mMaxPhotoSize);
        mAddLast = a.getBoolean(R.styleable.PhotoGridView_pgv_addLast, mAddLast);
        mOnceDelete = a.getBoolean(R.styleable.PhotoGridView_pgv_onceDelete, mOnceDelete);
        //图标
        mAddIcon = a.getDrawable(com.ag.controls.R.styleable.PhotoGridView_photoAddIcon);
        /**回收内存*/
        a.recycle();
        // Falls back to the bundled photo_add image when no icon attribute is set.
        if (null == mAddIcon) {
            mAddIcon = getResources().getDrawable(R.mipmap.photo_add);
        }
        // 初始化控件
        mGridView = new MyGridView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mGridView.setLayoutParams(params);
        // Spacing is rounded to whole pixels because the GridView setters take int values.
        mGridView.setHorizontalSpacing(Math.round(mItemSpacing));
        mGridView.setVerticalSpacing(Math.round(mItemSpacing));
        //需要自适应的尺寸
        mItemHeight = (getResources().getDisplayMetrics().widthPixels - mBlankSpacingSum) / mNumberColumn;
        addView(mGridView);
        initPhotoGridView();
    }


    /**
     * 数据控制类
     */
    private void initPhotoGridView() {
        mGridView.setSelector(android.R.color.transparent);
        // Each item shows either the add icon, for an empty path, or the photo, by switching which
        // of the two child views is visible.
        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_photo) {

            @Override
            protected void convert(BaseAdapterHelper helper, String s) {
                if (TextUtils.isEmpty(s)) {
                    helper.setVisible(R.id.item_img_add, true);
                    helper.setVisible(R.id.item_photo, false);
                    helper.setImageDrawable(R.id.item_img_add, mAddIcon);
                } else {
                    helper.setVisible(R.id.item_img_add, false);
                    helper.setVisible(R.id.item_photo, true);
                    // Remote URLs load through ImageHelper.getImage100, and any other path loads
                    // through getLocalUrl.
                    if (s.startsWith("http://") || s.startsWith("https://")) {
                        ImageHelper.loadImage(ImageHelper.getImage100(s), (ImageView) helper.getView(R.id.item_img));
                    } else {
                        ImageHelper.loadImage(ImageHelper.getLocalUrl(s), (ImageView) helper.getView(R.id.item_img));
                    }
                    // The delete button appears only for editable grids after setShowDelete(true).
                    if (mCanAdd && mShowDelete) {
                        helper.setVisible(R.id.item_img_del, true);
                        helper.setOnClickListener(R.id.item_img_del, v ->
                        {
                            // Removal runs before onDelete, so the listener is called when the
                            // grid no longer holds the photo.
                            if (mOnceDelete) {
                                deletePhoto(s);
                            }
                            if (null != iPhotoGridViewListener) {
                                iPhotoGridViewListener.onDelete(s);
                            }
                        });
                    }
                }
            }
        };
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 删除图片
     */
    public void deletePhoto(String delPath) {
        // Wraps the single path in a list so both overloads share one removal path.
        List<String> list = new ArrayList<>();
        list.add(delPath);
        deletePhoto(list);
    }

    public void deletePhoto(List<String> delPath) {
        // Null or empty input leaves the grid as it is.
        if (null == delPath || delPath.size() == 0) {
            return;
        }
        mAdapter.remove(delPath);
        // A delete from a full grid, which has no add tile, frees a slot, so the tile comes back
        // at its configured end.
        if (mCanAdd && !hasNullPhoto()) {
            addNullPhoto(mAddLast ? mAdapter.getCount() : 0);
        }
    }

    //重置要去掉照片本身
    public void resetPhotoData() {
        if (null == mAdapter || mAdapter.getCount() == 0) {
            return;
        }
        mAdapter.clear();
        // When mCanAdd, the placeholder goes back at index 0, whatever mAddLast is. An adapter that is
        // already empty gets no placeholder.
        if (mCanAdd) {
            addNullPhoto(0);
        }
    }

    /**
     * 去掉需要查看，选择时候使用，这个时候需要去掉空白
     */
    public void removeNullPhoto() {
        if (null == mAdapter || mAdapter.getCount() == 0) {
            return;
        }
        // This assumes the placeholder is first, or last when mAddLast. The item at that position
        // is removed only if it is the placeholder.
        if (!mAddLast) {
            if (TextUtils.isEmpty(mAdapter.getItem(0))) {
                mAdapter.remove(0);
            }
        } else {
            if (TextUtils.isEmpty(mAdapter.getItem(mAdapter.getCount() - 1))) {
                mAdapter.remove(mAdapter.getCount() - 1);
            }
        }
    }

    /**
     * 添加默认添加图标
     */
    private void addNullPhoto(int position) {
        // Inserts an empty string at position; convert renders it as the add tile.
        mAdapter.add("", position);
    }

    private boolean hasNullPhoto() {
        // Linear scan; any empty item counts as the tile.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(mAdapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加图片
     */
    public void addPhoto(String iconPath) {
        if (TextUtils.isEmpty(iconPath)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(iconPath);
        addPhotos(list);
    }

    /**
     * 添加图片
     */
    public void addPhotos(List<String> photoList) {
        if (null == photoList || photoList.size() == 0) {
            return;
        }
        if (!mCanAdd) {
            mAdapter.addAll(photoList);
            return;
        }
        // The count includes the add tile, hence the -1: with max 8 and 5 photos plus the tile
        // (count 6), adding 3 gives 3 + 6 - 1 = 8 and is allowed, while adding 4 gives 9 and is
        // rejected with a toast.
        if ((photoList.size() + mAdapter.getCount() - 1) > mMaxPhotoSize) {
            BaseApplication.getInstance().toast(String.format(Locale.CHINA, "最多添加%d图片", mMaxPhotoSize));
            return;
        }
        if (!mAddLast) {
            // If room is left, the photos are appended after the tile at index 0. Otherwise the
            // grid becomes exactly full, so the first item, expected to be the tile, is removed: 6
            // + 3 = 9 > 8 drops the tile and leaves 8 photos.
            if (mAdapter.getCount() + photoList.size() <= mMaxPhotoSize) {
                mAdapter.addAll(photoList);
            } else {
                mAdapter.remove(0);
                mAdapter.addAll(photoList);
            }
        } else {
            if (mAdapter.getCount() + photoList.size() <= mMaxPhotoSize) {
                // Inserts before the last item, the tile, so the tile stays at the end; in the
                // full case the tile is removed and the photos are appended.
                mAdapter.addAll(photoList, mAdapter.getCount() - 1);
            } else {
                mAdapter.remove(mAdapter.getCount() - 1);
                mAdapter.addAll(photoList);
            }
        }
    }

    /**
     * 样式配置
     */
    public void setPhotoGridView(int numberColumn, int itemSpacingDp, int blankSpacingDp,
            int maxPhotoSize) {
        // Editable grid with the tile first and deletes left to the listener.
        setPhotoGridView(numberColumn, itemSpacingDp, blankSpacingDp, maxPhotoSize, false, false);
    }

    /**
     * 只能查看的图片Grid
     */
    public void setPhotoGridView(int numberColumn, int itemSpacingDp, int blankSpacingDp,
            int maxPhotoSize, boolean canAdd) {
        // mCanAdd is set before delegating so the inner call knows whether to add the tile;
        // addLast and onceDelete are forced to false.
        this.mCanAdd = canAdd;
        setPhotoGridView(numberColumn, itemSpacingDp, blankSpacingDp, maxPhotoSize, false, false);
    }

    public void setPhotoGridView(int numberColumn,
            int itemSpacingDp,
            int blankSpacingDp,
            int maxPhotoSize,
            boolean addLast,
            boolean onceDelete) {
        this.mNumberColumn = numberColumn;
        // Sizes arrive in dp and are stored in pixels through ScreenUtils.dip2px.
        this.mItemSpacing = ScreenUtils.dip2px(mContext, itemSpacingDp);
        this.mBlankSpacingSum = ScreenUtils.dip2px(mContext, blankSpacingDp);
        mItemHeight = ScreenUtils.getItemHeight(mContext, mBlankSpacingSum, mNumberColumn, 1f, 1f);
        this.mMaxPhotoSize = maxPhotoSize;
        this.mAddLast = addLast;
        this.mOnceDelete = onceDelete;
        mGridView.setNumColumns(mNumberColumn);
        mGridView.setVerticalSpacing(Math.round(mItemSpacing));
        mGridView.setHorizontalSpacing(Math.round(mItemSpacing));
        // Runs on each item view the adapter prepares: AutoUtils scaling, then the fixed height,
        // read from mItemHeight at that moment.
        mAdapter.setiAutoView(view -> {
            AutoUtils.auto(view);
            view.getLayoutParams().height = Math.round(mItemHeight);
        });
        // The tile goes in at index 0 whatever addLast is; in an empty adapter, index 0 is also
        // the end.
        if (mCanAdd) {
            addNullPhoto(0);
        }
    }

    public void setIPhotoGridViewListener(IPhotoGridViewListener iPhotoGridViewListener) {
        this.iPhotoGridViewListener = iPhotoGridViewListener;
    }

    /**
     * 获取显示的list数据
     */
    public ArrayList<String> getPhotoList() {
        // Returns null rather than an empty list when the adapter has no items; an adapter that
        // holds only the tile gives an empty list.
        if (null == mAdapter || mAdapter.getCount() == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            String item = mAdapter.getItem(i);
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) ->
    {
        String temp = mAdapter.getItem(position);
        if (TextUtils.isEmpty(temp)) {
            // Free slots: the count includes the tapped tile, so max 8 and count 6 (5 photos)
            // gives 3.
            int maxSize = mMaxPhotoSize - mAdapter.getCount() + 1;
            if (maxSize <= 0) {
                BaseApplication.getInstance().toast("不能再选择图片");
                return;
            }
            if (null != iPhotoGridViewListener) {
                iPhotoGridViewListener.onAdd(maxSize);
            }
        } else {
            if (null != iPhotoGridViewListener) {
                iPhotoGridViewListener.onSelect(temp);
            }
            ShowImageParams params = new ShowImageParams();
            params.setShowList(getPhotoList());
            // getPhotoList leaves out the tile, so a tile at index 0 shifts every photo index by
            // one: position 3 becomes 2.
            int current = position;
            //添加按钮在首位时，下标需减一
            if (mCanAdd && !mAddLast && TextUtils.isEmpty(mAdapter.getItem(0))) {
                current = position - 1;
            }
            params.setCurrentPosition(current);
            params.setShowDeleteButton(true);
            // mContext must be an Activity; any other Context fails this cast.
            ShowBigImageActivity.showActivity(((Activity) mContext), mRequestCode, view, params);
        }
    };

    public void setShowDelete(boolean mShowDelete) {
        this.mShowDelete = mShowDelete;
    }

    public void setRequestCode(int mRequestCode) {
        this.mRequestCode = mRequestCode;
    }

    /**
     * onAdd receives the number of free slots; onSelect and onDelete receive the tapped path.
     */
    public interface IPhotoGridViewListener {
        //添加按钮回调
        void onAdd(int maxSize);

        //选择按钮回调
        void onSelect(String s);

        //删除按钮回调
        void onDelete(String string);
    }
}
