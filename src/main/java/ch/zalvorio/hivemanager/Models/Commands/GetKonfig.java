/*
 * Gson-mapped configuration message with cmd, cmd_nr and a data object holding two module lists.
 * Entries under the JSON key Verteilermodule are read as HiveConnect and those under Wabenmodule
 * as CombModule. Both types share the eight keys from id to err_noSW. HiveConnect adds volk_err,
 * and CombModule adds heat_err, heat_last and heat_state.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetKonfig implements Serializable {

    public class KonfigData implements Serializable {

        public class HiveConnect implements Serializable {
            // {"id": 1, "volk": 0, "SW": 11.01, "BL": 1.12, "sens": 5, "line": 0,
            // "err_load": 2, "err_noSW": 0, "volk_err": "" },

            @SerializedName("id")
            public Integer id = 0;
            @SerializedName("volk")
            public Integer volk = 0;

            /**
             * SW and BL are Doubles, so a version such as 11.01 is held as a binary floating-point
             * number, not as exact text.
             */
            @SerializedName("SW")
            public Double software = 0.0;
            @SerializedName("BL")
            public Double bootloader = 0.0;

            @SerializedName("sens")
            public Integer sens = 0;
            @SerializedName("line")
            public Integer line = 0;

            /**
             * The Java names errorLoad and errorNoSw may be renamed freely; the quoted keys must
             * stay as they are to match the JSON.
             */
            @SerializedName("err_load")
            public Integer errorLoad = 0;
            @SerializedName("err_noSW")
            public Integer errorNoSw = 0;

            @SerializedName("volk_err")
            public String volkError = "";


        }

        public class CombModule implements Serializable {
            //  {"id": 42, "volk": 1, "SW": 11.01, "BL": 1.12, "sens": 15, "line": 0, "err_load": 0, "err_noSW": 0,
            //  "heat_err": "SHU_", "heat_last": 2, "heat_state": "HLT_" }

            @SerializedName("id")
            public Integer id = 0;
            @SerializedName("volk")
            public Integer volk = 0;

            @SerializedName("SW")
            public Double software = 0.0;
            @SerializedName("BL")
            public Double bootloader = 0.0;

            @SerializedName("sens")
            public Integer sens = 0;
            @SerializedName("line")
            public Integer line = 0;

            @SerializedName("err_load")
            public Integer errorLoad = 0;
            @SerializedName("err_noSW")
            public Integer errorNoSw = 0;

            @SerializedName("heat_err")
            public String heatError = "";
            @SerializedName("heat_last")
            public Integer heatLast = 0;
            @SerializedName("heat_state")
            public String heatState = "";
        }

        /**
         * Starts as an empty list, so an instance built with new can be iterated without a null
         * check.
         */
        @SerializedName("Verteilermodule")
        public List<HiveConnect> hiveConnectList = new ArrayList<>();

        @SerializedName("Wabenmodule")
        public List<CombModule> combModuleList = new ArrayList<>();

    }


    @SerializedName("cmd")
    public String cmd = "";
    @SerializedName("cmd_nr")
    public Integer cmdNr = 0;
    /**
     * Unlike the lists inside it, data has no preset and stays null until it is assigned or filled
     * by parsing.
     */
    @SerializedName("data")
    public KonfigData data;
}
