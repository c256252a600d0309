/*
 * Fills each row of the apiaries list. For a yard, it counts hives and occupied colonies, sizes
 * two bar images from the stored yard summary and shows the reminder count. It then starts an
 * asynchronous forecast request for the yard's coordinates. getView passes the freshly inflated
 * row to GETStringAndJSONRequest, whose success callback parses the JSON with Gson into
 * WeatherInfo and hands it to setWeatherInfo, which fills three icons and weekday labels in that
 * same row. Requests go through the shared SingletonRequestQueue, and responses are cached with
 * lifetimes set in parseNetworkResponse.
 */
package ch.zalvorio.hivemanager.YardsDashboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Storage.YardSummary;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Weather.SingletonRequestQueue;
import ch.zalvorio.hivemanager.Weather.WeatherInfo;

import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to generate every object inside the adapter.
 */
public class ApiaryAdapter extends BaseAdapter {

    private Context context;
    private int layout;
    private ArrayList<Yard> yards;
    /**
     * Keyed by yard id; getView reads the hive list of each row's yard and needs an entry for
     * every yard in the list, since it calls size() on the result.
     */
    Map<String,ArrayList<Box>> yardHivesMap;
    /**
     * Host comes from the system property hivemanager.weatherUrl, falling back to the public
     * OpenWeatherMap host, and "/data/2.5" is appended; forecast URLs are built on top of it.
     */
    private  String BASE_URL = System.getProperty("hivemanager.weatherUrl", "https://api.openweathermap.org") + "/data/2.5";
    private String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";

    TextView noWeatherData;

    /**
     * These icon ids, image views and labels are overwritten by every setWeatherInfo call, so they
     * hold whatever row's forecast arrived last; each row's own views are still looked up from its
     * view.
     */
    int idWeahter1, idWeahter2, idWeahter3;
    ImageView weahter1, weahter2,weahter3;
    TextView  weatherDescription1, weatherDescription2, weatherDescription3;

    Map<String,String> cacheWeather = new HashMap<>();

    private OpenWeatherMapHelper helper;

    public ApiaryAdapter(Context context, int layout, ArrayList<Yard> yards, Map<String,ArrayList<Box>> yardHivesMap) {
        this.context = context;
        this.layout = layout;
        this.yards = yards;
        this.yardHivesMap = yardHivesMap;
        helper = new OpenWeatherMapHelper(apiKey);
    }

    @Override
    public int getCount() {
        return this.yards.size();
    }

