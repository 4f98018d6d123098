/*
 * Plain request holder for case tags: five private fields with getters and setters, and no
 * serialization, validation or other logic of its own.
 */
package com.brabelor.library.model.cases;

public class CaseTagReq {
    //--------------------------参数-------------------------

    private long UpdateTime;

    private long ColumnID;

    private String UseType;

    /**
     * A new instance starts with AddAll false, both numbers 0 and both strings null, until a
     * setter is called.
     */
    private boolean AddAll;

    private String UseID;

    //--------------------------get/set-------------------------

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public long getColumnID() {
        return ColumnID;
    }

    public void setColumnID(long columnID) {
        ColumnID = columnID;
    }

    public String getUseType() {
        return UseType;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }

    public boolean isAddAll() {
        return AddAll;
    }

    public void setAddAll(boolean addAll) {
        AddAll = addAll;
    }

    public String getUseID() {
        return UseID;
    }

    public void setUseID(String useID) {
        UseID = useID;
    }
}
