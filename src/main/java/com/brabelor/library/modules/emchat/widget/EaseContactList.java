/*
 * Shows friends in a ListView grouped by initial letter, with an EaseSidebar for jumping to a
 * letter and optional checkboxes for picking several friends. init copies the given list, clears
 * the selection and connects a new ContactAdapter to both the list and the sidebar. refresh later
 * replaces the contents in place. The adapter reads the shared contactList, showCheckBox and
 * checkedMembers state on every bind, so changes only appear after notifyDataSetChanged. Group
 * headers assume that friends with the same initial are next to each other.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友列表：按首字母分组，右侧字母索引，可多选
 */
public class EaseContactList extends RelativeLayout {

    protected ListView listView;
    protected EaseSidebar sidebar;
    protected ContactAdapter adapter;
    /**
     * Owned copy of the caller's list. The adapter is built over this same object, so refresh
     * changes it in place rather than replacing it.
     */
    protected List<FriendMember> contactList = new ArrayList<>();
    //选中的好友，按用户编号
    private final Map<Long, FriendMember> checkedMembers = new LinkedHashMap<>();
    /**
     * Read by the adapter each time a row is bound; it is set only through init.
     */
    private boolean showCheckBox;

    public EaseContactList(Context context) {
        this(context, null);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_contact_list, this);
        listView = findViewById(R.id.list);
        sidebar = findViewById(R.id.sidebar);
    }

    public void init(List<FriendMember> contactList) {
        init(contactList, false);
    }

    /**
     * 初始化列表，showCheckBox 为 true 时显示选择框
     */
    public void init(List<FriendMember> contactList, boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        // Copying means later changes to the caller's list don't reach the adapter; a null list
        // becomes an empty one.
        this.contactList = contactList == null ? new ArrayList<>() : new ArrayList<>(contactList);
        // Selections are dropped on every init because the new list may hold different members at
        // different positions.
        checkedMembers.clear();
        adapter = new ContactAdapter(getContext(), this.contactList);
        listView.setAdapter(adapter);
        // The sidebar needs the list view to find the adapter's SectionIndexer when a letter is
        // touched.
        sidebar.setListView(listView);
    }

    public void refresh(List<FriendMember> contactList) {
        // Before any init there is no adapter, so the first refresh falls back to init without
        // checkboxes.
        if (adapter == null) {
            init(contactList);
            return;
        }
        // Cleared and refilled in place because the ArrayAdapter holds this exact list. Checked
        // members are kept, even those no longer in the list.
        this.contactList.clear();
        if (contactList != null) {
            this.contactList.addAll(contactList);
        }
        adapter.notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 越界时返回 null
     */
    public FriendMember getItem(int position) {
        if (position < 0 || position >= contactList.size()) {
            return null;
        }
        return contactList.get(position);
    }

    /**
     * 切换该位置好友的选中状态
     */
    public void setChecked(int position) {
        FriendMember member = getItem(position);
        if (member == null) {
            return;
        }
        // Selection is keyed by friend user number, so rows with the same number toggle together,
        // and tapping a checked row unchecks it.
        if (checkedMembers.containsKey(member.getFriendUserNumber())) {
            checkedMembers.remove(member.getFriendUserNumber());
        } else {
            checkedMembers.put(member.getFriendUserNumber(), member);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public ArrayList<FriendMember> getCheckedList() {
        // Returns a new list in the order friends were first checked, because LinkedHashMap keeps
        // insertion order.
        return new ArrayList<>(checkedMembers.values());
    }

    /**
     * 按用户编号查找位置，没有时返回 -1
     */
    public int getPositionByUserNumber(long userNumber) {
        // Linear scan that returns the first match; for example, with user numbers [7, 9, 7] and a
        // search for 7, the result is 0.
        for (int i = 0; i < contactList.size(); i++) {
            if (contactList.get(i).getFriendUserNumber() == userNumber) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter over contactList that also acts as a SectionIndexer. The sections and
     * sectionPositions lists are rebuilt only by getSections, so the position lookups depend on
     * that call having run.
     */
    protected class ContactAdapter extends ArrayAdapter<FriendMember> implements SectionIndexer {
        private final List<String> sections = new ArrayList<>();
        private final List<Integer> sectionPositions = new ArrayList<>();

        ContactAdapter(Context context, List<FriendMember> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_contact, parent, false);
            }
            FriendMember member = getItem(position);
            TextView header = convertView.findViewById(R.id.item_tv_header);
            ImageView head = convertView.findViewById(R.id.item_img_head);
            TextView name = convertView.findViewById(R.id.item_tv_name);
            CheckBox checkBox = convertView.findViewById(R.id.item_chk);
            // A header shows when this row's initial differs from the row above. For example,
            // initials A, A, B show headers on rows 0 and 2. An empty initial never shows a
            // header.
            String letter = member.getInitialLetter();
            // 每组第一行显示首字母
            if (!TextUtils.isEmpty(letter) && (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter()))) {
                header.setVisibility(View.VISIBLE);
                header.setText(letter);
            } else {
                header.setVisibility(View.GONE);
            }
            name.setText(AppHelper.getShowName(member));
            ImageHelper.setHeadImage(member.getHeadPortrait(), head);
            checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            // Visibility and checked state are both reset on each bind, so a recycled view never
            // keeps the state of the row it showed before.
            checkBox.setChecked(checkedMembers.containsKey(member.getFriendUserNumber()));
            return convertView;
        }

        @Override
        public Object[] getSections() {
            sections.clear();
            sectionPositions.clear();
            // Records each distinct non-empty initial with the position of its first row. For
            // example, A, A, B, C gives sections [A, B, C] at positions [0, 2, 3].
            for (int i = 0; i < getCount(); i++) {
                String letter = getItem(i).getInitialLetter();
                if (!TextUtils.isEmpty(letter) && !sections.contains(letter)) {
                    sections.add(letter);
                    sectionPositions.add(i);
                }
            }
            return sections.toArray();
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // An out-of-range section index, including any call made before getSections has run,
            // maps to the top of the list.
            if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
                return 0;
            }
            return sectionPositions.get(sectionIndex);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Walks back from the last section to find the one that starts at or before the
            // position. With starts [0, 2, 3], position 2 gives section 1.
            for (int i = sectionPositions.size() - 1; i >= 0; i--) {
                if (sectionPositions.get(i) <= position) {
                    return i;
                }
            }
            return 0;
        }
    }
}
