/*
 * An enum whose single constant carries a display label, which getType returns.
 */
package com.brabelor.library.model.cases;

/**
 * 病例标签用途
 */
public enum CaseUseType {

    DiseaseTag("疾病标签");  //疾病标签

    private String type;

    CaseUseType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
