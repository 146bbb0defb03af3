/*
 * Response wrapper holding a code, a message, a ServerTime int and a data object whose list holds
 * the class entries. Only the list items are Parcelable, so a single entry can be written to a
 * Parcel and rebuilt from it. The wrapper and DataBean cannot. Item serialisation depends on
 * writeToParcel and the Parcel constructor handling all fourteen fields in the same order.
 */
package com.syvotix.foreignteacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetOpenClassListByChildEnglish{

    private int code;
    private String msg;
    private DataBean data;
    /**
     * Held as an int and returned unchanged by its getter.
     */
    private int ServerTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public static class DataBean {
        /**
         * Stays null until setOpenClassList is called, so callers must check it before iterating.
         */
        private List<OpenClassListBean> OpenClassList;

        public List<OpenClassListBean> getOpenClassList() {
            return OpenClassList;
        }

        public void setOpenClassList(List<OpenClassListBean> OpenClassList) {
            this.OpenClassList = OpenClassList;
        }

        /**
         * Parcelable so one entry can be put into a Bundle or Intent on its own.
         */
        public static class OpenClassListBean implements Parcelable {

            private int OpenClassid;
            private String Subtitle;
            private String Synopsis;
            private String PathImg;
            private String ApplyCrowd;
            private String Highlights;
            private String DateTime;
            /**
             * Both prices are kept as strings, so any arithmetic on them needs parsing by the
             * caller.
             */
            private String CurrentPrice;
            private String OriginalPrice;
            /**
             * LessonStatus and IsSignUp are plain ints that are stored and parcelled without any
             * check on their values.
             */
            private int LessonStatus;
            private int IsSignUp;
            private String TeachSynopsis;
            private String TeachName;
            private int SignUpCount;

            public int getOpenClassid() {
                return OpenClassid;
            }

            public void setOpenClassid(int OpenClassid) {
                this.OpenClassid = OpenClassid;
            }

            public String getSubtitle() {
                return Subtitle;
            }

            public void setSubtitle(String Subtitle) {
                this.Subtitle = Subtitle;
            }

            public String getSynopsis() {
                return Synopsis;
            }

            public void setSynopsis(String Synopsis) {
                this.Synopsis = Synopsis;
            }

            public String getPathImg() {
                return PathImg;
            }

            public void setPathImg(String PathImg) {
                this.PathImg = PathImg;
            }

            public String getApplyCrowd() {
                return ApplyCrowd;
            }

            public void setApplyCrowd(String ApplyCrowd) {
                this.ApplyCrowd = ApplyCrowd;
            }

            public String getHighlights() {
                return Highlights;
            }

            public void setHighlights(String Highlights) {
                this.Highlights = Highlights;
            }

            public String getDateTime() {
                return DateTime;
            }

            public void setDateTime(String DateTime) {
                this.DateTime = DateTime;
            }

            public String getCurrentPrice() {
                return CurrentPrice;
            }

            public void setCurrentPrice(String CurrentPrice) {
                this.CurrentPrice = CurrentPrice;
            }

            public String getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(String OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public int getLessonStatus() {
                return LessonStatus;
            }

            public void setLessonStatus(int LessonStatus) {
                this.LessonStatus = LessonStatus;
            }

            public int getIsSignUp() {
                return IsSignUp;
            }

            public void setIsSignUp(int IsSignUp) {
                this.IsSignUp = IsSignUp;
            }

            public String getTeachSynopsis() {
                return TeachSynopsis;
            }

            public void setTeachSynopsis(String TeachSynopsis) {
                this.TeachSynopsis = TeachSynopsis;
            }

            public String getTeachName() {
                return TeachName;
            }

            public void setTeachName(String TeachName) {
                this.TeachName = TeachName;
            }

            public int getSignUpCount() {
                return SignUpCount;
            }

            public void setSignUpCount(int SignUpCount) {
                this.SignUpCount = SignUpCount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.OpenClassid);
                dest.writeString(this.Subtitle);
                dest.writeString(this.Synopsis);
                dest.writeString(this.PathImg);
                dest.writeString(this.ApplyCrowd);
                dest.writeString(this.Highlights);
                dest.writeString(this.DateTime);
                dest.writeString(this.CurrentPrice);
                dest.writeString(this.OriginalPrice);
                dest.writeInt(this.LessonStatus);
                dest.writeInt(this.IsSignUp);
                dest.writeString(this.TeachSynopsis);
                dest.writeString(this.TeachName);
                dest.writeInt(this.SignUpCount);
            }

            /**
             * No-arg constructor for building an entry without a Parcel; every field keeps its
             * default until a setter runs.
             */
            public OpenClassListBean() {
            }

            protected OpenClassListBean(Parcel in) {
                // Each read must match the type and position of the write in writeToParcel.
                // Reading a string where an int was written corrupts the fields after it.
                this.OpenClassid = in.readInt();
                this.Subtitle = in.readString();
                this.Synopsis = in.readString();
                this.PathImg = in.readString();
                this.ApplyCrowd = in.readString();
                this.Highlights = in.readString();
                this.DateTime = in.readString();
                this.CurrentPrice = in.readString();
                this.OriginalPrice = in.readString();
                this.LessonStatus = in.readInt();
                this.IsSignUp = in.readInt();
                this.TeachSynopsis = in.readString();
                this.TeachName = in.readString();
                this.SignUpCount = in.readInt();
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild entries from a
             * Parcel.
             */
            public static final Creator<OpenClassListBean> CREATOR = new Creator<OpenClassListBean>() {
                @Override
                public OpenClassListBean createFromParcel(Parcel source) {
                    return new OpenClassListBean(source);
                }

                @Override
                public OpenClassListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, as Parcelable requires.
                    return new OpenClassListBean[size];
                }
            };
        }
    }
}
