/*
 * Holds a list of open-class entries, each a record of texts, prices kept as Strings and several
 * ints. Each entry can be flattened into an Android Parcel and rebuilt from one. writeToParcel and
 * the Parcel constructor must handle the same fourteen fields in the same order, because Parcel
 * reads are positional and carry no field names. CREATOR is the hook the platform calls to rebuild
 * single entries or arrays of them. The outer class only stores the list.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetOpenClassListByChildEnglish_New {

    /**
     * Null until setOpenClassList is called.
     */
    private List<OpenClassListBean> OpenClassList;

    public List<OpenClassListBean> getOpenClassList() {
        return OpenClassList;
    }

    public void setOpenClassList(List<OpenClassListBean> OpenClassList) {
        this.OpenClassList = OpenClassList;
    }

    /**
     * Every field is an int or a String, so each one maps to a single writeInt or writeString.
     */
    public static class OpenClassListBean implements Parcelable {

        private int OpenClassid;
        private String Subtitle;
        private String Synopsis;
        private String PathImg;
        private String ApplyCrowd;
        private String Highlights;
        /**
         * Kept as text and never parsed.
         */
        private String DateTime;
        /**
         * CurrentPrice and OriginalPrice are Strings, so comparing them or working out a saving
         * needs parsing first.
         */
        private String CurrentPrice;
        private String OriginalPrice;
        /**
         * LessonStatus, IsSignUp and SignUpCount are raw ints; no values are named or checked
         * here.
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The wire order is int, eight Strings, int, int, two Strings, int. Moving or adding a
         * field here without the matching change in the Parcel constructor misaligns every read
         * after it; for example, swapping the two price writes would swap the prices on the
         * receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written first, so it must also be read first.
            dest.writeInt(this.OpenClassid);
            dest.writeString(this.Subtitle);
            dest.writeString(this.Synopsis);
            dest.writeString(this.PathImg);
            dest.writeString(this.ApplyCrowd);
            dest.writeString(this.Highlights);
            dest.writeString(this.DateTime);
            // writeString keeps null, so an unset price arrives as null and not as an empty
            // string.
            dest.writeString(this.CurrentPrice);
            dest.writeString(this.OriginalPrice);
            dest.writeInt(this.LessonStatus);
            dest.writeInt(this.IsSignUp);
            dest.writeString(this.TeachSynopsis);
            dest.writeString(this.TeachName);
            // Last write; the constructor's final readInt must match it.
            dest.writeInt(this.SignUpCount);
        }

        /**
         * Leaves the ints at 0 and the Strings null until the setters run.
         */
        public OpenClassListBean() {
        }

        /**
         * Mirrors writeToParcel line for line. Reading one String fewer would shift LessonStatus
         * onto bytes meant for the previous field.
         */
        protected OpenClassListBean(Parcel in) {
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
         * The platform finds this field by the name CREATOR, so it has to stay public, static and
         * final.
         */
        public static final Parcelable.Creator<OpenClassListBean> CREATOR = new Parcelable.Creator<OpenClassListBean>() {
            @Override
            public OpenClassListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes exactly the fields
                // writeToParcel produced.
                return new OpenClassListBean(source);
            }

            @Override
            public OpenClassListBean[] newArray(int size) {
                // The slots in the new array start as null.
                return new OpenClassListBean[size];
            }
        };
    }
}
