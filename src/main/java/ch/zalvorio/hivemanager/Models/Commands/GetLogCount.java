/*
 * Gson-mapped message carrying a blocks number. cmd_nr and blocks start at -1 rather than 0, so an
 * unset count differs from a zero count.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLogCount {

    public class LogCountData implements Serializable {
        @SerializedName("blocks")
        public Integer blocks = -1;
    }

    @SerializedName("cmd")
    public String cmd = "";

    @SerializedName("cmd_nr")
    public Integer cmdNr = -1;

    @SerializedName("data")
    public  LogCountData data = new LogCountData();

}
