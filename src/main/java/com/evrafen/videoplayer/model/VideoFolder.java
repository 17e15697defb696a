/*
 * Holds one folder of videos: its path, display name, total byte size and a mutable list of Video
 * entries, and can be sent through a Parcel. Only the path, name and size go through the parcel,
 * written and read in matching order. The video list is held by reference and is read or replaced
 * through its accessors.
 */
package com.evrafen.videoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.player.core.util.FileSizeUtil;

import java.util.ArrayList;

public class VideoFolder implements Parcelable{
    private String pathFolder;
    private String nameFolder;
    private long size;

    private ArrayList<Video> videos = new ArrayList<Video>();

    public VideoFolder(String pathFolder, String nameFolder) {
        this.pathFolder = pathFolder;
        this.nameFolder = nameFolder;
    }

    public String getNameFolder() {
        return nameFolder;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    /**
     * Returns an empty string while size is 0, which is also its value after construction, so an
     * unset size shows as blank instead of a formatted zero.
     */
    public String getSize(){
        if(size!=0)return FileSizeUtil.formatSize(size);
        return "";
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setNameFolder(String nameFolder) {
        this.nameFolder = nameFolder;
    }

    public void setPathFolder(String pathFolder) {
        this.pathFolder = pathFolder;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: path, name, then
        // size.
        dest.writeString(this.pathFolder);
        dest.writeString(this.nameFolder);
        dest.writeLong(this.size);
    }

    /**
     * A folder rebuilt here starts with the empty list from the field initializer.
     */
    protected VideoFolder(Parcel in) {
        this.pathFolder = in.readString();
        this.nameFolder = in.readString();
        this.size = in.readLong();
    }

    public static final Creator<VideoFolder> CREATOR = new Creator<VideoFolder>() {
        @Override
        public VideoFolder createFromParcel(Parcel source) {
            return new VideoFolder(source);
        }

        @Override
        public VideoFolder[] newArray(int size) {
            return new VideoFolder[size];
        }
    };
}
