/*
 * A single label kind, WithHelp, whose text label is returned by getType.
 */
package com.brabelor.library.model.enums;

/**
 * 用户标签类型
 */
public enum LabelType {

    WithHelp("互助");  //互助疾病

    private String type;

    LabelType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
