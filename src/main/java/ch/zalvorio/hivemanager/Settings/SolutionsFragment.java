/*
 * Solutions screen with an auto-cycling slider of four product images and a button that opens the
 * shop's solutions page for the device language. Pressing back sends the whole task to the
 * background instead of leaving this screen. The slider cycles only between onStart and onStop.
 */
package ch.zalvorio.hivemanager.Settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;
import java.util.Locale;

public class SolutionsFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    private SliderLayout mDemoSlider;
    Button discoverBtn;

    //---------------
    // These Methods create the layout of the screen
    //---------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is registered with this fragment as its lifecycle owner, so it only handles
        // back while the fragment is started. moveTaskToBack(true) hides the task without
        // finishing the activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                getActivity().moveTaskToBack(true);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this,callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_solutions, container, false);

        mDemoSlider = view.findViewById(R.id.slider);
        discoverBtn = view.findViewById(R.id.discoverMore_btn);

        // The keys only index the images. HashMap iteration order is unspecified, so the slides
        // may not appear in insertion order.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("Hannibal", R.drawable.solutions_full_hive_kit);
        file_maps.put("Big Bang Theory", R.drawable.solutions_varroa_kit);
        file_maps.put("House of Cards", R.drawable.solutions_comb_types);
        file_maps.put("Game of Thrones", R.drawable.solutions_heat_treatment);

        for(String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getContext());

            textSliderView
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // The auto-cycle interval is in milliseconds, so 10000 shows each slide for 10 seconds.
        mDemoSlider.setDuration(10000);
        mDemoSlider.addOnPageChangeListener(this);

        discoverBtn.setOnClickListener(v->discoverMorePressed());

        return view;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Cycling starts when the screen becomes visible and stops in onStop, before the
        // superclass call, so it does not advance while hidden.
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }



    //---------------
    // This method opens the solutions website in the user's language
    //---------------
    private void discoverMorePressed(){
        // This is the language code only, such as "de", without a region.
        String langCode = Locale.getDefault().getLanguage();
        String linkURL;
        // German gets the German page. Italian and Spanish get the English page with their own
        // campaign value. Any other language, such as "fr", falls through to the English link.
        switch (langCode) {
            case "de":
                linkURL = "https://www.beekeeping-shop.example/de/imkerei/?utm_source=1&utm_medium=hivemanager&utm_campaign=de";
                break;
            case "it":
                linkURL = "https://www.beekeeping-shop.example/en/beekeeping-solutions/?utm_source=1&utm_medium=hivemanager&utm_campaign=it";
                break;
            case "es":
                linkURL = "https://www.beekeeping-shop.example/en/beekeeping-solutions/?utm_source=1&utm_medium=hivemanager&utm_campaign=es";
                break;
            case "en":
            default:
                linkURL = "https://www.beekeeping-shop.example/en/beekeeping-solutions/?utm_source=1&utm_medium=hivemanager&utm_campaign=en";
                break;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL)));
    }



}
