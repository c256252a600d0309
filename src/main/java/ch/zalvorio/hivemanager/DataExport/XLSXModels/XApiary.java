package ch.zalvorio.hivemanager.DataExport.XLSXModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Record of an apiary. Its id is what the apiary_id of the hive and action rows refers to.
 */
public class XApiary {

    @Expose
    @SerializedName("apiary_id")
    private String apiaryId;
    @Expose
    @SerializedName("apiary_name")
    private String apiaryName;
    @Expose
    @SerializedName("apiary_number")
    private String apiaryNumber;
    /**
     * Sun exposure and landscape are the stored picker positions, not names.
     */
    @Expose
    @SerializedName("sun_exposure")
    private Integer sunExposure;
    @Expose
    @SerializedName("landscape")
    private Integer landscape;
    /**
     * Coordinates are text, so the caller decides how the number is written.
     */
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("latitude")
    private String latitude;

    public String getApiaryId() {
        return apiaryId;
    }

    public void setApiaryId(String apiaryId) {
        this.apiaryId = apiaryId;
    }

    public String getApiaryName() {
        return apiaryName;
    }

    public void setApiaryName(String apiaryName) {
        this.apiaryName = apiaryName;
    }

    public String getApiaryNumber() {
        return apiaryNumber;
    }

    public void setApiaryNumber(String apiaryNumber) {
        this.apiaryNumber = apiaryNumber;
    }

    public Integer getSunExposure() {
        return sunExposure;
    }

    public void setSunExposure(Integer sunExposure) {
        this.sunExposure = sunExposure;
    }

    public Integer getLandscape() {
        return landscape;
    }

    public void setLandscape(Integer landscape) {
        this.landscape = landscape;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
