/*
 * Holds a video entry's text metadata, a playback position, a percent value and a selection flag,
 * and can be written to and rebuilt from an Android Parcel. Duration and width are stored as text
 * and turned into numbers on demand by getRealDuration and getRealWidth. getRealSize turns the
 * size text into readable text through FileSizeUtil. Duration and width have no setters, so only
 * the thirteen-argument constructor or a Parcel can fill them. writeToParcel and the Parcel
 * constructor share one order of sixteen values.
 */
package com.evrafen.videoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.player.core.config.Constants;
import app.player.core.util.FileSizeUtil;

public class Video implements Parcelable {
    /**
     * All start null. size is read as a byte count by getRealSize, and width is read as a whole
     * number by getRealWidth.
     */
    private String id, parentPath, parentName, name, path, time, size, width, format, resolution, date;

    /**
     * Stored as text and parsed by getRealDuration. Only the thirteen-argument constructor and the
     * Parcel constructor set it.
     */
    private String duration;
    private String subPath;
    private long currentPosition;
    private int percent;
    /**
     * Not written to the Parcel, so a rebuilt copy always has Constants.VIEW_TYPE_DEFAULT here.
     */
    private int viewtype = Constants.VIEW_TYPE_DEFAULT;

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getSubPath() {
        return subPath;
    }

    public void setSubPath(String subPath) {
        this.subPath = subPath;
    }

    public String getDate() {

        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Starts false. It is written to the Parcel as the int 1 or 0 and read back as true only when
     * the value is exactly 1.
     */
    private boolean isSelected = false;

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Leaves the strings null, so getRealDuration and getRealWidth return 0 and getRealSize
     * returns an empty string until values are set.
     */
    public Video() {

    }

    /**
     * Returns 0 when the text is null or empty, and otherwise the parsed value; for example,
     * "90000" gives 90000. Text that is not a whole number makes Long.parseLong throw
     * NumberFormatException, and this method does not catch it.
     */
    public long getRealDuration() {
        long duration = 0;
        if (!TextUtils.isEmpty(this.duration)) {
            duration = Long.parseLong(this.duration);
            return duration;
        }
        return duration;
    }

    /**
     * Returns 0 when the text is null or empty, and otherwise the parsed value; for example,
     * "1920" gives 1920. Text that is not a number, or that is outside the int range, makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getRealWidth() {
        int width = 0;
        if (!TextUtils.isEmpty(this.width)) {
            width = Integer.parseInt(this.width);
            return width;
        }
        return width;
    }

    /**
     * Returns an empty string when the size text is null, empty, not numeric, zero or negative.
     * Otherwise it formats the byte count with FileSizeUtil.formatSize. A non-numeric value is
     * caught and falls through to the empty result, so this method does not throw.
     */
    public String getRealSize() {
        String size = "";
        try {
            if (!TextUtils.isEmpty(this.size)) {
                long fileSize = Long.parseLong(this.size);
                if (fileSize > 0) {
                    size = FileSizeUtil.formatSize(fileSize);
                }
            }
        } catch (NumberFormatException e) {

        }
        return size;
    }

    public String getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order of writes is the Parcel format. width, subPath and duration come after the
     * selection flag, and the Parcel constructor reads them at the same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parentPath);
        dest.writeString(this.parentName);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.time);
        dest.writeString(this.size);
        dest.writeString(this.date);
        dest.writeString(this.format);
        dest.writeString(this.resolution);
        dest.writeLong(this.currentPosition);
        dest.writeInt(this.percent);
        dest.writeInt(this.isSelected ? 1 : 0);
        dest.writeString(this.width);
        dest.writeString(this.subPath);
        dest.writeString(this.duration);
    }

    /**
     * Sets every field except currentPosition, percent, isSelected and viewtype, which keep their
     * defaults. date comes before format and resolution, and width comes after them. Because all
     * the arguments are Strings, swapped arguments compile without error.
     */
    public Video(String id, String parentPath, String parentName, String name, String path, String time, String size, String date, String format, String resolution, String width, String subPath, String duration) {
        this.id = id;
        this.parentPath = parentPath;
        this.parentName = parentName;
        this.name = name;
        this.path = path;
        this.time = time;
        this.size = size;
        this.date = date;
        this.format = format;
        this.resolution = resolution;
        this.width = width;
        this.subPath = subPath;
        this.duration = duration;
    }

    /**
     * Reads the values in writeToParcel's order. viewtype is not read, so it keeps
     * Constants.VIEW_TYPE_DEFAULT.
     */
    protected Video(Parcel in) {
        this.id = in.readString();
        this.parentPath = in.readString();
        this.parentName = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.time = in.readString();
        this.size = in.readString();
        this.date = in.readString();
        this.format = in.readString();
        this.resolution = in.readString();
        this.currentPosition = in.readLong();
        this.percent = in.readInt();
        this.isSelected = in.readInt() == 1;
        this.width = in.readString();
        this.subPath = in.readString();
        this.duration = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays; createFromParcel calls the Parcel
     * constructor.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
