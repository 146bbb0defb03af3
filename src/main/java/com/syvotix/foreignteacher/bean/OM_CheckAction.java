/*
 * Gson target for the reward check reply; only the nested Action string is read.
 */
package com.syvotix.foreignteacher.bean;

/**
 * 奖励活动检查 (old-style reply): data.Action "0" means the reward dialog is due.
 */
public class OM_CheckAction {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Capitalised to match the JSON key, since Gson maps by field name.
         */
        private String Action;

        public String getAction() {
            return Action;
        }

        public void setAction(String Action) {
            this.Action = Action;
        }
    }
}
