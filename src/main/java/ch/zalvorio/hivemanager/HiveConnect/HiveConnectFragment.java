/*
 * Shows the status of one hive connect unit of a yard. loadData takes the yard's stored ApiBrain,
 * parses its konfig and info JSON with Gson, and picks the matching hive connect and the comb
 * modules linked to it by id. From these it fills the heatable comb count, the last treatment date
 * and a warnings list. It then signs and sends a weight and temperature request; the asynchronous
 * reply is cleaned into jsonString, whose last row fills the weight and temperature views and
 * which the chart buttons hand to the HiveConnectListener. onCreateView must run before loadData
 * and the mapped or not-mapped toggles, since they use the views it binds.
 */
package ch.zalvorio.hivemanager.HiveConnect;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.internal.runner.junit4.statement.UiThreadStatement;

import ch.zalvorio.hivemanager.CustomDesigns.CustomDialog;
import ch.zalvorio.hivemanager.DataExport.DataExportRepository;
import ch.zalvorio.hivemanager.HiveConnectWarningsListAdapter;
import ch.zalvorio.hivemanager.Models.Commands.ApiBrain;
import ch.zalvorio.hivemanager.Models.Commands.GetInfo;
import ch.zalvorio.hivemanager.Models.Commands.GetKonfig;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.YardHives.HiveConnectListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for displaying the Hive Distributor
 */
public class HiveConnectFragment extends Fragment {



    TextView title;
    TextView heatableCombsTextView;
    TextView lastTreatmentTextView;
    TextView idTextView;
    TextView warningsStateTextView;
    TextView weightTextView;
    TextView tempTextView;
    TextView weightDateTextView;
    TextView tempDateTextView;
    TextView hiveConnectNotMappedTextView;
    ListView warningsListView;
    ImageView warningsStateImage;
    Button unmapBtn;
    HiveConnectWarningsListAdapter myAdapter;
    /**
     * Captured from the layout in onCreateView so that loadWarnings can restore the layout's own
     * warnings text and image after it has switched them to the all-fine state.
     */
    CharSequence warningsStateDefaultText;
    Drawable warningsStateDefaultImage;


    ImageButton heatCombsBtn;
    ImageButton weightBtn;
    ImageButton tempBtn;


    /**
     * Comb modules whose volk matches hiveConnectId; starts empty and is refilled by loadData and
     * getTotalHeatableCombs.
     */
    ArrayList<GetKonfig.KonfigData.CombModule> heatableCombs;

    /**
     * Set by loadWarnings, which clears them at the start of each load.
     */
    Boolean rRange;
    Boolean wabeLost;
    Boolean shortC;
    Boolean wShort;
    Boolean unknown;


    private DataExportRepository exportRepository;
    /**
     * Holds the last weight and temperature reply after cleanup. It stays empty until a reply with
     * a body arrives and is passed as it is to the chart listener.
     */
    String jsonString;
    HiveConnectListener listener;

    /**
     * Null when konfig has no hive connect entry with the current id.
     */
    GetKonfig.KonfigData.HiveConnect hiveConnect;
    GetKonfig konfig;
    GetInfo info;

    String hiveConnectId;
    String yardId;

    /**
     * Null when Storage holds nothing for the yard; loadData then stops after setting the id text.
     */
    ApiBrain apibrain;


    /**
     * Gives the id, the comb list, every flag and jsonString a start value, so the chart buttons
     * can hand over an empty string before loadData runs.
     */
    public HiveConnectFragment() {
        hiveConnectId = "";
        heatableCombs = new ArrayList<>();
        rRange = false;
        wabeLost =false;
        shortC= false;
        wShort= false;
        unknown= false;
        jsonString= "";

    }

    /**
     * Without a listener, the weight and temp buttons do nothing.
     */
    public void setBtnListener(HiveConnectListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_hive_connect, container, false);

