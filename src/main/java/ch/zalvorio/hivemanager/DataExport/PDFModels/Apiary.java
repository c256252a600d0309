package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One apiary in the PDF export, holding its site details and the hives standing there. The
 * annotated names are the JSON keys that are sent.
 */
public class Apiary implements Serializable {

  private static final long serialVersionUID = -4321345887885799868L;
  @SerializedName("apiary_name")
  @Expose
  private String apiaryName;

  @SerializedName("apiary_number")
  @Expose
  private String apiaryNumber;

  /**
   * Sun exposure and landscape are sent as the stored picker positions, not as names. Boxed so
   * they can be left unset as null.
   */
  @SerializedName("sun_exposure")
  @Expose
  private Integer sunExposure;

  @SerializedName("landscape")
  @Expose
  private Integer landscape;

  /**
   * Coordinates are text, so the caller decides how the number is written.
   */
  @SerializedName("longitude")
  @Expose
  private String longitude;

  @SerializedName("latitude")
  @Expose
  private String latitude;

  /**
   * Starts empty, so an apiary without hives serializes it as an empty array.
   */
  @SerializedName("hives")
  @Expose
  private List<Hive> hives = new ArrayList<>();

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

  public List<Hive> getHives() {
    return hives;
  }

  public void setHives(List<Hive> hives) {
    this.hives = hives;
  }
}
