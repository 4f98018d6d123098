/*
 * Keeps friends, groups, the play list, downloaded audio info and play positions as JSON strings
 * in one SharedPreferences file, serialized by a Gson that skips @Ignore fields. Friends, groups
 * and play positions also live in memory maps that init loads. The play list and downloaded
 * players are read from and written to preferences on each call. Each change updates memory first
 * and then rewrites the whole collection under its key. Before init, reads give empty lists or
 * null and writes to storage are dropped; all instance methods synchronize on the shared instance.
 */
package com.brabelor.library.dao.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.modules.emchat.model.OnLineUser;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.model.PlayPositionRealm;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.Ignore;

/**
 * 本地库：好友、分组、播放列表、下载的音频与播放位置。
 * Realm 的原生引擎在此不可用，数据以 JSON 存在 SharedPreferences（文件名为配置中的 realmName），
 * 内存中保留一份；@Ignore 的字段与 Realm 一样不存。
 */
public class RealmHelper {

    private static final String KEY_FRIENDS = "friends";
    private static final String KEY_GROUPS = "groups";
    private static final String KEY_PLAY_LIST = "play_list";
    private static final String KEY_DOWNLOAD_PLAYERS = "download_players";
    private static final String KEY_PLAY_POSITIONS = "play_positions";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile RealmHelper instance;

    /**
     * The exclusion applies to both toJson and fromJson, and to nested objects such as the
     * AudioPlayer trees.
     */
    private final Gson mGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Ignore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private SharedPreferences mPreferences;
    /**
     * LinkedHashMap keeps first-insertion order, which getFriendList and getFriendByTree positions
     * follow. Replacing an existing key keeps its place.
     */
    private Map<Long, FriendMember> mFriends = new LinkedHashMap<>();//按用户编号
    private Map<Long, GroupInfo> mGroups = new LinkedHashMap<>();//按分组ID
    /**
     * Lookups depend on PlayPositionRealm.toIdString producing the same key that the serialized
     * id_im field holds.
     */
    private Map<String, Integer> mPlayPositions = new HashMap<>();//播放位置(秒)，按 id_im

    private RealmHelper() {
    }

