/*
 * Gson-mapped get_info message: cmd and cmd_nr at the top level, plus a data object with the
 * serial, module type, BL and SW versions held as Doubles, and updatefile and updateline numbers.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetInfo implements Serializable {

    public class CData implements Serializable {
        /**"cmd": "get_info",
         * "data": {"serial": "LWTK-10105490",
         * "modul_typ": 4, "BL": 1.12,"SW": 11.01, "updatefile": 12,"updateline": 25 } }
         **/

        @SerializedName("serial")
        public String serial = "";
        @SerializedName("modul_typ")
        public Integer modulTyp = 0;
        @SerializedName("BL")
        public Double bootloader = 0.0;
        @SerializedName("SW")
        public Double software = 0.0;
        @SerializedName("updatefile")
        public Integer updateFile = 0;
        @SerializedName("updateline")
        public Integer updateLine = 0;

    }



    @SerializedName("cmd")
    public String cmd = "";
    @SerializedName("cmd_nr")
    public Integer cmdNr = 0;
    /**
     * Preset to an empty CData, so data is non-null on an instance built with new.
     */
    @SerializedName("data")
    public CData data = new CData();

}
