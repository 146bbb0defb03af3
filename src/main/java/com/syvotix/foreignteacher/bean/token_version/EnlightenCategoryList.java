/*
 * Holds a list of category entries and lets each entry be flattened into an Android Parcel and
 * rebuilt from one. The outer class only stores and prints the list. Inside CateListBean,
 * writeToParcel and the Parcel constructor must handle the same seven fields in the same order,
 * because a Parcel carries no field names and every read is positional. CREATOR is the hook the
 * platform calls to rebuild single entries or arrays of them.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EnlightenCategoryList {


    /**
     * Null until setCateList is called; toString then prints "cateList=null".
     */
    private List<CateListBean> cateList;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<CateListBean> cateList) {
        this.cateList = cateList;
    }

    @Override
    public String toString() {
        // The label printed is "DataBean", not this class's name, so log lines for this object
        // start with that text.
        return "DataBean{" +
                "cateList=" + cateList +
                '}';
    }

    /**
     * Every field is a primitive or a String, so each one maps to a single Parcel write and read.
     */
    public static class CateListBean implements Parcelable {

        private int ID;
        private int parentID;
        private String imagePath;
        private String title;
        private String description;
        private boolean hasNew;
        private float progress;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isHasNew() {
            return hasNew;
        }

        public void setHasNew(boolean hasNew) {
            this.hasNew = hasNew;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        @Override
        public String toString() {
            return "CateListBean{" +
                    "ID=" + ID +
                    ", parentID=" + parentID +
                    ", imagePath='" + imagePath + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", hasNew=" + hasNew +
                    ", progress=" + progress +
                    '}';
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the wire format: int, int, three Strings, a byte, then a float. A new
         * field must go in at the same position in the Parcel constructor, or every later read
         * picks up shifted bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ID);
            dest.writeInt(this.parentID);
            dest.writeString(this.imagePath);
            dest.writeString(this.title);
            dest.writeString(this.description);
            // Parcel has no boolean write here, so true is stored as byte 1 and false as byte 0.
            dest.writeByte(this.hasNew ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.progress);
        }

        /**
         * Leaves the ints at 0, the Strings null, hasNew false and progress 0.0 until the setters
         * run.
         */
        public CateListBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel wrote. A null String written by
         * writeString comes back as null from readString.
         */
        protected CateListBean(Parcel in) {
            this.ID = in.readInt();
            this.parentID = in.readInt();
            this.imagePath = in.readString();
            this.title = in.readString();
            this.description = in.readString();
            // Any non-zero byte reads as true, so the 1/0 written above round-trips.
            this.hasNew = in.readByte() != 0;
            this.progress = in.readFloat();
        }

        /**
         * The platform finds this field by the name CREATOR, so it has to stay public, static and
         * final.
         */
        public static final Creator<CateListBean> CREATOR = new Creator<CateListBean>() {
            @Override
            public CateListBean createFromParcel(Parcel source) {
                return new CateListBean(source);
            }

            @Override
            public CateListBean[] newArray(int size) {
                // The slots in the new array start as null.
                return new CateListBean[size];
            }
        };
    }
}
