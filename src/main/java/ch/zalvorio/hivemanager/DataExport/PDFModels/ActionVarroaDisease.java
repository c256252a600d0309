package ch.zalvorio.hivemanager.DataExport.PDFModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One varroa or disease entry in a hive's export: a varroa count, a powdered-sugar test, a disease
 * or a treatment. The event names the kind and the details carry its values as display text.
 */
public class ActionVarroaDisease implements Serializable {
  private static final long serialVersionUID = -4805377191463150557L;

  @SerializedName("action_date")
  @Expose
  private String actionDate;

  @SerializedName("event")
  @Expose
  private String event;

  @SerializedName("details")
  @Expose
  private String details;

  public String getActionDate() {
    return actionDate;
  }

  public void setActionDate(String actionDate) {
    this.actionDate = actionDate;
  }

  public String getEvent() {
    return event;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public String getDetails() {
    return details;
  }

  public void setDetails(String details) {
    this.details = details;
  }
}
