/*
 * Gson-mapped download message: cmd and cmd_nr at the top level, plus a data object carrying a
 * status text and a next_package number.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadData {

    public class DownData implements Serializable {
        @SerializedName("status")
        public String status;

        @SerializedName("next_package")
        public Integer nextPackage;

    }

    @SerializedName("cmd")
    public String cmd;
    @SerializedName("cmd_nr")
    public Integer cmdNr;
    @SerializedName("data")
    public DownData data;


}
