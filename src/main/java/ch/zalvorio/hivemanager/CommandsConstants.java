/*
 * Names the command types that DeviceInfoFragment passes as the third argument of writeData
 * alongside each request. For example, GETINFO goes with the get_info request and MANUALMODE goes
 * with text the user typed by hand.
 */
package ch.zalvorio.hivemanager;

public final class CommandsConstants {
   public static final String GETINFO = "getInfo";
   public static final String GETSATE = "getState";
   public static final String GETKONFIG = "getKonfig";
   public static final String SCANLIGT = "scanLight";
   public static final String SETTIME = "setTime";
   public static final String SCANVOLK = "scanVolk";

   public static final String DOWNLOADSTART = "downloadStart";
   public static final String DOWNLOADDATA = "downloadData";
   public static final String GETLOGCOUNT = "getLogCount";
   public static final String GETLOG = "getLog";
   public static final String NEEDLOGREADOUT = "needLogReadOut";
   public static final String PRIOVOLK = "prioVolk";
   public static final String MANUALMODE = "manual";
   public static final String TESTIOT = "testIoT";
}
