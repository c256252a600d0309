/*
 * Gson-mapped log message whose data object carries a list of strings under b64_sectors; no field
 * has a preset, so each stays null until set.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetLog {

    public class LogData implements Serializable {
        @SerializedName("b64_sectors")
        public List<String> b64Sectors;
    }

    @SerializedName("cmd")
    public String cmd;
    @SerializedName("cmd_nr")
    public Integer cmdNr;
    @SerializedName("data")
    public LogData data;

}
