/*
 * Holds six strings, five ints, two longs and a selection flag, and can be written to and rebuilt
 * from an Android Parcel. Its fields follow MediaData's leading fields but leave out urlPlay, and
 * it has none of the links, cookie, subtitle, language or referer values. writeToParcel and the
 * Parcel constructor handle fourteen values in one shared order, and CREATOR builds instances
 * through that constructor.
 */
package com.evrafen.videoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentOnePlayer implements Parcelable {
    /**
     * All start null; none of them has a default value.
     */
    private String mMovieId,name,year,cover,episode_id,thumbnail;
    private boolean isSelected = false;
    /**
     * All start at zero in a new instance.
     */
    private int currentEpisode,count_episode,type,currentSeason,count_season;
    private long currentDuration,countDuration;

    public boolean isSelected() {
        return isSelected;
    }


    public String getMovieId() {
        return mMovieId;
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

    /**
     * Leaves every field at its default, so the getters return null, zero or false until values
     * are set.
     */
    public RecentOnePlayer() {


    }




    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order of writes here is the Parcel format, and the Parcel constructor has to read in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMovieId);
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
        // Stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);

    }

    /**
     * Mirrors writeToParcel read for read. The parcel has to come from this class: a MediaData
     * parcel has urlPlay in second place, so name would receive that URL and every later field
     * would shift.
     */
    protected RecentOnePlayer(Parcel in) {
        this.mMovieId = in.readString();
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

    }

    /**
     * Android uses this to rebuild single instances and arrays; createFromParcel calls the Parcel
     * constructor.
     */
    public static final Creator<RecentOnePlayer> CREATOR = new Creator<RecentOnePlayer>() {
        @Override
        public RecentOnePlayer createFromParcel(Parcel source) {
            return new RecentOnePlayer(source);
        }

        @Override
        public RecentOnePlayer[] newArray(int size) {
            return new RecentOnePlayer[size];
        }
    };
}