    @Override
    public Object getItem(int position) {
        return this.yards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are list positions, not yard ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and the asynchronous weather callbacks later write
        // into this exact view.
        View view = LayoutInflater.from(context).inflate(R.layout.apiary_list_item, null);


        Yard yard = this.yards.get(position);
        ArrayList<Box> tmpHives = yardHivesMap.get(yard.getId());

        // Colonies are hives minus empty boxes, so 5 hives with 2 empty give a colony count of 3.
        int hivesCount = tmpHives.size();
        int coloniesCount = getColonies(tmpHives);
        YardSummary yardSummary = Storage.getInstance().getYardSummary(yard.getId());

        final TextView ACTxtView_name = (TextView) view.findViewById(R.id.apiarylist_item1);
        final TextView ACTxtView_hives = (TextView) view.findViewById(R.id.apiarylist_item2);
        final TextView ACtxtView_colonies = (TextView) view.findViewById(R.id.apiarylist_item3);
        final TextView ACtxtView_labelReminders = (TextView) view.findViewById(R.id.apiary_remider_tag_number);
        noWeatherData = (TextView) view.findViewById(R.id.apiarylist_noWeatherData_textView);
        final ImageView ACImgView_strenght = (ImageView) view.findViewById(R.id.apiary_strength_percentage);
        final ImageView ACImgView_feeding = (ImageView) view.findViewById(R.id.apiary_feeding_percentage);
        final ImageView ACImgView_reminders = (ImageView) view.findViewById(R.id.apiary_remider_tag);


        //Set Strenght
        int actualHeight = ACImgView_strenght.getLayoutParams().height;
        int actualWidth = ACImgView_strenght.getLayoutParams().width;
        // The bar's height is replaced by Fx.getPercentage of its layout height and the yard's
        // strength, while the width is kept. Because the row was just inflated, actualHeight is
        // always the layout's original value, so the scaling never compounds.
        ACImgView_strenght.getLayoutParams().height = Fx.getPercentage(actualHeight, yardSummary.getStrenght());
        ACImgView_strenght.getLayoutParams().width = actualWidth;
        ACImgView_strenght.setScaleType(ImageView.ScaleType.FIT_XY);


        //Set Feeding
        actualWidth = ACImgView_feeding.getLayoutParams().width;
        actualHeight = ACImgView_feeding.getLayoutParams().height;
        // Same scaling as the strength bar, driven by the summary's feeding value.
        ACImgView_feeding.getLayoutParams().height = Fx.getPercentage(actualHeight, yardSummary.getFeeding());
        ACImgView_feeding.getLayoutParams().width = actualWidth;
        ACImgView_feeding.setScaleType(ImageView.ScaleType.FIT_XY);

        //Set Reminders
        if(!yardSummary.getReminders().isEmpty()){
            // The badge and its count appear only when the yard has reminders; INVISIBLE keeps
            // their space in the row so the layout does not shift.
            ACImgView_reminders.setVisibility(View.VISIBLE);
            ACtxtView_labelReminders.setVisibility(View.VISIBLE);
            // Prefixing "" turns the count into a String, so setText does not treat the int as a
            // resource id.
            ACtxtView_labelReminders.setText("" + yardSummary.getReminders().size());
        } else {
            ACImgView_reminders.setVisibility(View.INVISIBLE);
            ACtxtView_labelReminders.setVisibility(View.INVISIBLE);
        }


        // Coordinates are stringified by concatenation; the request is asynchronous, so the row is
        // returned and shown before its weather is filled in.
        GETStringAndJSONRequest(""+yard.getLatitude(),""+yard.getLongitude(),view);

        ACTxtView_name.setText(yard.getName());
        ACTxtView_hives.setText(context.getResources().getString(R.string.hives) + ": " + hivesCount);
        ACtxtView_colonies.setText(context.getResources().getString(R.string.colonies) + ": " + coloniesCount);


        return view ;
    }

    private int  getColonies(ArrayList<Box> hives){
        // Starts from the total and subtracts one for each box reporting isEmpty().
        int result = hives.size();

        for( Box hive : hives){
            if (hive.isEmpty()) {
                result--;
            }
        }
        return result;
    }

