/*
 * Gson-mapped message with a single readout number in data. cmd, cmd_nr and data are preset, so a
 * new instance holds an empty cmd, cmd_nr 0 and readout 0.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NeedLogReadout {


    public class LogReadoutData implements  Serializable {
        @SerializedName("readout")
        public Integer readout = 0 ;
    };

    @SerializedName("cmd")
    public String cmd = "";

    @SerializedName("cmd_nr")
    public Integer cmdNr = 0;

    @SerializedName("data")
    public LogReadoutData data  = new LogReadoutData();

}
