/*
 * Carries one hive action row, made of five strings: description, date, document id, type and
 * colony id. As a Parcelable it can be passed between screens, and as a Comparable it can be
 * sorted by date. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package ch.zalvorio.hivemanager.YardHives;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DisplayActionInfo implements Parcelable, Comparable<DisplayActionInfo> {

    private String description = "";
    private String date = "";
    private String docId = "";
    private String type = "";
    private String colonyId = "";

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so reordering either side
     * swaps values between fields. readString can yield null, which replaces the empty-string
     * defaults.
     */
    protected DisplayActionInfo(Parcel in) {
        description = in.readString();
        date = in.readString();
        docId = in.readString();
        type = in.readString();
        colonyId = in.readString();
    }

    public DisplayActionInfo(String description, String date, String docId, String type, String colonyId) {
        this.description = description;
        this.date = date;
        this.docId = docId;
        this.type = type;
        this.colonyId = colonyId;
    }

    public static final Creator<DisplayActionInfo> CREATOR = new Creator<DisplayActionInfo>() {
        @Override
        public DisplayActionInfo createFromParcel(Parcel in) {
            return new DisplayActionInfo(in);
        }

        @Override
        public DisplayActionInfo[] newArray(int size) {
            return new DisplayActionInfo[size];
        }
    };

    public static Parcelable.Creator<DisplayActionInfo> getCreator() {
        return CREATOR;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColonyId() {
        return colonyId;
    }

    public void setColonyId(String colonyId) {
        this.colonyId = colonyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(date);
        dest.writeString(docId);
        dest.writeString(type);
        dest.writeString(colonyId);
    }

    /**
     * Orders rows by plain lexicographic comparison of the date strings. The order is
     * chronological only if dates use a fixed-width, largest-unit-first layout: for example "9"
     * sorts after "10" because '9' > '1'. A null date on the receiving side throws
     * NullPointerException, and so does a null argument date.
     */
    @Override
    public int compareTo(DisplayActionInfo compareActionObj) {
        String actionDate=getDate();
        String compareDate=compareActionObj.getDate();

        return actionDate.compareTo(compareDate);
    }
}
