/*
 * Holds an int count and a list of tutor entries, and offers only getters, setters and toString.
 * Each entry holds several Strings and one int id. The count and the list are set by separate
 * calls, so nothing keeps Count equal to the list's size. The outer toString nests each entry's
 * own toString inside the list's printout.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetAllChildEnglishTeacher {


    /**
     * Set on its own through setCount and never derived from TutorList, so it can differ from
     * TutorList.size().
     */
    private int Count;
    /**
     * Null until set; toString then prints "TutorList=null".
     */
    private List<TutorListBean> TutorList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<TutorListBean> getTutorList() {
        return TutorList;
    }

    public void setTutorList(List<TutorListBean> TutorList) {
        this.TutorList = TutorList;
    }

    @Override
    public String toString() {
        return "{" +
                "Count=" + Count +
                ", TutorList=" + TutorList +
                '}';
    }

    /**
     * Unlike CateListBean, this class does not implement Parcelable, so it cannot travel in a
     * Parcel the way those entries do.
     */
    public static class TutorListBean {

        private String PicUrl;
        private String RecordUrl;
        private String FullName;
        private String Tutor_Inc;
        private int TUID;
        /**
         * The getter and setter keep the same spelling, getConutry and setConutry.
         */
        private String Conutry;

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getRecordUrl() {
            return RecordUrl;
        }

        public void setRecordUrl(String RecordUrl) {
            this.RecordUrl = RecordUrl;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getTutor_Inc() {
            return Tutor_Inc;
        }

        public void setTutor_Inc(String Tutor_Inc) {
            this.Tutor_Inc = Tutor_Inc;
        }

        public int getTUID() {
            return TUID;
        }

        public void setTUID(int TUID) {
            this.TUID = TUID;
        }

        public String getConutry() {
            return Conutry;
        }

        public void setConutry(String Conutry) {
            this.Conutry = Conutry;
        }

        @Override
        public String toString() {
            // String fields print inside single quotes, so a null field shows as 'null'.
            return "{" +
                    "PicUrl='" + PicUrl + '\'' +
                    ", RecordUrl='" + RecordUrl + '\'' +
                    ", FullName='" + FullName + '\'' +
                    ", Tutor_Inc='" + Tutor_Inc + '\'' +
                    ", TUID=" + TUID +
                    ", Conutry='" + Conutry + '\'' +
                    '}';
        }
    }
}