    private  void GETStringAndJSONRequest(String lat, String longi, View v){

        // A NetworkError reveals this row's no-weather label; any other failure, including the
        // ParseError produced below, shows a long toast with the error text.
        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if( error instanceof NetworkError){
                    v.findViewById(R.id.apiarylist_noWeatherData_textView).setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();

                }
            }
        };

        // This flag enables Volley debug logging process-wide, not just for this request.
        VolleyLog.DEBUG = true;
        SingletonRequestQueue instance = SingletonRequestQueue.getInstance(context);
        // The queue is fetched again just before the request is added.
        instance.getRequestQueue();




        //---JSON REQUEST--- forecast?lat={lat}&lon={lon}

        String url = BASE_URL + "/forecast" +
                "?lat=" + lat +
                "&lon=" + longi +
                "&units=metric" +
                "&appid=" + apiKey;

        // A null request body makes this JsonObjectRequest a GET.
        JsonObjectRequest request = new JsonObjectRequest(url
                ,null

                ,new Response.Listener<JSONObject>(){

            @Override
            public void onResponse(JSONObject response) {
                VolleyLog.wtf(response.toString(), "utf-8");
                Gson gson = new GsonBuilder().create();
                // Hides the no-weather label in case an earlier network error had shown it for
                // this row.
                v.findViewById(R.id.apiarylist_noWeatherData_textView).setVisibility(View.GONE);
                // The JSONObject is turned back into a string so Gson can map it onto WeatherInfo.
                WeatherInfo weatherInfo = gson.fromJson(response.toString(), WeatherInfo.class);

                //Set Weather Here

                setWeatherInfo(weatherInfo, v);

            }
        }, onError){

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // parseCacheHeaders returns null when the server's headers forbid caching; a
                    // fresh entry is made so the response is cached anyway.
                    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                    if (cacheEntry == null) {
                        cacheEntry = new Cache.Entry();
                    }
                    // 3 × 60 × 1000 = 180,000 ms soft expiry and 24 × 60 × 60 × 1000 = 86,400,000
                    // ms hard expiry. Between the two, Volley delivers the cached data and
                    // refreshes it in the background; past the hard expiry, it fetches again.
                    final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes cache will be hit, but also refreshed on background
                    final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry expires completely
                    long now = System.currentTimeMillis();
                    final long softExpire = now + cacheHitButRefreshed;
                    final long ttl = now + cacheExpired;
                    cacheEntry.data = response.data;
                    cacheEntry.softTtl = softExpire;
                    cacheEntry.ttl = ttl;
                    String headerValue;
                    // Date and Last-Modified are copied into the entry so Volley can send
                    // conditional requests when it revalidates.
                    headerValue = response.headers.get("Date");
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    headerValue = response.headers.get("Last-Modified");
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                    }
                    cacheEntry.responseHeaders = response.headers;
                    // The body is decoded with the charset from the Content-Type header, or
                    // Volley's default when none is given.
                    final String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONObject(jsonString), cacheEntry);
                } // handle errors
                catch (UnsupportedEncodingException | JSONException e) {
                    // Encoding or JSON failures become a ParseError, which reaches onError and is
                    // shown as a toast.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                // These overrides only delegate to JsonObjectRequest and change no behaviour.
                super.deliverResponse(response);
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);
            }
        };

        RequestQueue queue = instance.getRequestQueue();
        queue.add(request);
    }

    private void setWeatherInfo(WeatherInfo weatherInfo, View v){

        // The /forecast list steps in 3-hour intervals, so entries 0, 8 and 16 are 24 hours apart;
        // the list needs at least 17 entries. Night codes are mapped to day drawables, so icon
        // "01n" becomes drawable name "w01d".
        String w1 = "w" + weatherInfo.list.get(0).weather.get(0).icon.replace("n","d");
        String w2 = "w" + weatherInfo.list.get(8).weather.get(0).icon.replace("n","d");
        String w3 = "w" + weatherInfo.list.get(16).weather.get(0).icon.replace("n","d");

        // The first 10 characters of dtTxt are its yyyy-MM-dd date part, which getDay turns into a
        // weekday name.
        String date1 = getDay(weatherInfo.list.get(0).dtTxt.substring(0,10));
        String date2 = getDay(weatherInfo.list.get(8).dtTxt.substring(0,10));
        String date3 = getDay(weatherInfo.list.get(16).dtTxt.substring(0,10));


        // getIdentifier returns 0 when no drawable with that name exists in the package.
        idWeahter1 = context.getResources().getIdentifier(w1 , "drawable", context.getPackageName());
        idWeahter2 = context.getResources().getIdentifier(w2 , "drawable", context.getPackageName());
        idWeahter3 = context.getResources().getIdentifier(w3 , "drawable", context.getPackageName());

        weahter1 = v.findViewById(R.id.apiary_wather_icon_1);
        weahter2 = v.findViewById(R.id.apiary_wather_icon_2);
        weahter3 = v.findViewById(R.id.apiary_wather_icon_3);

        weatherDescription1 = (TextView) v.findViewById(R.id.textView_weather_1);
        weatherDescription2 = (TextView) v.findViewById(R.id.textView_weather_2);
        weatherDescription3 = (TextView) v.findViewById(R.id.textView_weather_3);

        // Picasso loads each drawable into its ImageView in this row.
        Picasso.with(context).load(idWeahter1) .into(weahter1);
        Picasso.with(context).load(idWeahter2) .into(weahter2);
        Picasso.with(context).load(idWeahter3) .into(weahter3);

        weatherDescription1.setText(date1);
        weatherDescription2.setText(date2);
        weatherDescription3.setText(date3);

    }

    /**
     * Parses a yyyy-MM-dd string and formats it with "EEEE" into a full weekday name. On a parse
     * failure it logs the stack trace and returns the empty string.
     */
    private String getDay(String input){

        String dayOfTheWeek = "";

        //Parsing String to Date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(input);
            //parsing Date to Day
            dayOfTheWeek = (String) DateFormat.format("EEEE", date); // Thursday
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dayOfTheWeek;
    }


    /**
     * Returns true only when there is an active network and it reports being connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
