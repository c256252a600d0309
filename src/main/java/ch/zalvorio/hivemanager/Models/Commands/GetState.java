/*
 * Gson-mapped state message whose data object carries the sm text, an EEPROM error number, two
 * line texts, the dcdc value and a config_full number.
 */
package ch.zalvorio.hivemanager.Models.Commands;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetState implements Serializable {

    public class StateData implements Serializable {
/**
  {
    "cmd": "get_state",
    "cmd_nr": 2,
    "data": {
      "sm": "SYS_OK",
      "eeprom_err": 0,
      "line_1": "HLT_OK",
      "line_2": "HLT_1+2",
      "dcdc": 13100,
      "config_full": 0
    }
  }*/

        @SerializedName("sm")
        public String sm;
        /**
         * The numbers are boxed Integers with no preset, so a key missing from the JSON leaves its
         * field null rather than 0; unboxing such a field throws.
         */
        @SerializedName("eeprom_err")
        public Integer eepromError;
        @SerializedName("line_1")
        public String line1;
        @SerializedName("line_2")
        public String line2;
        @SerializedName("dcdc")
        public Integer dcdc;
        @SerializedName("config_full")
        public Integer configFull;

    }



    @SerializedName("cmd")
    public String cmd;
    @SerializedName("cmd_nr")
    public Integer cmdNr;
    @SerializedName("data")
    public StateData data;

}
