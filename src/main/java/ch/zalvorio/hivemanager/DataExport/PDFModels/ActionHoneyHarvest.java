/*
 * Gson-mapped record of one honey harvest, sent as an entry of a hive's action_honey_harvest list
 * in the PDF export body; each field is written under the snake_case key of its SerializedName.
 */
package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionHoneyHarvest implements Serializable {
  /**
   * Fixed so Java serialization streams stay compatible; Gson skips it because it is static.
   */
  private static final long serialVersionUID = 2145631423820239252L;

  @SerializedName("honey_type")
  @Expose
  
  private String honeyType;

  @SerializedName("action_date")
  @Expose
  
  private String actionDate;

  /**
   * Boxed Integer, so an unset weight stays null and is omitted from the JSON rather than sent as
   * zero.
   */
  @SerializedName("weight")
  @Expose
  
  private Integer weight;

  public String getActionDate() {
    return actionDate;
  }

  public void setActionDate(String actionDate) {
    this.actionDate = actionDate;
  }

  public Integer getWeight() {
    return weight;
  }

  public void setWeight(Integer weight) {
    this.weight = weight;
  }

  public String getHoneyType() {
    return honeyType;
  }

  public void setHoneyType(String honeyType) {
    this.honeyType = honeyType;
  }
}
