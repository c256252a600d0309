/*
 * Gson-mapped message with a status text in data. cmd_nr is a String here, unlike the Integer used
 * by the other command classes.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScanAllLight implements Serializable {

    public class ScanLightData implements Serializable {
        @SerializedName("status")
        public String status;
    }

    @SerializedName("cmd")
    public String cmd;
    @SerializedName("cmd_nr")
    public String cmdNr;
    @SerializedName("data")
    public ScanLightData data;


}
