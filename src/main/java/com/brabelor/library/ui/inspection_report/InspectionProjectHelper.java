/*
 * Keeps one process-wide instance that holds a list of selected inspection projects for each key,
 * and posts an update event on the default EventBus when a project is added or removed or a key is
 * cleared. Every read goes through getCheckProjects, so a key with no entry gives null, which
 * means no matches, a count of zero and a price of zero. setCheckItems and clearAllCheckItems
 * change the map without posting any event. Only the creation of the instance is synchronized; the
 * map is a plain HashMap with no locking.
 */
package com.brabelor.library.ui.inspection_report;

import com.ag.common.other.StringUtils;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.ProjectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InspectionProjectHelper {

    /**
     * volatile lets the double-checked locking in getInstance hand out a fully built object, and
     * the second null check inside the lock stops two threads from each creating one.
     */
    private static volatile InspectionProjectHelper instance;

    /**
     * setCheckItems stores the caller's own list, so later adds and removes change that list as
     * well.
     */
    private Map<String, List<ProjectData>> mProjectMap = new HashMap<>();

    public static InspectionProjectHelper getInstance() {
        if (instance == null) {
            synchronized (InspectionProjectHelper.class) {
                if (instance == null) {
                    instance = new InspectionProjectHelper();
                }
            }
        }
        return instance;
    }

    private InspectionProjectHelper(){

    }

    /**
     * 获取检测项目数据
     * @param carIndex 项目列表的key
     * @return 检测项目数据
     */
    public List<ProjectData> getCheckProjects(String carIndex) {
        return mProjectMap.get(carIndex);
    }

    /**
     * 是否包含检测项目
     * @param carIndex  项目列表的key
     * @param projectCode 项目ID
     * @return Boolean
     */
    public boolean containsCheckItem(String carIndex, long projectCode) {
        List<ProjectData> projectDataList = getCheckProjects(carIndex);
        if (projectDataList == null) {
            return false;
        }
        for (ProjectData item : projectDataList) {
            if (projectCode == item.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移出项目
     * @param carIndex 项目列表的key
     * @param projectCode 项目ID
     */
    public void removeCheckItem(String carIndex, long projectCode) {
        // Checking first means no event is posted when the ID is absent.
        if (!containsCheckItem(carIndex, projectCode)) {
            return;
        }
        List<ProjectData> projectDataList = getCheckProjects(carIndex);
        for (ProjectData item : projectDataList) {
            if (item.getID() == projectCode) {
                // The loop stops with break right after removing from the list it is iterating, so
                // the iterator never advances after the change, and only the first matching ID
                // goes.
                projectDataList.remove(item);
                send2UpdateEvent(carIndex, projectCode);
                break;
            }
        }
    }

    /**
     * 添加检查项目
     * @param carIndex 项目列表的key
     */
    public void addCheckItem(String carIndex, ProjectData project) {
        // A duplicate ID is ignored without an event; project must be non-null because getID is
        // called on it.
        if (containsCheckItem(carIndex, project.getID())) {
            return;
        }
        List<ProjectData> projectDataList = getCheckProjects(carIndex);
        if (projectDataList == null) {
            // A key's list is created only on its first add.
            projectDataList = new ArrayList<>();
            mProjectMap.put(carIndex, projectDataList);
        }
        projectDataList.add(project);
        send2UpdateEvent(carIndex, project.getID());
    }

    /**
     * 设置检测项目数据
     * @param carIndex 项目列表的key
     * @param projectDataList 检测项目数据集合
     */
    public void setCheckItems(String carIndex, List<ProjectData> projectDataList) {
        // A null or empty list removes the key, so later reads return null rather than an empty
        // list.
        if (projectDataList == null || projectDataList.size() == 0) {
            mProjectMap.remove(carIndex);
        } else {
            mProjectMap.remove(carIndex);
            mProjectMap.put(carIndex, projectDataList);
        }
    }

    /**
     * 清空该key的检查项目列表
     * @param carIndex 项目列表的key
     */
    public void clearCheckItems(String carIndex) {
        mProjectMap.remove(carIndex);
        // The event is posted with 0 as the project code, because no single project applies.
        send2UpdateEvent(carIndex, 0);
    }

    /**
     * 发送检测项目更新事件
     * @param carIndex 项目列表的key
     */
    private void send2UpdateEvent(String carIndex, long projectCode) {
        EventBus.getDefault().post(new InspectionEvent.InspectionProjectUpdateEvent(carIndex, projectCode));
    }

    /**
     * 清空所有
     */
    public void clearAllCheckItems(){
        mProjectMap.clear();
    }

    public int getCheckCount(String carIndex) {
        List<ProjectData> projectDataList = getCheckProjects(carIndex);
        return projectDataList == null ? 0 : projectDataList.size();
    }

    public double getCheckTotalPrice(String carIndex) {
        List<ProjectData> projectDataList = getCheckProjects(carIndex);
        double sum = 0;
        if (projectDataList == null) {
            return sum;
        }
        for (ProjectData projectData : projectDataList) {
            // Each retail price goes through SafeDouble with 0 as its default; for example, prices
            // 12.5 and 30 give a total of 42.5.
            sum += StringUtils.SafeDouble(projectData.getRetailPrice(), 0);
        }
        return sum;
    }
}