        heatableCombsTextView = view.findViewById(R.id.hiveConnect_heatableCombs_textView);
        lastTreatmentTextView = view.findViewById(R.id.hiveConnect_lastTreatment_textView);
        idTextView = view.findViewById(R.id.hiveConnect_id_textView);
        hiveConnectNotMappedTextView = view.findViewById(R.id.hiveConnect_hiveNotMapped_textView);
        title = view.findViewById(R.id.hiveConnect_Title);
        warningsStateTextView = view.findViewById(R.id.hiveConnect_warningState_textView);
        warningsStateImage = view.findViewById(R.id.hiveConnect_warningState_imageView);
        weightTextView = view.findViewById(R.id.hiveConnect_weight_textView);
        weightDateTextView = view.findViewById(R.id.hiveConnect_weight_date_textView);
        tempTextView = view.findViewById(R.id.hiveConnect_temp_textView);
        tempDateTextView = view.findViewById(R.id.hiveConnect_temp_date_textView);
        unmapBtn = view.findViewById(R.id.hiveConnect_unmap_btn);
        warningsListView = view.findViewById(R.id.hiveConnect_warnings_listView);
        heatCombsBtn = view.findViewById(R.id.heatablecombs_btn);
        weightBtn = view.findViewById(R.id.weight_btn);
        tempBtn = view.findViewById(R.id.temp_btn);
        // Read before any data is loaded, so these hold the layout's own text and image.
        warningsStateDefaultText = warningsStateTextView.getText();
        warningsStateDefaultImage = warningsStateImage.getDrawable();

