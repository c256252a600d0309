/*
 * Premium subscription screen. It shows monthly and yearly prices from a shared billing client,
 * lets the user pick a plan with a two-segment control, and starts the purchase from a pay button.
 * onCreate fetches the billing client and registers this fragment as its listener before
 * onCreateView reads it. The billing client's callbacks refresh the prices once product details
 * arrive and switch to the thank-you view after a purchase. The chosen plan is stored in the
 * billing client, and the pay button reads it back from there.
 */
package ch.zalvorio.hivemanager.Settings.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.BillingClientLifecycle;
import ch.zalvorio.hivemanager.Utility.MyBillingClientListener;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

public class GooglePayFragment extends Fragment implements MyBillingClientListener {


    private BillingClientLifecycle billingClientLifecycle;

    SegmentedControl segmentedControl;
    TextView billingMethod;
    TextView priceBig;
    TextView priceSmall;
    ImageButton payBtn;

    TextView thankYouTitle;
    TextView thankYouMessage;




    //-----------------
    //These methods creates the layout of the screen
    //-----------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched with the Application so the shared client does not hold this fragment's
        // activity; this must run before onCreateView, which uses it.
        billingClientLifecycle = BillingClientLifecycle.getInstance(getActivity().getApplication());
        billingClientLifecycle.registerMyBillinListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_google_pay, container, false);

        thankYouTitle = view.findViewById(R.id.g_pay_thankyou_title);
        thankYouMessage = view.findViewById(R.id.g_pay_thankyou_message);
        priceBig = view.findViewById(R.id.g_pay_price_big);
        priceSmall = view.findViewById(R.id.g_pay_price_small);
        billingMethod = view.findViewById(R.id.g_pay_billing);
        payBtn = view.findViewById(R.id.g_pay_btn_pay);
        segmentedControl = view.findViewById(R.id.GPay_segmented_control);

        // An existing subscription hides all purchase controls and shows the thank-you views
        // instead.
        if(billingClientLifecycle.isPremium()){
            showThanyou();
        }else {
            hideThankYou();
        }

        // Prices whose product details have not loaded yet are skipped here and filled in later by
        // onDetailsResponse.
        setPriceMonthly();

        //add Choice MontlyYearly segment
        SegmentHelper.setGPaySegment(segmentedControl, getContext());

        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder holder, boolean isSelected, boolean fromUser) {
                // Column 0 means monthly and column 1 means yearly. Any other column leaves the
                // prices and the stored plan unchanged.
                int currSegment = holder.getColumn();
                switch (currSegment) {
                    case 0:
                        setPriceMonthly();
                        billingClientLifecycle.setSelectedBilling(0);
                        break;
                    case 1:
                        setPriceYearly();
                        billingClientLifecycle.setSelectedBilling(1);
                        break;
                }
            }
        });

        // Starts on the monthly segment, matching the monthly arrangement set above.
        segmentedControl.setSelectedSegment(0);


        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 0/1 mapping as the segment listener; any other value makes the
                // click do nothing.
                switch (billingClientLifecycle.getSelectedBilling()) {
                    case 0:
                        billingClientLifecycle.buyMonthly(getActivity());
                        break;

                    case 1:
                        billingClientLifecycle.buyYearly(getActivity());
                        break;
                }
            }
        });

        return view;
    }





    //---------------------
    //These methods update UI
    //---------------------
    void setPriceMonthly(){
        if(billingClientLifecycle.getSkuMonthly() != null)
        priceBig.setText(billingClientLifecycle.getSkuMonthly().getPrice()+"/mo");
        if(billingClientLifecycle.getSkuYearly() != null)
        priceSmall.setText(billingClientLifecycle.getSkuYearly().getPrice()+"/year");
    }

    /**
     * The mirror of setPriceMonthly: the yearly price goes in the large text and the monthly price
     * in the small one.
     */
    void setPriceYearly(){
        if(billingClientLifecycle.getSkuMonthly() != null)
        priceSmall.setText(billingClientLifecycle.getSkuMonthly().getPrice()+"/mo");
        if(billingClientLifecycle.getSkuYearly() != null)
        priceBig.setText(billingClientLifecycle.getSkuYearly().getPrice()+"/year");
    }

    /**
     * Only the thank-you views are hidden; the purchase controls are left as they are.
     */
    void hideThankYou(){
        thankYouTitle.setVisibility(View.GONE);
        thankYouMessage.setVisibility(View.GONE);
    }

    void showThanyou(){
        thankYouTitle.setVisibility(View.VISIBLE);
        thankYouMessage.setVisibility(View.VISIBLE);
        priceBig.setVisibility(View.GONE);
        priceSmall.setVisibility(View.GONE);
        billingMethod.setVisibility(View.GONE);
        segmentedControl.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
    }

    @Override
    public void onDetailsResponse() {
        setPriceMonthly();
    }

    @Override
    public void onSubscriptionPurchased() {
        showThanyou();
    }
}
