/*
 * Adapts ColumnChildInfo items into rows with a pinyin group header, a name and a checkbox.
 * Checked items are kept in a map keyed by column number, so checks survive row recycling and
 * filtering. Clicking a name toggles its checkbox and forwards the click, which updates the map
 * and tells the registered listener. getSections builds the lookup tables for a side index, and
 * MyFilter narrows the shown items by name prefix. copyUserList keeps the full list for an empty
 * query, and notifyDataSetChanged refreshes that copy unless the filter caused the call.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.util.EMLog;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnoseAdapter extends ArrayAdapter<ColumnChildInfo> implements SectionIndexer {
    private static final String TAG = "ContactAdapter";
    private int res;
    private LayoutInflater layoutInflater;
    /**
     * The same list handed to the superclass, so changes made to it here change what the adapter
     * shows.
     */
    List<ColumnChildInfo> userList;
    /**
     * Full-list snapshot returned when the filter prefix is empty.
     */
    List<ColumnChildInfo> copyUserList;

    /**
     * Section-to-first-position and position-to-section tables. Both stay null until getSections
     * runs. SparseIntArray returns 0 for keys it does not hold.
     */
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;
    private MyFilter myFilter;
    /**
     * Set only around the notify call in publishResults, so filtered results never overwrite the
     * full-list snapshot.
     */
    private boolean notiyfyByFilter;
    /**
     * Keyed by column number, so two items with the same number count as one check, and the later
     * put wins.
     */
    private Map<String, ColumnChildInfo> checkedPosition;
    private boolean showCheckBox;
    private Context mContext;
    List<String> list;
    private OnDiagnoseCheckboxChangeListener mOnDiagnoseCheckboxChangeListener;

    public DiagnoseAdapter(Context context, List<ColumnChildInfo> objects) {
        this(context, 0, objects, true);
    }

    public DiagnoseAdapter(Context context, int resource, List<ColumnChildInfo> objects) {
        this(context, 0, objects, true);
    }

    public DiagnoseAdapter(Context context, int resource, List<ColumnChildInfo> objects, boolean showCheckBox) {
        super(context, resource, objects);
        this.mContext = context;
        this.res = resource;
        this.userList = objects;
        this.showCheckBox = showCheckBox;
        checkedPosition = new HashMap<>();
        copyUserList = new ArrayList<>();
        // The snapshot is taken now so an empty filter can restore the starting list.
        copyUserList.addAll(objects);
        layoutInflater = LayoutInflater.from(context);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Resource 0 picks the built-in row layout. It is inflated against the parent for
            // layout parameters but is not attached.
            if (res == 0)
                convertView = layoutInflater.inflate(R.layout.item_diagnose_choice, parent, false);
            else
                convertView = layoutInflater.inflate(res, null);

            holder.item_tv_name = (TextView) convertView
                    .findViewById(R.id.item_tv_name);
            holder.item_chk = (CheckBox) convertView
                    .findViewById(R.id.item_chk);
            holder.item_tv_header = (TextView) convertView
                    .findViewById(R.id.item_tv_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ColumnChildInfo col = getItem(position);
        if (col == null) {
            return convertView;
        }
        String header = col.getFirstPinyin();
        // A header appears only on the first row of a run with the same first pinyin. For rows
        // with headers A, A, B, rows 0 and 2 show headers and row 1 hides its header. A null or
        // empty header is always hidden.
        if (position == 0 || header == null
                || !header.equals(getItem(position - 1).getFirstPinyin())) {
            if (TextUtils.isEmpty(header)) {
                holder.item_tv_header.setVisibility(View.GONE);
            } else {
                holder.item_tv_header.setVisibility(View.VISIBLE);
                holder.item_tv_header.setText(header);
            }
        } else {
            holder.item_tv_header.setVisibility(View.GONE);
        }

        holder.item_tv_name.setText(col.getColumnName());
        final ViewHolder finalHolder = holder;
        // The listeners are set on every bind, so a recycled row acts on its current item and not
        // on the item it showed before. The listener always reports true.
        holder.item_chk.setOnClickListener(v -> {
            if (finalHolder.item_chk.isChecked()) {
                checkedPosition.put(col.getColumnNumber(), col);
            } else {
                checkedPosition.remove(col.getColumnNumber());
            }
            if(mOnDiagnoseCheckboxChangeListener!=null)
                mOnDiagnoseCheckboxChangeListener.checkChange(true);
        });
        holder.item_tv_name.setOnClickListener(v -> {
            // setChecked does not fire the click listener, so callOnClick runs it to record the
            // new state.
            finalHolder.item_chk.setChecked(!finalHolder.item_chk.isChecked());
            finalHolder.item_chk.callOnClick();
        });
        if (showCheckBox) {
            // State comes from the map on every bind, because a recycled checkbox keeps the
            // previous item's state.
            if (checkedPosition != null
                    && checkedPosition.containsKey(col.getColumnNumber())) {
                holder.item_chk.setChecked(true);
            } else {
                holder.item_chk.setChecked(false);
            }
        }

        return convertView;

    }

    @Override
    public ColumnChildInfo getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    public int getPositionForSection(int section) {
        return positionOfSection.get(section);
    }

    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    /**
     * Section 0 is the search header at position 0, and position 0's own letter is never read.
     * Every change of initial letter from the last label opens a new section at that position. For
     * initials A, A, B, B at positions 1 to 4, labels become [header, A, B], sections start at
     * {0:0, 1:1, 2:3}, and positions map to {0:0, 1:1, 2:1, 3:2, 4:2}.
     */
    public Object[] getSections() {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        list.add(getContext().getString(R.string.search_header));
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getInitialLetter();
            int section = list.size() - 1;
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public Filter getFilter() {
        if (myFilter == null) {
            // Built once and holds the backing list given to it at that moment.
            myFilter = new MyFilter(userList);
        }
        return myFilter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Only data changes from outside the filter refresh the full-list snapshot.
        if (!notiyfyByFilter) {
            copyUserList.clear();
            copyUserList.addAll(userList);
        }
    }

    /**
     * 设置需要选中的选项
     *
     * @param data
     */
    public void setCheckedList(List<ColumnChildInfo> data) {
        // Adds to existing checks without clearing any of them, then redraws the rows so they show
        // the new state.
        for (ColumnChildInfo d : data) {
            checkedPosition.put(d.getColumnNumber(), d);
        }
        this.notifyDataSetChanged();
    }

    public ArrayList<ColumnChildInfo> getChecked() {
        if (checkedPosition == null)
            return null;

        ArrayList<ColumnChildInfo> data = new ArrayList<ColumnChildInfo>();
        // The order follows HashMap iteration, not the order of the list.
        for (String columnNumber : checkedPosition.keySet()) {
            data.add(checkedPosition.get(columnNumber));
        }
        return data;
    }

    private static class ViewHolder {
        CheckBox item_chk;
        TextView item_tv_header;
        TextView item_tv_name;
    }

    public void setOnDiagnoseCheckboxChangeListener(OnDiagnoseCheckboxChangeListener onDiagnoseCheckboxChangeListener){
        this.mOnDiagnoseCheckboxChangeListener=onDiagnoseCheckboxChangeListener;
    }

    public interface OnDiagnoseCheckboxChangeListener{
        void checkChange(boolean isCheckChanged);
    }

    protected class MyFilter extends Filter {
        List<ColumnChildInfo> mOriginalList = null;

        public MyFilter(List<ColumnChildInfo> myList) {
            this.mOriginalList = myList;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalList == null) {
                mOriginalList = new ArrayList<ColumnChildInfo>();
            }
            EMLog.d(TAG, "contacts original size: " + mOriginalList.size());
            EMLog.d(TAG, "contacts copy size: " + copyUserList.size());

            if (prefix == null || prefix.length() == 0) {
                results.values = copyUserList;
                results.count = copyUserList.size();
            } else {
                String prefixString = prefix.toString();
                final int count = mOriginalList.size();
                final ArrayList<ColumnChildInfo> newValues = new ArrayList<ColumnChildInfo>();

                for (int i = 0; i < count; i++) {
                    final ColumnChildInfo value = mOriginalList.get(i);
                    String valueText = value.getColumnName();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with
                        // space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            EMLog.d(TAG, "contacts filter results size: " + results.count);
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // The backing list is replaced in place with the results. A non-empty result redraws
            // under the filter flag, and an empty one invalidates the list.
            userList.clear();
            userList.addAll((Collection<? extends ColumnChildInfo>) results.values);
            EMLog.d(TAG, "publish contacts filter results size: " + results.count);
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChanged();
                notiyfyByFilter = false;
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

}
