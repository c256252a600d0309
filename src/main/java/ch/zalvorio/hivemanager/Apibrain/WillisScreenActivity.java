/*
 * Builds a per-hive report for one yard from the configuration JSON stored with its ApiBrain.
 * onCreate reads the yard id from the intent extra and calls fetchData. fetchData parses that JSON
 * with Gson and only then calls loadData, which relies on the apibrain and konfig fields set
 * there. loadData assembles HTML listing each hive connection's box name and error, plus the
 * sensor value and last treatment date of each matching comb module, and shows it in one TextView.
 */
package ch.zalvorio.hivemanager.Apibrain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.Commands.GetKonfig;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class WillisScreenActivity extends AppCompatActivity {
    ApiBrain apibrain;
    GetKonfig konfig;
    TextView data;
    String yardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_willis_screen);
        data = findViewById(R.id.willisSpecial_textView);
        Intent intent = this.getIntent();
        yardId = intent.getStringExtra("INTENT_EXTRA_YARD_ID");
        fetchData();
    }

    private void fetchData(){
        Gson gson = new GsonBuilder().create();
        apibrain = Storage.getInstance().getApiBrainForYard(yardId);
        // With no ApiBrain stored for the yard, nothing is parsed and the text view keeps its
        // layout content.
        if (apibrain!=null){
            konfig = gson.fromJson(apibrain.getGetKonfig().trim(), GetKonfig.class);
            loadData();
        }
    }

    private void loadData(){
        String tempData = "";
        for (GetKonfig.KonfigData.HiveConnect hc : konfig.data.hiveConnectList){
            // The box is looked up by the connection id used as a tag; if none is found, the name
            // stays empty.
            Box tempBox = Storage.getInstance().getHiveForTag(""+hc.id);
            String boxName = "";
            if (tempBox!=null){
                boxName = tempBox.getBoxName();
            }
            String hiveErrors = getHiveConnectErrors(hc);
            String bufData = "ID: " + hc.id + ": " +boxName+"<br />";
            if (!hiveErrors.isEmpty()){
                // The error text starts with a space, so id 3, box "A" and error "x" give "ID: 3:
                // A( x)".
                bufData = "ID: " + hc.id + ": " +boxName+"("+getHiveConnectErrors(hc)+")<br />";
            }
            tempData += bufData;
            for (GetKonfig.KonfigData.CombModule cb : konfig.data.combModuleList){
                // A comb module belongs to the hive whose id equals its volk value.
                if (cb.volk.equals(hc.id)){
                    String tempDate = Fx.getLasTreatmentDate(cb.heatLast, apibrain.getDateAdded());
                    String sens = ""+cb.sens;
                    // A sensor value of zero is shown in red.
                    if (cb.sens.intValue()==0){
                        sens = "<font color='#EE0000'>"+cb.sens+"</font>";
                    }
                    // values up to 283996800 are treated as durations, larger ones as timestamps
                    if (cb.heatLast.intValue()>1296000 && cb.heatLast.intValue()<283996800) {
                        // Both branches show the date in red and append any heat error; a heatLast
                        // of exactly 283996800 matches neither branch.
                        tempDate = "<font color='#EE0000'>" + Fx.getLasTreatmentDate(cb.heatLast, apibrain.getDateAdded()) + "</font> " + getCombModuleErrors(cb);
                    } else if (cb.heatLast.intValue()>283996800 && Fx.checHeatLastDate(cb.heatLast)>15){
                        tempDate = "<font color='#EE0000'>" + Fx.getLasTreatmentDate(cb.heatLast, apibrain.getDateAdded()) + "</font> " + getCombModuleErrors(cb);
                    }
                    tempData += cb.id +", " +  sens + ", " + tempDate +"<br />";
                }
            }
            tempData += "<br />";
        }

        // Html.fromHtml renders the br and font tags built above.
        data.setText(Html.fromHtml(tempData));
    }

    private String getHiveConnectErrors (GetKonfig.KonfigData.HiveConnect hc){
        String error = "";
        // The value "none" means no error, so it adds nothing.
        if (!hc.volkError.equals("none")){
            error += " "+hc.volkError;
        }
        return error;
    }

    private String getCombModuleErrors (GetKonfig.KonfigData.CombModule cb){
        String error = "";
        if (!cb.heatError.equals("none")){
            error += " " + cb.heatError;
        }
        // Parentheses are added only when there is an error; otherwise the empty string is
        // returned.
        if (!error.isEmpty()){
            return "(" +error+")";
        }
        return error;
    }
}
