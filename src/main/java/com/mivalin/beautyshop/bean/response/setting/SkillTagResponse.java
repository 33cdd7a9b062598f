package com.mivalin.beautyshop.bean.response.setting;

import java.io.Serializable;
import java.util.List;

/**
 * The whole response of the skill list: all skill classes and the ones the beautician checked.
 * ischeck is the local selection flag.
 */
public class SkillTagResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<SkillTag> aiItemClasses;
        private List<SkillTag> checkedSkills;

        public List<SkillTag> getAiItemClasses() {
            return aiItemClasses;
        }

        public List<SkillTag> getCheckedSkills() {
            return checkedSkills;
        }
    }

    public static class SkillTag implements Serializable {
        private int id;
        private String name;
        private boolean ischeck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
