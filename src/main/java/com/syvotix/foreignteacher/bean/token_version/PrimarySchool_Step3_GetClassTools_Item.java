/*
 * Plain holder that pairs an integer ClassTools value with its display name. Both fields are
 * reached through getters and setters.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class PrimarySchool_Step3_GetClassTools_Item {

    private int ClassTools;
    private String ClassToolsName;

    public int getClassTools() {
        return ClassTools;
    }

    public void setClassTools(int ClassTools) {
        this.ClassTools = ClassTools;
    }

    public String getClassToolsName() {
        return ClassToolsName;
    }

    public void setClassToolsName(String ClassToolsName) {
        this.ClassToolsName = ClassToolsName;
    }

    @Override
    public String toString() {
        // Prints without a class label, for example {ClassTools=2, ClassToolsName='x'}, so output
        // reads like a bare record.
        return "{" +
                "ClassTools=" + ClassTools +
                ", ClassToolsName='" + ClassToolsName + '\'' +
                '}';
    }
}
