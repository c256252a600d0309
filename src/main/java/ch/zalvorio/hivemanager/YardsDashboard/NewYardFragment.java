/*
 * Form for creating or editing a yard: a name, a number, two three-way choices and a map point,
 * which getYard gathers into a Yard. The map point lives in the shared field location. A long
 * press on the map sets it, as do the current-location button and loadEditYard. loadEditYard
 * writes into the views, so it only works after onCreateView has run. The marker for an edited
 * yard appears only if loadEditYard ran before the map became ready and both location permissions
 * are granted. The fragment's lifecycle callbacks are forwarded to the embedded map view.
 */
package ch.zalvorio.hivemanager.YardsDashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.CustomDesigns.CustomMapView;
import ch.zalvorio.hivemanager.FragmentsComponents.TripleButtonFragment;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.ImageGroup;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.UUID;

public class NewYardFragment extends Fragment implements OnMapReadyCallback {


    /**
     * Yard being edited. While it is non-null, getYard keeps that yard's id instead of making a
     * new one.
     */
    private Yard editYard;

    private String mParam1;
    private String mParam2;
    Button useCurrentLocation;
    /**
     * Key under which the map view's own state is nested inside the fragment's saved state.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private TripleButtonFragment sunExposureFragment;
    private TripleButtonFragment landscapeFragment;
    private CustomMapView mMapView;
    /**
     * Starts at latitude 0, longitude 0. If the user never picks a point, getYard uses exactly
     * these coordinates.
     */
    public LatLng location = new LatLng(0.0,0.0);
    public LatLng editLocation;

    private EditText apiaryname;
    private EditText apiaryNumber;
    private GoogleMap googleMapOBJ;
    private FusedLocationProviderClient fusedLocationClient;


    private OnFragmentInteractionListener mListener;

    public NewYardFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_yard, container, false);




          // Must be assigned before initGooglemap at the end of this method, which calls into it.
          mMapView = (CustomMapView)view.findViewById(R.id.mapView3);


         apiaryname = view.findViewById(R.id.editTxt_apiary_name);
        apiaryNumber  = view.findViewById(R.id.editTxt_apiary_number);

        // Both choice widgets are child fragments declared in the layout. setValues gives each its
        // image set and label.
        sunExposureFragment= (TripleButtonFragment)getChildFragmentManager().findFragmentById(R.id.frag_sun_exposure);
        sunExposureFragment.setValues(ImageGroup.sunExposure, getResources().getString(R.string.sunExposure));

        landscapeFragment= (TripleButtonFragment)getChildFragmentManager().findFragmentById(R.id.frag_landscape);
        landscapeFragment.setValues(ImageGroup.landscape, getResources().getString(R.string.landscape));

        useCurrentLocation= (Button)view.findViewById(R.id.newYard_currentLocation_btn);
        useCurrentLocation.setOnClickListener(view1 -> getDeviceLocation());




        initGooglemap(savedInstanceState);
        return view;
    }

    //LOAD THE EDITING YARD DATA
    public void loadEditYard(Yard currentYard){
        // Requires onCreateView to have run, since it writes straight into the text fields and
        // child fragments. Copying the coordinates into location lets getYard keep them even if
        // the map is never touched.
        editYard=currentYard;
        apiaryname.setText(currentYard.getName());
        apiaryNumber.setText(currentYard.getYard_number());

        sunExposureFragment.setSelected(currentYard.getSun_exposure());
        landscapeFragment.setSelected(currentYard.getLandscape());
       editLocation = new LatLng(currentYard.getLatitude(),currentYard.getLongitude());
       location = editLocation;

    }

    public Yard getYard() {
        // Example: a name of "North" gives "yard-North-" followed by a random UUID.
        String randomID = "yard-"+apiaryname.getText()+"-"+UUID.randomUUID().toString();
        Yard yard = new Yard( randomID, apiaryNumber.getText().toString(), apiaryname.getText().toString(), landscapeFragment.getSelectedValue(), sunExposureFragment.getSelectedValue(), location.longitude, location.latitude);
        // In edit mode the generated id is discarded, so the saved yard replaces the existing one
        // instead of adding a copy.
        if(editYard!=null){
            yard.setId(this.editYard.getId());
        }
        return yard;
    }
    private void initGooglemap(Bundle savedInstanceState) {
        Bundle mapViewBundle = null;
        // On first creation there is no saved state, so the map view is created with a null
        // bundle.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mMapView.onCreate(mapViewBundle);
        // onMapReady is called later, once the map is available, not during this call.
        mMapView.getMapAsync(this);
    }





    @Override
    public void onDetach() {
        super.onDetach();
        mListener= null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a bundle already nested under the key, or creates and attaches one, so the map
        // writes its state into the Bundle that is saved.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mMapView.onSaveInstanceState(mapViewBundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Map lifecycle calls are forwarded whether or not location permissions are granted.
        mMapView.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    //Long-pressing the map picks the yard location
    @Override
    public void onMapReady(GoogleMap googleMap) {
           // Kept so that setLocation and the current-location button can draw on the map later.
           googleMapOBJ = googleMap;
           googleMapOBJ.setOnMapLongClickListener(latLng -> {
               location= latLng;
               // Clearing before adding leaves only one marker, the newly picked point.
               googleMap.clear();
               MarkerOptions markerOptionsOBJ = new MarkerOptions();
               markerOptionsOBJ.position(latLng);
               googleMap.addMarker(markerOptionsOBJ);


           });
            // The my-location layer and the edit-yard marker are shown only when both fine and
            // coarse location are granted.
            if(checkPermisions()){
                googleMapOBJ.setMyLocationEnabled(true);
                googleMapOBJ.getUiSettings().setMyLocationButtonEnabled(true);
                setLocation();

            }

    }

    public void setLocation(){
        System.out.println(editYard);
        // Does nothing when no yard is being edited. Otherwise it marks the saved point and zooms
        // to level 8 without clearing the map.
        if(this.editYard!=null){
            location  = new LatLng(editYard.getLatitude(),editYard.getLongitude());
            MarkerOptions markerOptionsOBJ = new MarkerOptions();
            markerOptionsOBJ.position(location);
            googleMapOBJ.addMarker(markerOptionsOBJ);
            googleMapOBJ.animateCamera(CameraUpdateFactory.newLatLngZoom(location,8));


        }

    }

    public void setLocation(Location currentLocation) {
        // Updates only the stored point. The caller draws the marker and moves the camera.
        location  = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause.
        mMapView.onPause();

        super.onPause();
    }

    @Override
    public void onDestroy() {

        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory notices reach the map only when both location permissions are granted.
        if(checkPermisions()){
            mMapView.onLowMemory();
        }

    }

    /**
     * Lint's permission warning is suppressed here; checkPermisions is tested first, and the
     * method returns silently without permission.
     */
    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        if(!checkPermisions()){
            return;
        }
       // A new client is obtained on every button press.
       fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation can report null when no recent location is known. In
                        // that case nothing changes.
                        if (location != null) {
                            System.out.println(location);
                            setLocation(location);
                            LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
                            MarkerOptions markerOptionsOBJ = new MarkerOptions();
                            markerOptionsOBJ.position(latLng);
                            // Clears any long-press marker so only the device position stays
                            // marked.
                            googleMapOBJ.clear();
                            googleMapOBJ.addMarker(markerOptionsOBJ);
                            googleMapOBJ.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,8));
                            System.out.println("first location" + location);
                        }
                    }
                });
    }

    private Boolean checkPermisions(){
        // Both permissions must be granted. Coarse location alone returns false.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
