/*
 * Gson-mapped record of one feeding action, sent as an entry of a hive's action_feeding list in
 * the PDF export body; each field is written under the snake_case key of its SerializedName.
 */
package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionFeeding implements Serializable {
  /**
   * Fixed so Java serialization streams stay compatible; Gson skips it because it is static.
   */
  private static final long serialVersionUID = 7444565860426775063L;
  @SerializedName("action_date")
  @Expose
  private String actionDate;

  /**
   * Boxed Integer, so an unset amount stays null and default Gson leaves the key out of the JSON.
   */
  @SerializedName("amount")
  @Expose
  
  private Integer amount;

  @SerializedName("feeding_type")
  @Expose
  
  private String feedingType;

  public String getActionDate() {
    return actionDate;
  }

  public void setActionDate(String actionDate) {
    this.actionDate = actionDate;
  }

  public Integer getAmount() {
    return amount;
  }

  public void setAmount(Integer amount) {
    this.amount = amount;
  }

  public String getFeedingType() {
    return feedingType;
  }

  public void setFeedingType(String feedingType) {
    this.feedingType = feedingType;
  }
}