        /** listener when click weight button */
        weightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Sends the current jsonString, which is empty until the weight and
                    // temperature request has been answered.
                    listener.onChartButttonClick(jsonString, "weight");
                }
            }
        });
        /** listener when click temp button */
        tempBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onChartButttonClick(jsonString, "temp");
                }
            }
        });
        return view;
    }

    /**
     * Loads all data for the given yard and hive connect
     */
    public void loadData(String yardId, String hiveConnectInfo) {
        Gson gson = new GsonBuilder().create();
        // Looks up the yard's ApiBrain; the id text below is set even when the lookup gives null,
        // but nothing else is.
        this.apibrain = Storage.getInstance().getApiBrainForYard(yardId);
        hiveConnectId =  hiveConnectInfo;
        idTextView.setText(this.getResources().getString(R.string.id) + " " + hiveConnectId);

        // The steps keep this order: hiveConnect and heatableCombs must be set before the count,
        // the treatment date and loadWarnings read them, and info must be parsed before
        // requestWeithTempData, which returns early when info is null.
        if(apibrain != null) {
            /** get konfig json and parse it to object */
            konfig = gson.fromJson(apibrain.getGetKonfig().trim(), GetKonfig.class);

            /** get info json to object */
            info = gson.fromJson(apibrain.getGetInfo().trim(), GetInfo.class);

            /** get hiveconnect data from konfig */
            hiveConnect = getHiveConnect(konfig);

            /** get modules from konfig */
            heatableCombs = getCombModuleList(konfig);

            /** set text views */
            heatableCombsTextView.setText(this.getResources().getString(R.string.heatableComb) +
            ": " + getTotalHeatableCombs());

            /** set last treatment */
            lastTreatmentTextView.setText(
                Fx.getLasTreatmentDate(getLastTreatment(), apibrain.getDateAdded())
            );

            /** build warnings list */
            loadWarnings();

            /** get weight and temp data */
            requestWeithTempData();
        }
    }

    /**
     * Get total heatable comb modules
     */
    private int getTotalHeatableCombs() {
        // Rebuilds the list from konfig, so the count depends only on konfig and hiveConnectId.
        heatableCombs = getCombModuleList(konfig);
        int count = 0;
        for (GetKonfig.KonfigData.CombModule module: heatableCombs) {
            // Because && binds tighter than ||, a module counts when heatLast lies strictly
            // between 1296000 and 283996800, or when it is above 283996800 and Fx.checHeatLastDate
            // returns more than 15. For example, 2000000 counts, 500000 does not, and exactly
            // 283996800 matches neither branch.
            if (module.heatLast > 1296000 && module.heatLast < 283996800
                    || (module.heatLast > 283996800
                    && Fx.checHeatLastDate(module.heatLast) > 15L )) {
                count++;
            }
        }
        return count;
    }

    /**
     * Get latest treatment date from comb modules with treatment
     */
    private Integer getLastTreatment() {
        // Keeps the smallest heatLast, since <= replaces last with any value not above it; for
        // values 500, 300 and 800 the result is 300. An empty list gives 0, which loadData passes
        // on to Fx.getLasTreatmentDate.
        if(!heatableCombs.isEmpty()) {
            Integer last = heatableCombs.get(0).heatLast;
            for (GetKonfig.KonfigData.CombModule module : heatableCombs) {
                if (module.heatLast <= last) {
                    last = module.heatLast;
                }
            }
            return last;
        }
        return 0;
    }

    /**
     * find hive connect
     */
    private GetKonfig.KonfigData.HiveConnect getHiveConnect(GetKonfig konfig) {
        // Ids are compared as text through + "", so the first entry whose id prints as
        // hiveConnectId wins. A null list or no match returns null, and loadWarnings then lists no
        // warnings.
        if (konfig.data.hiveConnectList != null) {
            for (GetKonfig.KonfigData.HiveConnect hiveconnect: konfig.data.hiveConnectList) {
                if((hiveconnect.id + "").equals(hiveConnectId)) {
                    return hiveconnect;
                }
            }
        }
        return null;
    }

    /**
     * find comb modules that have same volkId like hiveconnec
     */
    private ArrayList<GetKonfig.KonfigData.CombModule> getCombModuleList(GetKonfig konfig) {
        // Keeps konfig order. A module is linked when its volk, turned into text, equals
        // hiveConnectId. combModuleList must not be null, because it is iterated directly.
        ArrayList<GetKonfig.KonfigData.CombModule> heatableCombs = new ArrayList<>();
        for(GetKonfig.KonfigData.CombModule module: konfig.data.combModuleList) {
            if((module.volk + "").equals(hiveConnectId)) {
                heatableCombs.add(module);
            }
        }
        return heatableCombs;
    }



    /**
     * Sets the Views to Empty with Text that the Hive is not mapped
     */
    public void setHiveConnectNotMapped() {
        // Hides the title, status, id, list and buttons and shows only the notice; the weight and
        // temperature text views keep their current visibility.
        title.setVisibility(View.GONE);
        warningsStateTextView.setVisibility(View.GONE);
        heatableCombsTextView.setVisibility(View.GONE);
        lastTreatmentTextView.setVisibility(View.GONE);
        idTextView.setVisibility(View.GONE);
        warningsListView.setVisibility(View.GONE);
        unmapBtn.setVisibility(View.GONE);
        warningsStateImage.setVisibility(View.GONE);
        heatCombsBtn.setVisibility(View.GONE);
        weightBtn.setVisibility(View.GONE);
        tempBtn.setVisibility(View.GONE);
        hiveConnectNotMappedTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverts the changes from {@link #setHiveConnectNotMapped()}
     */
    public void setHiveConnectMapped() {
        title.setVisibility(View.VISIBLE);
        warningsStateTextView.setVisibility(View.VISIBLE);
        heatableCombsTextView.setVisibility(View.VISIBLE);
        lastTreatmentTextView.setVisibility(View.VISIBLE);
        idTextView.setVisibility(View.VISIBLE);
        warningsListView.setVisibility(View.VISIBLE);
        unmapBtn.setVisibility(View.VISIBLE);
        warningsStateImage.setVisibility(View.VISIBLE);
        heatCombsBtn.setVisibility(View.VISIBLE);
        weightBtn.setVisibility(View.VISIBLE);
        tempBtn.setVisibility(View.VISIBLE);
        hiveConnectNotMappedTextView.setVisibility(View.GONE);
    }

    /**
     * builds the warnings list from the loaded configuration
     */
    private void loadWarnings() {
        ArrayList<String> warnings = new ArrayList<>();
        // The flags are cleared first, so a reload does not keep errors from the previous
        // configuration.
        rRange = false;
        wabeLost = false;
        shortC = false;
        wShort = false;
        unknown = false;
        if(hiveConnect != null) {
            // Only an errorNoSw of exactly 1 adds the distributor warning.
            if(hiveConnect.errorNoSw == 1) {
                warnings.add(this.getResources().getString(R.string.title_err_noSW_dist));
            }
            // volkError must not be null, because switching on a null String throws
            // NullPointerException; any value other than the three listed adds nothing.
            switch (hiveConnect.volkError) {
                case "short":
                    warnings.add(this.getResources().getString(R.string.title_volk_err_short));
                    break;
                case "overload":
                    warnings.add(this.getResources().getString(R.string.title_volk_err_overload));
                    break;
                case "uhkn":
                    warnings.add(this.getResources().getString(R.string.title_volk_err_unkn));
                    break;
            }
            int shortCounter = 0;
            int wshortCounter = 0;
            int rRangeCounter = 0;
            int wabeLostCounter = 0;
            int unknownCounter = 0;
            // Each module with an errorNoSw of 1 adds its own entry, so two such modules give two
            // identical lines. Heat errors are only counted here and are listed once per kind
            // further down.
            for (GetKonfig.KonfigData.CombModule module :heatableCombs) {
                if (module.errorNoSw == 1) {
                    warnings.add(this.getResources().getString(R.string.title_err_noSW_comb));
                }
                // heatError must not be null either; values that match no case fall to default and
                // are ignored.
                switch (module.heatError) {
                    case "R_range":
                        rRangeCounter++;
                        rRange = true;
                        break;
                    case "Wabe_lost":
                        wabeLostCounter++;
                        wabeLost = true;
                        break;
                    case "short":
                        shortCounter++;
                        shortC = true;
                        break;
                    case "wshort":
                        wshortCounter++;
                        wShort = true;
                        break;
                    case "uhkn":
                        unknownCounter++;
                        unknown = true;
                        break;
                    default:
                        break;
                }
            }
            // Each kind that occurred adds one entry, in a fixed order, as its title plus ": "
            // plus the count, so three modules reporting short give the short title followed by ":
            // 3". getWarningMessage relies on this ": " suffix.
            if(rRange) {
                warnings.add(this.getResources().getString(R.string.title_heat_err_R_range)+ ": " + rRangeCounter);
            }
            if(wabeLost) {
                warnings.add(this.getResources().getString(R.string.title_heat_err_Wabe_lost) + ": " + wabeLostCounter);
            }
            if(shortC) {
                warnings.add(this.getResources().getString(R.string.title_heat_err_short)+ ": " + shortCounter);
            }
            if(wShort) {
                warnings.add(this.getResources().getString(R.string.title_heat_err_wshort)+ ": " + wshortCounter);
            }
            if(unknown) {
                warnings.add(this.getResources().getString(R.string.title_heat_err_unkn)+ ": " + unknownCounter);
            }
        }

        /**
         * Set adapter for warning list
         */
        myAdapter = new HiveConnectWarningsListAdapter
                (getContext(), R.layout.apiary_list_item, warnings, getActivity());
        // A new adapter replaces the previous one on every load; the item listener registered next
        // reads its items from this myAdapter.
        warningsListView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        setWarningListListener();
        // The empty case sets the fine status text, image and hides the list; a non-empty list
        // restores the layout's warnings state.
        if(warnings.isEmpty()) {
            warningsStateTextView.setText(this.getResources().getString(R.string.everythingRunningFine));
            warningsStateImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_checkmark));
            warningsListView.setVisibility(View.GONE);
        } else {
            warningsStateTextView.setText(warningsStateDefaultText);
            warningsStateImage.setImageDrawable(warningsStateDefaultImage);
            warningsListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * set click listener for warnings listiView
     */
    private void setWarningListListener() {
        warningsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Item i is a warning text built by loadWarnings, which getWarningMessage maps to
                // its longer message.
                String title = (String) myAdapter.getItem(i);
                String message = getWarningMessage(title);
                showDialog(title, message);
            }
        });
    }


    /**
     * Builds the dialog from the hosting activity and shows it through
     * UiThreadStatement.runOnUiThread; any Throwable from that call is printed and not rethrown.
     */
    private void showDialog(String title, String message) {
        /** init dialog */
        CustomDialog dialog = new CustomDialog(getActivity(), title, message);
        try {
            UiThreadStatement.runOnUiThread( () -> {
                dialog.showDialog();
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     *  Get eventual warnings
     */
    private String getWarningMessage(String title) {
        // Read from the same resources that loadWarnings used to build the list titles.
        String err_no_e_distributor = this.getResources().getString(R.string.title_err_noSW_dist);
        String err_no_e_comb = this.getResources().getString(R.string.title_err_noSW_comb);
        String volk_err_short = this.getResources().getString(R.string.title_volk_err_short);
        String volk_err_over_load = this.getResources().getString(R.string.title_volk_err_overload);
        String volk_err_unknown = this.getResources().getString(R.string.title_volk_err_unkn);
        String heat_err_short = this.getResources().getString(R.string.title_heat_err_short);
        String heat_err_w_short = this.getResources().getString(R.string.title_heat_err_wshort);
        String heat_err_R_range = this.getResources().getString(R.string.title_heat_err_R_range);
        String heat_err_wabe_lost = this.getResources().getString(R.string.title_heat_err_Wabe_lost);
        String heat_err_unknwon = this.getResources().getString(R.string.title_heat_err_unkn);

        // Titles are compared with the same localized strings used to build the list. Heat-error
        // titles end with ": count", so they are matched by their title followed by ": ".
        if(title.equals(err_no_e_distributor)) {
            return this.getResources().getString(R.string.err_noSW_distributor);
        }
        else if (title.equals(err_no_e_comb)) {
            return this.getResources().getString(R.string.err_noSW_comb);
        }
        else if (title.equals(volk_err_short)) {
            return this.getResources().getString(R.string.volk_err_short);
        }
        else if (title.equals(volk_err_over_load)) {
            return this.getResources().getString(R.string.volk_err_overload);
        }
        else if (title.equals(volk_err_unknown)) {
            return this.getResources().getString(R.string.volk_err_unkn);
        }
        else if(title.startsWith(heat_err_short + ": ")) {
            return this.getResources().getString(R.string.heat_err_short);
        }
        else if(title.startsWith(heat_err_w_short + ": ")) {
            return this.getResources().getString(R.string.heat_err_wshort);
        }
        else if(title.startsWith(heat_err_R_range + ": ")) {
            return this.getResources().getString(R.string.heat_err_R_range);
        }
        else if(title.startsWith(heat_err_wabe_lost + ": ")) {
            return this.getResources().getString(R.string.heat_err_Wabe_lost);
        }
        else if(title.startsWith(heat_err_unknwon + ": ")) {
            return this.getResources().getString(R.string.heat_err_unkn);
        }
        else {
            // Any title that matches none of the branches above gets this fixed text.
            return "no Message";
        }
    }

    /**
     * Method to load Weight and temp data
     */
    public void requestWeithTempData() {
        System.out.println(info);
        // Without parsed info there is no serial to send, so no request is made.
        if(info == null) return;
        /** prepare values for request */
        long currentDate = Fx.getCurrentTimeSeconds();
        // since is the current time in seconds minus Fx.REFERENCE_DATE_2001, sent as decimal text.
        String since = (currentDate - Fx.REFERENCE_DATE_2001) + "";
        String req = "51";
        // Only the first "0x" is removed, so a serial of 0x1A2B is sent as 1A2B.
        String st = info.data.serial.replaceFirst("0x", "");
        String dstId = hiveConnectId;
        // The requested window ends now and starts 2592000 seconds earlier; with currentDate at
        // 3000000, tstart is 408000 and tend is 3000000.
        String tstart = (currentDate - 2592000L + "");
        String tend = currentDate + "";

        /** create request signature hash */
        String urlString = "API_SALT_PLACEHOLDER" + since + req + st + dstId + tstart + tend;

        // The signature is the MD5 of a fixed prefix followed by since, req, st, dstId, tstart and
        // tend in that order, so changing any parameter or the order changes the hash sent with
        // them.
        urlString = Fx.md5(urlString);

        exportRepository = DataExportRepository.getInstance();
        // enqueue runs the call asynchronously, so the callback below fills the views only after
        // loadData has returned.
        exportRepository.getExportService().requestWeightTemp(
                since, req, st, dstId, tstart, tend, urlString
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body leaves jsonString and the views as they were.
                    if(response.body() == null) return;
                    jsonString = response.body().string();
                    /** fix data string */
                    jsonString = jsonString.replaceAll("&data=","");
                    // Removing these markers leaves the bare JSON array. A reply of &req=51&st=F
                    // is not changed here and is skipped later by getLastestWeightTempData.
                    jsonString = jsonString.replaceAll("&req=51&st=T", "");
                    getLastestWeightTempData();
                }
                catch (IOException | JSONException exception) {
                    exception.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed call only prints a message; jsonString and the views keep their
                // previous values.
                System.out.println("failiure");
            }

        });
    }


    /**
     * Method to parse time, temp and weight data
     */
    void getLastestWeightTempData() throws JSONException {
        // Skips an empty string and the bare &req=51&st=F reply.
        if(!jsonString.equals("") && !jsonString.equals("&req=51&st=F")) {
            try {
                JSONArray dateTempWeightArr = new JSONArray(jsonString);

                // Only the last row is read, as date, temp and weight; for [[100, 21.5, 0], [200,
                // 22.0, 35.2]] this gives date 200, 22.0°C and 35.2kg.
                int date = (int) dateTempWeightArr.getJSONArray(dateTempWeightArr.length() - 1).get(0);
                double temp = dateTempWeightArr.getJSONArray(dateTempWeightArr.length() - 1).getDouble(1);
                double weight = dateTempWeightArr.getJSONArray(dateTempWeightArr.length() - 1).getDouble(2);
                // A zero temperature or weight leaves its value and date views unchanged, so the
                // two pairs can show dates from different loads.
                if(temp != 0) {
                    tempTextView.setText(temp + "°C");
                    tempDateTextView.setText(Fx.getSimpleDateFromSeconds(date));
                }
                if(weight != 0) {
                    weightTextView.setText(weight + "kg");
                    weightDateTextView.setText(Fx.getSimpleDateFromSeconds(date));
                }
            } catch (Exception e) {
                // Any failure here is printed and leaves all views unchanged, because all three
                // values are read before any view is set. This includes an empty array, where the
                // index becomes -1, and a first column that is not an Integer.
                System.out.println("something went Wrong, Exception: " + e.getMessage());
            }
        }
    }
}
