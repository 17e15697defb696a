/*
 * Holds strings, episode and season counters, two long durations, a selection flag and a list of
 * Link objects, and can be written to and rebuilt from an Android Parcel. writeToParcel and the
 * Parcel constructor handle the same twenty-two values in the same order, and CREATOR rebuilds
 * instances through that constructor. The remaining methods get and set fields without any checks.
 */
package com.evrafen.videoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaData implements Parcelable {
    /**
     * imdbId, subUrl and referer start as empty strings. The other string fields start null until
     * they are set or read from a Parcel.
     */
    private String mMovieId,urlPlay,name,year,cover,episode_id,thumbnail,cookie,imdbId = "",subUrl = "",subEncoding,referer = "";
    /**
     * Stays null unless setLinks or the Parcel constructor assigns it. getLinks returns this same
     * list object.
     */
    private ArrayList<Link> links;

    private boolean isSelected = false;

    /**
     * In a new instance indexLanguage starts at 23 and the other ints start at zero.
     */
    private int currentEpisode,count_episode,type,currentSeason,count_season,indexLanguage = 23;

    private long currentDuration,countDuration;


    public boolean isSelected() {
        return isSelected;
    }

    public String getMovieId() {
        return mMovieId;
    }
    public String getUrlPlay() {
        return urlPlay;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public int getCurrentEpisode() {
        return currentEpisode;
    }

    public int getCount_episode() {
        return count_episode;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public int getCount_season() {
        return count_season;
    }

    public long getCountDuration() {
        return countDuration;
    }

    public void setUrlPlay(String urlPlay) {
        this.urlPlay = urlPlay;
    }

    public void setMovieId(String mMovieId) {
        this.mMovieId = mMovieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public void setCount_episode(int count_episode) {
        this.count_episode = count_episode;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setCount_season(int count_season) {
        this.count_season = count_season;
    }

    public void setCountDuration(long countDuration) {
        this.countDuration = countDuration;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaData() {


    }

    public ArrayList<Link> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<Link> links) {
        this.links = links;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getSubEncoding() {
        return subEncoding;
    }

    public void setSubEncoding(String subEncoding) {
        this.subEncoding = subEncoding;
    }

    public int getIndexLanguage() {
        return indexLanguage;
    }

    public void setIndexLanguage(int indexLanguage) {
        this.indexLanguage = indexLanguage;
    }

    /**
     * Returning zero flags no file descriptors or other special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order of writes is the Parcel format, and the Parcel constructor must read the same
     * fields in the same order. A new field has to go at the same position in both methods, for
     * example after referer in each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMovieId);
        dest.writeString(this.urlPlay);
        dest.writeString(this.name);
        dest.writeString(this.year);
        dest.writeString(this.cover);
        dest.writeString(this.episode_id);
        dest.writeInt(this.currentEpisode);
        dest.writeInt(this.count_episode);
        dest.writeLong(this.currentDuration);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.type);
        dest.writeInt(this.currentSeason);
        dest.writeInt(this.count_season);
        dest.writeLong(this.countDuration);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // A null list is written with a count of -1 and is read back as null. Each element is
        // written by Link's own writeToParcel.
        dest.writeTypedList(this.links);
        dest.writeString(this.cookie);
        dest.writeString(this.imdbId);
        dest.writeString(this.subUrl);
        dest.writeString(this.subEncoding);
        dest.writeInt(this.indexLanguage);

        dest.writeString(this.referer);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A single mismatch shifts
     * every later read onto the wrong field.
     */
    protected MediaData(Parcel in) {
        this.mMovieId = in.readString();
        this.urlPlay = in.readString();
        this.name = in.readString();
        this.year = in.readString();
        this.cover = in.readString();
        this.episode_id = in.readString();
        this.currentEpisode = in.readInt();
        this.count_episode = in.readInt();
        this.currentDuration = in.readLong();
        this.thumbnail = in.readString();
        this.type = in.readInt();
        this.currentSeason = in.readInt();
        this.count_season = in.readInt();
        this.countDuration = in.readLong();
        // Any nonzero byte is read as true.
        this.isSelected = in.readByte() != 0;
        // Rebuilds each element with Link.CREATOR, matching writeTypedList on the writing side.
        this.links = in.createTypedArrayList(Link.CREATOR);
        this.cookie = in.readString();
        this.imdbId = in.readString();
        this.subUrl = in.readString();
        this.subEncoding = in.readString();
        this.indexLanguage = in.readInt();
        this.referer = in.readString();
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * Android uses this to rebuild single instances and arrays; createFromParcel calls the Parcel
     * constructor.
     */
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
