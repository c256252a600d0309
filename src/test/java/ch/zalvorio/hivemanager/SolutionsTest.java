package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The solutions screen (bottom bar "Solutions"): its slider pages through the four solution
 * images.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionsTest {

    @Test
    public void theSliderShowsTheFourSolutionImages() {
        MainActivity activity = signedIn("jana@example.org", "honey2024");
        click(activity, R.id.solutionsFragment);
        waitForDestination(activity, R.id.solutionsFragment);
        idleUntil(() -> activity.findViewById(R.id.slider) != null);
        SliderLayout slider = activity.findViewById(R.id.slider);

        assertEquals(4, slider.getPagerIndicator().getChildCount());
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            slider.moveNextPosition(false);
            // Picasso fits each image once its view is laid out, on the next frames.
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return loadedImages(slider, shown);
            });
        }
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.solutions_full_hive_kit,
                R.drawable.solutions_varroa_kit, R.drawable.solutions_comb_types,
                R.drawable.solutions_heat_treatment)), shown);
    }

    /**
     * Adds the drawable of every slide page the slider holds now to shown; true once all of them
     * have their image loaded.
     */
    private static boolean loadedImages(SliderLayout slider, Set<Integer> shown) {
        ViewGroup pager = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = pager.getChildAt(i).findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
            if (!(image.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            // Fitting scales the decoded bitmap into a new one; follow it back to the resource.
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            while (shadowOf(bitmap).getCreatedFromBitmap() != null) {
                bitmap = shadowOf(bitmap).getCreatedFromBitmap();
            }
            shown.add(shadowOf(bitmap).getCreatedFromResId());
        }
        return pager.getChildCount() > 0;
    }
}