    public static RealmHelper getInstance() {
        if (instance == null) {
            synchronized (RealmHelper.class) {
                if (instance == null) {
                    instance = new RealmHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 打开名为 realmName 的本地库并读入好友、分组与播放位置
     */
    public synchronized void init(Context context, String realmName) {
        // An empty name falls back to default.realm. Calling init again switches to that file and
        // reloads all three maps, replacing whatever was in memory.
        mPreferences = context.getApplicationContext().getSharedPreferences(
                TextUtils.isEmpty(realmName) ? "default.realm" : realmName, Context.MODE_PRIVATE);
        mFriends = new LinkedHashMap<>();
        // For list types read never returns null, so these loops need no null check. Duplicate
        // numbers in the stored list end with the last entry, kept at the first one's position.
        for (FriendMember member : this.<List<FriendMember>>read(KEY_FRIENDS, new TypeToken<List<FriendMember>>() {
        })) {
            mFriends.put(member.getFriendUserNumber(), member);
        }
        mGroups = new LinkedHashMap<>();
        for (GroupInfo group : this.<List<GroupInfo>>read(KEY_GROUPS, new TypeToken<List<GroupInfo>>() {
        })) {
            mGroups.put(group.getID(), group);
        }
        Map<String, Integer> positions = read(KEY_PLAY_POSITIONS, new TypeToken<Map<String, Integer>>() {
        });
        // read gives no default for maps, so a missing key becomes an empty map here.
        mPlayPositions = positions == null ? new HashMap<>() : positions;
    }

    private <R> R read(String key, TypeToken<R> type) {
        String json = mPreferences == null ? null : mPreferences.getString(key, null);
        // Malformed stored JSON makes Gson throw JsonSyntaxException out of the calling method.
        R value = TextUtils.isEmpty(json) ? null : mGson.fromJson(json, type.getType());
        // Example: TypeToken<List<FriendMember>> has raw type List, so null becomes an empty
        // ArrayList; TypeToken<PlayList> or a Map stays null.
        if (value == null && List.class.isAssignableFrom(type.getRawType())) {
            value = (R) new ArrayList<>();
        }
        return value;
    }

    private void write(String key, Object value) {
        if (mPreferences != null) {
            // A null string in putString acts like removing the key. apply persists
            // asynchronously, while memory already holds the new state.
            mPreferences.edit().putString(key, value == null ? null : mGson.toJson(value)).apply();
        }
    }

    private void saveFriends() {
        // The map's values are written as a JSON array in map order, which is the form init reads
        // back.
        write(KEY_FRIENDS, new ArrayList<>(mFriends.values()));
    }

    private void saveGroups() {
        write(KEY_GROUPS, new ArrayList<>(mGroups.values()));
    }

    /*********************************好友********************************************/

    /**
     * 按用户编号新增或覆盖
     */
    public synchronized void updateFriendList(List<FriendMember> members) {
        if (members == null) {
            return;
        }
        for (FriendMember member : members) {
            // A member already present is replaced but keeps its earlier position.
            mFriends.put(member.getFriendUserNumber(), member);
        }
        saveFriends();
    }

    public synchronized void updateFriendMember(FriendMember member) {
        if (member == null) {
            return;
        }
        mFriends.put(member.getFriendUserNumber(), member);
        saveFriends();
    }

    /**
     * 只改特别关心
     */
    public synchronized void updateFriendMember(long userNumber, boolean specialCare) {
        FriendMember member = mFriends.get(userNumber);
        if (member != null) {
            // The stored object is changed in place, so references already handed out by the
            // getters see the new value.
            member.setSpecialCare(specialCare);
            saveFriends();
        }
    }

    public synchronized List<FriendMember> getFriendList() {
        // A new list on each call, but its elements are the same objects as in the map. Changing
        // one without a later save leaves memory and storage different.
        return new ArrayList<>(mFriends.values());
    }

    public synchronized List<FriendMember> getFriendList(FriendType friendType) {
        List<FriendMember> list = new ArrayList<>();
        for (FriendMember member : mFriends.values()) {
            // Comparing from the enum's value lets a member with a null type simply fail to match.
            if (friendType.getTypeValue().equals(member.getFriendType())) {
                list.add(member);
            }
        }
        return list;
    }

    public synchronized List<FriendMember> getFriendList(long groupID) {
        List<FriendMember> list = new ArrayList<>();
        for (FriendMember member : mFriends.values()) {
            if (member.getGroupID() == groupID) {
                list.add(member);
            }
        }
        return list;
    }

    public synchronized long getFriendCountByGroup(long groupID) {
        // Builds the whole filtered list only to count it, which costs one pass over all friends.
        return getFriendList(groupID).size();
    }

    /**
     * 分组 groupID 中第 childPosition 个好友，越界返回 null
     */
    public synchronized FriendMember getFriendByTree(long groupID, int childPosition) {
        List<FriendMember> list = getFriendList(groupID);
        // Example: with three friends in the group, positions 0 to 2 return a member in map order,
        // and -1 or 3 return null.
        return childPosition >= 0 && childPosition < list.size() ? list.get(childPosition) : null;
    }

    public synchronized FriendMember getFriendByNumber(long userNumber) {
        return mFriends.get(userNumber);
    }

    public synchronized FriendMember getFriendByIM(String IMAccess) {
        if (TextUtils.isEmpty(IMAccess)) {
            return null;
        }
        for (FriendMember member : mFriends.values()) {
            // Linear scan: if several members share an IM access, the first in map order wins.
            if (IMAccess.equals(member.getIMAccess())) {
                return member;
            }
        }
        return null;
    }

    public synchronized String getFriendType(String IMAccess) {
        FriendMember member = getFriendByIM(IMAccess);
        return member == null ? null : member.getFriendType();
    }

    public synchronized void deleteFriend(long userNumber) {
        // Storage is rewritten only when an entry was actually removed.
        if (mFriends.remove(userNumber) != null) {
            saveFriends();
        }
    }

    public synchronized void deleteAllFriend() {
        mFriends.clear();
        saveFriends();
    }

    /**
     * 把这些好友移到分组 groupID
     */
    public synchronized void moveFriendsToNewGroup(Long[] userNumbers, long groupID) {
        // userNumbers must not be null. A null element or an unknown number matches nothing and is
        // skipped.
        for (Long userNumber : userNumbers) {
            FriendMember member = mFriends.get(userNumber);
            if (member != null) {
                member.setGroupID(groupID);
            }
        }
        // Saves even when no number matched.
        saveFriends();
    }

    /**
     * 把分组 oldGroupID 的全部好友移到 newGroupID
     */
    public synchronized void updateFriendsToNewGroup(long oldGroupID, long newGroupID) {
        for (FriendMember member : mFriends.values()) {
            if (member.getGroupID() == oldGroupID) {
                // Example: moving from 5 to 0 gives every friend in group 5 the id 0; the group
                // records themselves are not touched.
                member.setGroupID(newGroupID);
            }
        }
        saveFriends();
    }

    /**
     * 通知中的用户记为在线
     */
    public synchronized void updateOnlineUses(List<OnLineUser> onLineUsers) {
        if (onLineUsers == null) {
            return;
        }
        for (OnLineUser onLineUser : onLineUsers) {
            FriendMember member = mFriends.get(onLineUser.getU());
            if (member != null) {
                // Only sets the online flag to 1; friends missing from this list keep their
                // current value.
                member.setOnLine(1);
            }
        }
        saveFriends();
    }

    /*********************************分组********************************************/

    /**
     * 按分组ID新增或覆盖
     */
    public synchronized void updateGroupList(List<GroupInfo> groups) {
        if (groups == null) {
            return;
        }
        for (GroupInfo group : groups) {
            // Same overwrite-by-key rule as friends: a replaced group keeps its position.
            mGroups.put(group.getID(), group);
        }
        saveGroups();
    }

    public synchronized List<GroupInfo> getGroupList(FriendType friendType) {
        List<GroupInfo> list = new ArrayList<>();
        for (GroupInfo group : mGroups.values()) {
            if (friendType.getTypeValue().equals(group.getFriendType())) {
                list.add(group);
            }
        }
        return list;
    }

    /**
     * 该类型的默认分组，没有时返回 null
     */
    public synchronized GroupInfo getDefaultGroup(FriendType friendType) {
        for (GroupInfo group : getGroupList(friendType)) {
            // If several default groups share a type, the first in map order is returned.
            if (group.isDefault()) {
                return group;
            }
        }
        return null;
    }

    public synchronized void deleteGroup(long groupID) {
        // Friends that carry this group id are left unchanged.
        if (mGroups.remove(groupID) != null) {
            saveGroups();
        }
    }

    public synchronized void deleteAllGroup() {
        mGroups.clear();
        saveGroups();
    }

    /*********************************音频********************************************/

    public synchronized PlayList getPlayList() {
        // Read from storage each time, so each call returns a new PlayList object, or null when
        // nothing was stored or init has not run.
        return read(KEY_PLAY_LIST, new TypeToken<PlayList>() {
        });
    }

    public synchronized void updatePlayList(PlayList playList) {
        // Passing null clears the stored play list.
        write(KEY_PLAY_LIST, playList);
    }

    public synchronized void updateAudioDownloadPlayer(AudioPlayer player) {
        List<AudioPlayer> players = new ArrayList<>();
        // Goes through the list overload, which reads, merges and writes once.
        players.add(player);
        updateAudioDownloadPlayer(players);
    }

    /**
     * 保存下载过的音频信息，按音频ID覆盖
     */
    public synchronized void updateAudioDownloadPlayer(List<AudioPlayer> players) {
        if (players == null) {
            return;
        }
        // Stored as a JSON object keyed by the audio id string, each value holding one player's
        // JSON tree. It is null when nothing has been saved yet or before init.
        Map<String, JsonElement> stored = read(KEY_DOWNLOAD_PLAYERS, new TypeToken<Map<String, JsonElement>>() {
        });
        if (stored == null) {
            stored = new LinkedHashMap<>();
        }
        for (AudioPlayer player : players) {
            // Re-saving an id replaces its value without adding a second entry.
            stored.put(String.valueOf(player.getID()), mGson.toJsonTree(player));
        }
        write(KEY_DOWNLOAD_PLAYERS, stored);
    }

    /**
     * 保存过的音频信息，按保存顺序
     */
    public synchronized List<AudioPlayer> getAudioDownloadPlayers() {
        Map<String, JsonElement> stored = read(KEY_DOWNLOAD_PLAYERS, new TypeToken<Map<String, JsonElement>>() {
        });
        List<AudioPlayer> players = new ArrayList<>();
        if (stored != null) {
            for (JsonElement json : stored.values()) {
                // Each tree is turned back into an AudioPlayer; fields skipped by the exclusion
                // strategy were never saved.
                players.add(mGson.fromJson(json, AudioPlayer.class));
            }
        }
        return players;
    }

    /**
     * 记录播放位置（秒）
     */
    public synchronized void updateAudioPlayer(PlayPositionRealm playPosition) {
        // The id and seconds are taken from the serialized JSON names id_im and lastPlaySecond. If
        // either is absent or null, get returns null and this call throws a NullPointerException.
        JsonObject json = mGson.toJsonTree(playPosition).getAsJsonObject();
        mPlayPositions.put(json.get("id_im").getAsString(), json.get("lastPlaySecond").getAsInt());
        // The whole position map is rewritten under one key on each update.
        write(KEY_PLAY_POSITIONS, mPlayPositions);
    }

    /**
     * 上次播放到的秒数，没有记录为 0
     */
    public synchronized int getAudioPlaySecond(long audioID) {
        // A PlayPositionRealm is created only to build the lookup key. A missing key gives 0, so
        // an unplayed audio starts at its beginning.
        Integer second = mPlayPositions.get(new PlayPositionRealm().toIdString(audioID));
        return second == null ? 0 : second;
    }
}
