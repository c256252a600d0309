/*
 * Sets up SegmentedControl widgets with fixed labels and shared styling, and turns a chosen
 * date-filter segment into a cutoff time stored in Fx.timeFilter. It also shows the premium
 * upgrade dialog. The labels of setDefaultDateHelper, in order, match the indices
 * setSegmentedSwitchCase handles, and that switch calls getYTD for the YTD case.
 */
package ch.zalvorio.hivemanager.Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import ch.zalvorio.hivemanager.CustomDesigns.CustomVerifyDialog;
import ch.zalvorio.hivemanager.CustomDesigns.VerifyDialogListener;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.SegmentControl.AppSegmentAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class SegmentHelper {


    /**
     * Starts on the segment stored in Fx.selectedFilter, so that value must be an index from 0 to
     * 3, meaning All, YTD, 6M or 12M. Unlike the other two setups, this one also sets the focused
     * background color.
     */
    public static void setDefaultDateHelper(SegmentedControl segment, Context context) {

        Typeface robotMedium = ResourcesCompat.getFont(context, R.font.nunito_bold);

        String[] labels = {"All", "YTD", "6M", "12M"};
        int columCount = 4;
        segment.setColumnCount(columCount);
        segment.setRadius(12);


        segment.setDistributeEvenly(true);
        segment.addSegments(labels);
        segment.setSelectedSegment(Fx.selectedFilter);
        segment.setAdapter(new AppSegmentAdapter());
        segment.setFocusedBackgroundColor(context.getResources().getColor(R.color.background));
        segment.setTypeFace(robotMedium);
    }

    /**
     * Index 0 is Monthly and 1 is Yearly; the control always starts on Monthly.
     */
    public static void setGPaySegment(SegmentedControl segment, Context context) {

        Typeface robotMedium = ResourcesCompat.getFont(context, R.font.nunito_bold);

        String[] labels = {"Monthly", "Yearly"};
        int columCount = 2;


        segment.setColumnCount(columCount);
        segment.setRadius(12);


        segment.setDistributeEvenly(true);
        segment.addSegments(labels);
        segment.setSelectedSegment(0);
        segment.setAdapter(new AppSegmentAdapter());
        segment.setTypeFace(robotMedium);
    }

    /**
     * Three segments, 30 days, 7 days and 24hr, with 30 days selected at start.
     */
    public static void setWeightTempSegment(SegmentedControl segment, Context context) {

        Typeface robotMedium = ResourcesCompat.getFont(context, R.font.nunito_bold);
        String[] labels = {"30 days", "7 days", "24hr"};
        int columCount = 3;


        segment.setColumnCount(columCount);
        segment.setRadius(12);


        segment.setDistributeEvenly(true);
        segment.addSegments(labels);
        segment.setSelectedSegment(0);
        segment.setAdapter(new AppSegmentAdapter());
        segment.setTypeFace(robotMedium);
    }

    /**
     * Index 0 (All) subtracts two readings of the current time, giving about zero, so the cutoff
     * sits near the epoch. Indices 2 and 3 subtract Fx.SIX_MONTHS and Fx.ONE_YEAR from now. An
     * index outside 0 to 3 returns early and leaves Fx.timeFilter unchanged.
     */
    public static void setSegmentedSwitchCase(int segment, SegmentedControl segmentedControl) {

        switch (segment) {
            case (0):
                Fx.timeFilter = new Date().getTime() - new Date().getTime();
                break;
            case (1):
                Fx.timeFilter = SegmentHelper.getYTD();
                break;
            case (2):
                Fx.timeFilter = new Date().getTime() - Fx.SIX_MONTHS;
                break;
            case (3):
                Fx.timeFilter = new Date().getTime() - Fx.ONE_YEAR;
                break;
            default:
                return;
        }

    }

    /**
     * Builds midnight on the first of January of the current year in the device's default time
     * zone and returns it as epoch milliseconds. Any call during a given year returns the same
     * value.
     */
    public static long getYTD() {
        Calendar startYear = new GregorianCalendar();
        startYear.set(Calendar.DAY_OF_MONTH, 1);
        startYear.set(Calendar.MONTH, Calendar.JANUARY);
        startYear.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        startYear.set(Calendar.HOUR_OF_DAY, 0);
        startYear.set(Calendar.MINUTE, 0);
        startYear.set(Calendar.SECOND, 0);
        startYear.set(Calendar.MILLISECOND, 0);
        return startYear.getTimeInMillis();
    }

    /**
     * Title, text and both button labels come from string resources. Only a press of the verify
     * button navigates, using the NavController found from v, so v must sit inside a navigation
     * host.
     */
    public static void showSubscribeDialog(NavDirections action, View v, Activity activity) {
        String title = activity.getResources().getString(R.string.premiumPopupTitle);
        String description = activity.getResources().getString(R.string.premiumPopupText);
        String verifiy = activity.getResources().getString(R.string.premiumUpgrade);
        String cancel = activity.getResources().getString(R.string.notNow);
        new CustomVerifyDialog(activity, title, description, verifiy, cancel, new VerifyDialogListener() {
            @Override
            public void onVerifiyButtonPressed() {
                Navigation.findNavController(v).navigate(action);
            }

        }).showDialog();
    }


    private static void premium() {

    }
}
