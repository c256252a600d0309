package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One remark in a hive's export: the date it was added and its free text. The annotated names are
 * the JSON keys that are sent.
 */
public class ActionRemark implements Serializable {
  private static final long serialVersionUID = 9034999361217114412L;

  @SerializedName("action_date")
  @Expose
  private String actionDate;

  @SerializedName("remark")
  @Expose
  private String remark;

  public String getActionDate() {
    return actionDate;
  }

  public void setActionDate(String actionDate) {
    this.actionDate = actionDate;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
