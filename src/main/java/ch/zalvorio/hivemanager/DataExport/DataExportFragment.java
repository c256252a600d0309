/*
 * Builds an export of the locally stored beekeeping data, sends it to a remote export service and
 * saves the report file that comes back. Each of the two buttons starts its own Retrofit request.
 * The PDF request sends a nested model of apiaries, their hives and each colony's actions, built
 * by getPdfModel. The XLSX request sends flat lists built by getXlsxDataModel, where every action
 * row is joined back to its colony, box and yard by id lookups in Storage. A successful response
 * goes through writeResponseBodyToDisk to onPostDonwload, whose dialog can open the file and spend
 * an export token, and every failure path ends in onDownloadFailed.
 */
package ch.zalvorio.hivemanager.DataExport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.DataExport.PDFModels.ActionFeeding;
import ch.zalvorio.hivemanager.DataExport.PDFModels.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.DataExport.PDFModels.ActionRemark;
import ch.zalvorio.hivemanager.DataExport.PDFModels.ActionVarroaDisease;
import ch.zalvorio.hivemanager.DataExport.PDFModels.Apiary;
import ch.zalvorio.hivemanager.DataExport.PDFModels.Hive;
import ch.zalvorio.hivemanager.DataExport.PDFModels.Inspection;
import ch.zalvorio.hivemanager.DataExport.PDFModels.PDFDataModel;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionDied;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionDisease;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionFeeding;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionHoneyHarvest;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionMove;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionNewColony;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionReminder;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionSwarmedAway;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionVarroaCount;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionVarroaPowdersugar;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XActionVarroaTreatment;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XApiary;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XHive;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XInspection;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XLSXDataModel;
import ch.zalvorio.hivemanager.Models.Actions.ActionColonyLoss;
import ch.zalvorio.hivemanager.Models.Actions.ActionDisease;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Actions.ActionMoveColonies;
import ch.zalvorio.hivemanager.Models.Actions.ActionNewColony;
import ch.zalvorio.hivemanager.Models.Actions.ActionPowdSugar;
import ch.zalvorio.hivemanager.Models.Actions.ActionReminder;
import ch.zalvorio.hivemanager.Models.Actions.ActionSwarmedAway;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaCount;
import ch.zalvorio.hivemanager.Models.Actions.ActionVarroaTreatment;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.PremiumDoc;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Remark;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Settings.Profile.GPayHelper;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;

public class DataExportFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach. A response that arrives after the fragment has
     * detached sees null here, so writeResponseBodyToDisk writes nothing and onDownloadFailed
     * shows no toast.
     */
    private Context mContext;

    /**
     * Singleton fetched in onCreateView. Its export service backs both buttons, and each click
     * enqueues a separate call on it.
     */
    private DataExportRepository exportRepository;
    /**
     * extension and appType are set on the button click and set again when each response arrives,
     * so the file suffix and the MIME type used to open it match the format of that response.
     */
    String extension = "";
    /**
     * Holds only the bare name of the last file written. The Open report handler rebuilds the full
     * path from this name under the same directory, so it always refers to the most recently saved
     * report.
     */
    String downloadFileName = "";
    private ProgressDialog progressDialog;
    private String appType = "";

    private Button exportPDF; //export PDF button
    private Button exportXLSX; //export XLSX button
    /**
     * Captured once from Storage when the view is created. setTokenData reads its counters and
     * consumeToken hands it back to Storage, while the segment listener reads Storage directly on
     * every tap instead of using this field.
     */
    PremiumDoc premiumDoc;

    TextView exportTokenLabel;
    TextView expirationDateTokenLabel;
    TextView basicUserLabel;
    /**
     * The label and the spinner below are shown by either button and hidden again only by
     * onDownloadFailed or onPostDonwload.
     */
    TextView loadingReportLabel;
    ProgressBar loadingSpinner;

    /**
     * Its selection is gated on the premium state by the listener set up in onCreateView.
     */
    SegmentedControl segmentedControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds every view field before any listener can use it, and attaches the
     * export and segment listeners. The token labels are filled at the end because they depend on
     * the premiumDoc read at the start.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        //premium data
        View view = inflater.inflate(R.layout.fragment_data_export, container, false);
        // May be null when no premium document has been loaded. In that case setTokenData leaves
        // the token labels with their layout text.
        premiumDoc = Storage.getInstance().premiumDoc;
        exportTokenLabel = view.findViewById(R.id.export_token_label);
        expirationDateTokenLabel = view.findViewById(R.id.expiration_date_token_label);
        basicUserLabel = view.findViewById(R.id.export_basic_user_label);
        loadingReportLabel = view.findViewById(R.id.export_loading_report);
        loadingSpinner = view.findViewById(R.id.export_loading_spinner);

        exportPDF = view.findViewById(R.id.statistics_export_pdf);
        exportXLSX = view.findViewById(R.id.statistics_export_xlsx);

        exportRepository = DataExportRepository.getInstance();
        // Premium users never spend tokens (see consumeToken), so the token count, the expiry and
        // the basic-user hint are hidden for them.
        if(GPayHelper.checkPremium()) {
            exportTokenLabel.setVisibility(View.GONE);
            expirationDateTokenLabel.setVisibility(View.GONE);
            basicUserLabel.setVisibility(View.GONE);
        }

        exportPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extension = ".pdf";
                appType = "application/pdf";
                // The indicators stay visible until one of the response paths hides them.
                loadingReportLabel.setVisibility(View.VISIBLE);
                loadingSpinner.setVisibility(View.VISIBLE);
                loadingSpinner.animate();
                // getPdfModel runs synchronously on the main thread before the call is enqueued,
                // reading all stored yards, hives and actions. Only the network request itself is
                // asynchronous.
                exportRepository.getExportService().requestPDF(getPdfModel()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx status or a missing body counts as a failure. Without this
                        // check a null body would fail on its first use inside
                        // writeResponseBodyToDisk.
                        if (!response.isSuccessful() || response.body() == null) {
                            onDownloadFailed();
                            return;
                        }
                        extension = ".pdf";
                        appType = "application/pdf";
                        writeResponseBodyToDisk(response.body());
                        Log.d("Response", "Success");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called for network errors and for calls that never produced an HTTP
                        // response, so the indicators are hidden here as well.
                        onDownloadFailed();
                        Log.e("ErrorOnFailure", t.getLocalizedMessage());
                    }
                });
            }
        });

        // Mirrors the PDF button, but sends the flat spreadsheet model and sets the spreadsheet
        // MIME type that the viewer intent later uses.
        exportXLSX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extension = ".xlsx";
                appType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                loadingReportLabel.setVisibility(View.VISIBLE);
                loadingSpinner.setVisibility(View.VISIBLE);
                loadingSpinner.animate();
                // getXlsxDataModel walks every stored action list before this call is enqueued.
                exportRepository.getExportService().requestXLSX(getXlsxDataModel()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The same failure rule as for PDF: a non-2xx status or an empty body goes
                        // to onDownloadFailed.
                        if (!response.isSuccessful() || response.body() == null) {
                            onDownloadFailed();
                            return;
                        }
                        extension = ".xlsx";
                        appType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                        writeResponseBodyToDisk(response.body());
                        Log.d("Response", "Success");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onDownloadFailed();
                        Log.e("ErrorOnFailure", t.getLocalizedMessage());
                    }
                });
            }
        });

        //setup segmented controls with data control list
        segmentedControl = view.findViewById(R.id.export_data_segmented_control);
        // Configures the control's segments using the attached context, which onAttach has already
        // stored by the time the view is created.
        SegmentHelper.setDefaultDateHelper(segmentedControl, mContext);

        // Returning true lets the control switch to the tapped segment, and returning false keeps
        // the current segment selected.
        segmentedControl.setOnSegmentSelectRequestListener(new OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(SegmentViewHolder clickedSegmentViewHolder) {
                // Reads the premium document from Storage on every tap instead of using the cached
                // field. A document that Storage loads or updates later therefore takes effect
                // without rebuilding the view.
                if(Storage.getInstance().premiumDoc != null && Storage.getInstance().premiumDoc.isPremium()) {
                    // Stores the tapped column in the static Fx.selectedFilter before the helper
                    // updates the control's look.
                    Fx.selectedFilter = clickedSegmentViewHolder.getColumn();
                    SegmentHelper.setSegmentedSwitchCase(clickedSegmentViewHolder.getColumn(), segmentedControl);
                    return true;
                }
                else {
                    // Non-premium users are offered the subscription screen through this generated
                    // navigation action, and the selection stays unchanged.
                    NavDirections direction = DataExportFragmentDirections.actionExportFragmentToSubscriptionFragment();
                    SegmentHelper.showSubscribeDialog(direction, getView(), getActivity());
                    return false;
                }
            }
        });
        // Must run after the label fields above are bound, because it writes into them.
        setTokenData();

        return view;
    }

    /**
     * Keeps the context for file access, resources and toasts.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Clearing the reference lets the callbacks and the file writer notice that the fragment is
     * gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Called only from the dialog's Open report button. A token is therefore spent when a report
     * is opened, not when it is downloaded, and premium users spend none.
     */
    void consumeToken(){
        if(!GPayHelper.checkPremium()){
            Storage.getInstance().consumeTokenPremiumDoc(premiumDoc);
        }
    }

    /**
     * Each label becomes the resource text, a colon and a space, then the value. A token count of
     * 3 shows as the label text followed by ": 3". It runs once per view, so the labels do not
     * change after consumeToken within the same view.
     */
    void setTokenData(){
        if(premiumDoc != null) {
            // getResources needs the fragment to be attached, which holds during onCreateView.
            String exportTokenText=getResources().getString(R.string.exportCredits);
            String expirationTokenText=getResources().getString(R.string.exportExpiration);
            exportTokenLabel.setText(exportTokenText+": "+premiumDoc.getExportTokens());
            expirationDateTokenLabel.setText(expirationTokenText+": "+ Fx.getDate(premiumDoc.getTokenExpireDate()));
        }
    }

    /**
     * Copies the response body into a new timestamped file in 4 KB chunks. IOExceptions end the
     * write with a failure message, though a failed copy can leave an empty or partial file behind.
     */
    private void writeResponseBodyToDisk(ResponseBody body) {
        // The directory below comes from the context, so without one there is nowhere to write. No
        // file and no dialog are produced.
        if (mContext == null) {
            return;
        }
        try {
            // Reports go to a HiveManager folder in app-private storage. Other apps reach it only
            // through the FileProvider URI granted when the report is opened. A failed mkdirs is
            // only logged. Opening the output stream then throws an IOException, and the outer
            // handler ends the write with a failure message.
            File filesDir = new File(mContext.getFilesDir() + "/HiveManager");
            if (!filesDir.exists()) {
                if (!filesDir.mkdirs()) {
                    Log.d("door tracker", "Oops! Failed create door tracker directory");
                }
            }

            // The pattern is year, month, day, an underscore, then hour, minute and second on a
            // 24-hour clock. Two reports finished within the same second get the same name, and
            // FileOutputStream then replaces the earlier file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            // The suffix comes from the extension field, which the response callback set just
            // before calling this method.
            File downloadFile = new File(filesDir.getPath() + File.separator + "TestHiveManagerReport_"+timeStamp+extension);
            // Stored for the Open report handler, which rebuilds the path from this name.
            downloadFileName = downloadFile.getName();
            // The dialog is built only after the copy below has finished. Retrofit delivers this
            // callback on the main thread and the copy runs in the same call.
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // OkHttp reports -1 when the length is unknown. The value is used only in the
                // progress log, so -1 does not affect the copy.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(downloadFile);
                while (true) {
                    // read fills at most the 4096-byte buffer and returns -1 at end of stream. A
                    // 10000-byte body reads 4096, 4096 and 1808 bytes, then -1.
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    // Only the first read bytes are written, because the final chunk usually fills
                    // the buffer only in part.
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("DeviceInfo", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                // Pushes any buffered bytes to the file before the streams are closed in the
                // finally block.
                outputStream.flush();
            } catch (IOException e) {
                // Rethrown so that the finally block still closes both streams and the outer catch
                // reports the failure.
                throw e;
            } finally {
                // The streams are closed on success and on failure alike, and the null checks
                // cover a failure before either stream was opened.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            // Reached only when the copy and both closes finished without an IOException.
            onPostDonwload(downloadFile);
        } catch (IOException e) {
            // Catches failures from opening the file, copying and closing alike.
            onDownloadFailed();
        }
    }

    /**
     * INVISIBLE keeps the space in the layout that the indicators take up. The toast needs a
     * context, so a detached fragment only hides the views.
     */
    private void onDownloadFailed() {
        loadingReportLabel.setVisibility(View.INVISIBLE);
        loadingSpinner.setVisibility(View.INVISIBLE);
        if (mContext != null) {
            Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the indicators, then offers a dialog that either just closes or opens the saved report
     * in another app. Any exception while the dialog is built or shown is logged, and the
     * indicators are already hidden by then.
     */
    private void onPostDonwload (File downloadFile) {
        loadingReportLabel.setVisibility(View.INVISIBLE);
        loadingSpinner.setVisibility(View.INVISIBLE);
        try {
            if (downloadFile!=null) {
                // The wrapper applies the app theme to the dialog regardless of the theme of the
                // context that was passed in.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AppTheme));

                builder.setTitle("Document");
                builder.setMessage("Document Downloaded Successfully ");

                // Non-cancelable, so back presses and outside taps do not dismiss it, and the user
                // has to pick one of the two buttons.
                builder.setCancelable(false);
                // Closes the dialog without opening the report or spending a token.
                builder.setPositiveButton("ok" , (dialog, which) -> {
                    // Do nothing
                });
                builder.setNegativeButton("Open report", (dialog, which) -> {
                    // The directory must match the one writeResponseBodyToDisk wrote to, or this
                    // File points nowhere.
                    File targetFile = new File(mContext.getFilesDir() + "/HiveManager/" + downloadFileName);
                    // FileProvider throws IllegalArgumentException when the authority does not
                    // match a provider declared by the app, or when its path configuration does
                    // not cover this directory.
                    Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", targetFile);
                    // The token is consumed before the viewer is launched, so it is spent even
                    // when no app can show the file.
                    consumeToken();
                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type lets Android pick an app that handles this format. appType is
                    // the value that the latest response callback set.
                    intent.setDataAndType(fileUri, appType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Without this grant the receiving app could not read a file that lives in
                    // this app's private storage.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        mContext.startActivity(intent);
                    }  catch (ActivityNotFoundException e) {
                        // startActivity throws this exception when no installed app handles the
                        // URI and MIME type pair.
                        Toast.makeText(mContext, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                });

                builder.show();
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 3000);
                Log.e("DeviceInfo", "Download Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 3000);
            Log.e("DeviceInfo", "Download Failed with Exception - " + e.getLocalizedMessage());
        }
    }

    /**
     * Fills the report header with the title, the current date, the user's details from the
     * Authorizer credentials, the platform and the app version. It then adds translated heading
     * labels and the nested apiary tree, and returns the model that the PDF button sends.
     */
    public PDFDataModel getPdfModel(){
        PDFDataModel pdfDataModel = new PDFDataModel();
        pdfDataModel.setTitle("\u00abHive Manager\u00bb data export");
        pdfDataModel.setDate(Fx.getDate());
        pdfDataModel.setUserFname(Authorizer.getInstance().credentials.getName());
        pdfDataModel.setUserLname(Authorizer.getInstance().credentials.getPreName());
        pdfDataModel.setUserEmail(Authorizer.getInstance().credentials.getEmail());
        pdfDataModel.setOs("Android");
        pdfDataModel.setVersion(Fx.getAppVersion(mContext,getActivity()));

        // The heading labels are resolved from string resources in the device's current locale and
        // sent along with the data, so the report headings follow the app language.
        pdfDataModel.setTranslationInspections(mContext.getString(R.string.inspection));
        pdfDataModel.setTranslationGentleness(mContext.getString(R.string.gentleness));
        pdfDataModel.setTranslationBroodPattern(mContext.getString(R.string.layingPattern));
        pdfDataModel.setTranslationSeen(mContext.getString(R.string.inspectionSeen));
        pdfDataModel.setTranslationFlyingActivity(mContext.getString(R.string.flyingPattern));
        pdfDataModel.setTranslationActions(mContext.getString(R.string.actions));
        pdfDataModel.setTranslationActionHoneyHarvest(mContext.getString(R.string.honeyHarvest));
        pdfDataModel.setTranslationHoneyWeight(mContext.getString(R.string.weightKG));
        pdfDataModel.setTranslationHoneyType(mContext.getString(R.string.honeyType));
        pdfDataModel.setTranslationActionFeeding(mContext.getString(R.string.feedingType));
        pdfDataModel.setTranslationFeedingFeeding(mContext.getString(R.string.feeding));
        pdfDataModel.setTranslationFeedingAmount(mContext.getString(R.string.weightKG));
        pdfDataModel.setTranslationActionVarroaDiseases(mContext.getString(R.string.varroaDiseases));
        pdfDataModel.setTranslationVarroaDiseasesEvent(mContext.getString(R.string.varroaDiseases));
        pdfDataModel.setTranslationVarroaDiseasesDetails(mContext.getString(R.string.varroaDiseases));
        pdfDataModel.setTranslationActionRemarks(mContext.getString(R.string.remarks));
        // This label is a fixed English string and does not come from resources like the others.
        pdfDataModel.setTranslationRemarksDetails("Remark details");
        pdfDataModel.setTranslationStudbookNumber(mContext.getString(R.string.queenStudbookNumber));
        // Builds the whole tree at once, which means reading every yard, then its boxes, then each
        // colony's actions.
        pdfDataModel.setApiaries(getApiaries());
        Gson gson = new Gson();
        String transformed = gson.toJson(pdfDataModel);
        return pdfDataModel;
    }

    /**
     * Produces one Apiary per stored yard, in the order Storage returns them, with that yard's
     * hives nested inside. No yards gives an empty list.
     */
    private List<Apiary> getApiaries(){
        List<Yard> yardArray= Storage.getInstance().getYards();
        Apiary apiaryPDF;
        List<Apiary> apiaries = new ArrayList<>();

        for (Yard yard : yardArray){
            apiaryPDF=new Apiary();
            apiaryPDF.setApiaryName(yard.getName());
            apiaryPDF.setApiaryNumber(yard.getYard_number());
            apiaryPDF.setSunExposure(yard.getSun_exposure());
            apiaryPDF.setLandscape(yard.getLandscape());
            // Concatenating with an empty string turns the number into its decimal text, so 8.5
            // becomes "8.5".
            apiaryPDF.setLongitude(""+yard.getLongitude());
            apiaryPDF.setLatitude(""+yard.getLatitude());
            apiaryPDF.setHives(getHives(yard.getId()));
            apiaries.add(apiaryPDF);
        }
        return apiaries;
    }

    /**
     * Maps the boxes of one yard to PDF hives. The label arrays are loaded once per call, and each
     * stored type number is used as an index into them. A box whose colony cannot be found is left
     * out of the result entirely.
     */
    private List<Hive> getHives(String yardId){
        List<Box> boxes= Storage.getInstance().getHivesFromYard(yardId);
        Hive hivePDF;
        Colony colony;
        Queen queen;
        List<Hive> hives = new ArrayList<>();
        String[] colonyTypes = getResources().getStringArray(R.array.colonyType_array);
        String[] hiveTypes = getResources().getStringArray(R.array.hiveType_array);
        String[] queenRaces = getResources().getStringArray(R.array.queenRaces_array);

        for (Box box : boxes){
            hivePDF=new Hive();
            hivePDF.setName(box.getBoxName());
            if(box.getHiveType()<7)
                hivePDF.setHiveType(hiveTypes[box.getHiveType()]);
            // The colony is looked up by the id the box holds, and all colony and action data
            // below depends on finding it.
            colony =Storage.getInstance().getColony(box.getColonyId());
            if(colony!=null){
                hivePDF.setColonyType(colonyTypes[colony.getColonyType()]);
                // Each action list is gathered by the colony's id through its own helper.
                hivePDF.setInspections(getInspections(colony.getId()));
                hivePDF.setActionHoneyHarvest(getHoneyHarvests(colony.getId()));
                hivePDF.setActionFeeding(getFeedings(colony.getId()));
                hivePDF.setActionVarroaDiseases(getDisease(colony.getId()));
                hivePDF.setActionRemarks(getRemarks(colony.getId()));
                // When no queen is found for the colony's queen id, the queen fields stay unset
                // but the hive is still added.
                queen =Storage.getInstance().getQueen(colony.getQueenId());
                if(queen!=null) {
                    hivePDF.setQueenColour(queen.getQueenColor());
                    hivePDF.setQueenYear(queen.getQueenYear());
                    hivePDF.setQueenNumber(queen.getQueenNumber1());
                    hivePDF.setQueenRace(queenRaces[queen.getQueenRace()]);
                    hivePDF.setQueenStudbookNumber(queen.getQueenNumber2());
                }
                hives.add(hivePDF);
            }
        }
        return hives;
    }

    /**
     * Copies each inspection stored for the colony into a PDF row, keeping Storage order.
     */
    private List<Inspection> getInspections(String colonyId){
        List<ActionInspection> actionInspections= Storage.getInstance().getInspectionsforColony(colonyId);
        Inspection inspectionPDF;
        List<Inspection> inspections = new ArrayList<>();

        for (ActionInspection actionInspection : actionInspections){
            inspectionPDF=new Inspection();
            inspectionPDF.setInspectionDate(actionInspection.getDateInspection());
            inspectionPDF.setStrength(actionInspection.getStrength());
            // The feeding column of the PDF row receives the inspection's honey value.
            inspectionPDF.setFeeding(actionInspection.getHoney());
            inspectionPDF.setGentleness(actionInspection.getTemper());
            inspectionPDF.setBroodPattern(actionInspection.getBroodPattern());
            inspectionPDF.setSeenQueen(actionInspection.queenSeen());
            inspectionPDF.setSeenEggs(actionInspection.eggsSeen());
            inspectionPDF.setSeenBroodOpen(actionInspection.broodOSeen());
            inspectionPDF.setSeenBroodClosed(actionInspection.broodCSeen());
            inspectionPDF.setSeenSwarmingCells(actionInspection.swarmCellsSeen());
            inspectionPDF.setFlyingActivity(actionInspection.getFliyingActivity());
            inspections.add(inspectionPDF);
        }
        return inspections;
    }

    /**
     * The stored model is written with its full package name because the PDF model class with the
     * same simple name is imported.
     */
    private List<ActionHoneyHarvest> getHoneyHarvests(String colonyId){
        List<ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest> honeyHarvests = Storage.getInstance().getHoneyHarvestsForColony(colonyId);
        ActionHoneyHarvest honeyHarvestPDF;
        List<ActionHoneyHarvest> honeyHarvestsPDFList = new ArrayList<>();
        String[] honeyTypes = getResources().getStringArray(R.array.honeyType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest harvest : honeyHarvests){
            honeyHarvestPDF=new ActionHoneyHarvest();
            honeyHarvestPDF.setActionDate(harvest.getDateAction());
            honeyHarvestPDF.setWeight(harvest.getWeight());
            // The stored number is used as an index into the translated honey type array.
            honeyHarvestPDF.setHoneyType(honeyTypes[harvest.getHoneyType()]);
            honeyHarvestsPDFList.add(honeyHarvestPDF);
        }
        return honeyHarvestsPDFList;
    }

    /**
     * Converts the colony's feedings to PDF rows, with the feeding type translated through the
     * resource array.
     */
    private List<ActionFeeding> getFeedings(String colonyId){
        List<ch.zalvorio.hivemanager.Models.Actions.ActionFeeding> feedings = Storage.getInstance().getFeedingsForColony(colonyId);
        ActionFeeding feedingPDF;
        List<ActionFeeding> feedingsPDFList = new ArrayList<>();
        String[] feedingTypes = getResources().getStringArray(R.array.feedingType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionFeeding feed : feedings){
            feedingPDF=new ActionFeeding();
            feedingPDF.setActionDate(feed.getDateAction());
            // Math.round rounds halves up, so 2.5 kg becomes 3 and 2.49 kg becomes 2.
            feedingPDF.setAmount((int)Math.round(feed.getWeight()));
            feedingPDF.setFeedingType(feedingTypes[feed.getFeedingType()]);
            feedingsPDFList.add(feedingPDF);
        }
        return feedingsPDFList;
    }

    /**
     * Merges four kinds of stored records into one list of event rows. The rows are grouped by
     * kind in a fixed order (mite counts, powdered sugar, diseases, treatments) and are not sorted
     * by date.
     */
    private List<ActionVarroaDisease> getDisease(String colonyId){
        List<ActionVarroaCount> varroaCounts = Storage.getInstance().getVarroaCountsForColony(colonyId);
        List<ActionPowdSugar> powdSugars = Storage.getInstance().getPowdSugarForColony(colonyId);
        List<ActionDisease> diseases = Storage.getInstance().getDiseasesForColony(colonyId);
        List<ActionVarroaTreatment> treatments = Storage.getInstance().getTreatmentsForColony(colonyId);

        ActionVarroaDisease diseasePDF;
        List<ActionVarroaDisease> statsList = new ArrayList<>();
        String[] diseaseTypes = getResources().getStringArray(R.array.diseaseType_array);
        String[] treatmentTypes = getResources().getStringArray(R.array.treatmentType_array);
        for (ActionVarroaCount stat : varroaCounts){
            diseasePDF=new ActionVarroaDisease();
            diseasePDF.setActionDate(stat.getDateAction());
            diseasePDF.setEvent(getResources().getString(R.string.varroaCount));
            // The label and the value are joined with no separator, so the label text is followed
            // directly by a count such as "12".
            diseasePDF.setDetails(getResources().getString(R.string.dailyMiteFall) + stat.getVarroasCounted());
            statsList.add(diseasePDF);
        }

        for (ActionPowdSugar sugar : powdSugars){
            diseasePDF=new ActionVarroaDisease();
            diseasePDF.setActionDate(sugar.getDateAction());
            diseasePDF.setEvent(getResources().getString(R.string.varroaPwdSugar));
            diseasePDF.setDetails(getResources().getString(R.string.varroaStress) + sugar.getTotalCounted());
            statsList.add(diseasePDF);
        }

        // Disease rows and treatment rows both use the varroaDiseases label as their event name.
        for (ActionDisease disease : diseases){
            diseasePDF=new ActionVarroaDisease();
            diseasePDF.setActionDate(disease.getDateAction());
            diseasePDF.setEvent(getResources().getString(R.string.varroaDiseases));
            diseasePDF.setDetails(diseaseTypes[disease.getDiseaseType()]);
            statsList.add(diseasePDF);
        }

        for (ActionVarroaTreatment treatment : treatments){
            diseasePDF=new ActionVarroaDisease();
            diseasePDF.setActionDate(treatment.getDateAction());
            diseasePDF.setEvent(getResources().getString(R.string.varroaDiseases));
            // The details read as the treatment name, a comma, the amount with "ml", and the batch
            // number in parentheses, for example "<treatment>, 5ml(AB1)".
            diseasePDF.setDetails(treatmentTypes[treatment.getTreatment()] + ", "
                    + treatment.getAmountM1() + "ml(" + treatment.getChargeNr() + ")");
            statsList.add(diseasePDF);
        }

        return statsList;
    }

    /**
     * Copies each remark's date added and text into a PDF row.
     */
    private List<ActionRemark> getRemarks(String colonyId){
        List<Remark> remarks= Storage.getInstance().getRemarksForColony(colonyId);

        ActionRemark remarkPDF;
        List<ActionRemark> remarkPDFList = new ArrayList<>();

        for (Remark remark : remarks){
            remarkPDF=new ActionRemark();
            remarkPDF.setActionDate(remark.getDateAdded());
            remarkPDF.setRemark(remark.getText());
            remarkPDFList.add(remarkPDF);
        }
        return remarkPDFList;
    }


    /**
     * Uses the same header fields as the PDF model, then fourteen flat lists, each taken from
     * Storage across all colonies instead of per yard. The spreadsheet rows refer to one another
     * through the apiary, box, colony and action ids they carry.
     */
    public XLSXDataModel getXlsxDataModel(){
        XLSXDataModel dataModel = new XLSXDataModel();
        dataModel.setTitle("\u00abHive Manager\u00bb data export");
        dataModel.setDate(Fx.getDate());
        dataModel.setUserFname(Authorizer.getInstance().credentials.getName());
        dataModel.setUserLname(Authorizer.getInstance().credentials.getPreName());
        dataModel.setUserEmail(Authorizer.getInstance().credentials.getEmail());
        dataModel.setOs("Android");
        dataModel.setVersion(Fx.getAppVersion(mContext,getActivity()));

        dataModel.setApiaries(getXApiaries());
        dataModel.setHives(getXHives());
        dataModel.setInspections(getXInspections());
        dataModel.setActionHoneyHarvest(getXHoneyHarvests());
        dataModel.setActionFeeding(getXFeedings());
        dataModel.setActionMove(getXMoves());
        dataModel.setActionReminder(getXReminders());
        dataModel.setActionSwarmedAway(getXSwarms());
        dataModel.setActionVarroaTreatment(getXTreatments());
        dataModel.setActionVarroaCount(getXCounts());
        dataModel.setActionVarroaPowdersugar(getXPowdSugars());
        dataModel.setActionDisease(getXDiseases());
        dataModel.setActionDied(getXLosses());
        dataModel.setActionNewColony(getXNewColonies());

        return dataModel;
    }

    /**
     * Includes the yard id, so the apiaryId values in the other lists can be matched against these
     * rows.
     */
    public List<XApiary> getXApiaries(){
        List<Yard> yardArray= Storage.getInstance().getYards();
        XApiary apiaryXLSX;
        List<XApiary> apiaries = new ArrayList<>();

        for (Yard yard : yardArray){
            apiaryXLSX=new XApiary();
            apiaryXLSX.setApiaryName(yard.getName());
            apiaryXLSX.setApiaryId(yard.getId());
            apiaryXLSX.setLongitude(""+yard.getLongitude());
            apiaryXLSX.setLatitude(""+yard.getLatitude());
            apiaryXLSX.setSunExposure(yard.getSun_exposure());
            apiaryXLSX.setLandscape(yard.getLandscape());
            apiaryXLSX.setApiaryNumber(yard.getYard_number());
            apiaries.add(apiaryXLSX);
        }
        return apiaries;
    }

    /**
     * Adds a row for every stored box, including boxes whose yard, colony or queen cannot be
     * found, so the hive list can be longer than the hives in the PDF. Each lookup depends on the
     * previous one: colony data needs the yard, and queen data needs the colony.
     */
    public List<XHive> getXHives(){
        List<Box> boxes= Storage.getInstance().getHives();
        XHive hiveXLSX;
        Colony colony;
        Queen queen;
        List<XHive> hives = new ArrayList<>();
        String[] colonyTypes = getResources().getStringArray(R.array.colonyType_array);
        String[] hiveTypes = getResources().getStringArray(R.array.hiveType_array);
        String[] queenRaces = getResources().getStringArray(R.array.queenRaces_array);
        String[] queenOrigins = getResources().getStringArray(R.array.queenOrigin_array);
        String[] queenColours = getResources().getStringArray(R.array.queenColor_array);

        Yard yard;

        for (Box box: boxes){
            hiveXLSX=new XHive();
            hiveXLSX.setBoxName(box.getBoxName());
            hiveXLSX.setBoxId(box.getId());
            // Starts with the first hive type and replaces it only for an index inside the array.
            // An array of 5 entries maps type 3 to entry 3, while types -1 and 9 keep entry 0.
            hiveXLSX.setHiveType(hiveTypes[0]);
            if(box.getHiveType()<hiveTypes.length&&box.getHiveType()>-1)
                hiveXLSX.setHiveType(hiveTypes[box.getHiveType()]);
            hiveXLSX.setApiaryId(box.getYardId());
            // A box whose yard is not found keeps its apiary id but gets no apiary name and no
            // colony data.
            yard=Storage.getInstance().getYard(box.getYardId());
            if(yard!=null){
                hiveXLSX.setApiaryName(yard.getName());
                colony =Storage.getInstance().getColony(box.getColonyId());
                if(colony!=null){
                    hiveXLSX.setColonyType(colonyTypes[colony.getColonyType()]);
                    queen =Storage.getInstance().getQueen(colony.getQueenId());
                    if(queen !=null) {
                        // The colony id and the queen id are filled only when the queen is found.
                        // A colony without a queen leaves both blank in its row.
                        hiveXLSX.setQueenId(colony.getQueenId());
                        hiveXLSX.setColonyId(box.getColonyId());
                        hiveXLSX.setQueenOrigin(queenOrigins[queen.getQueenOrigin()]);
                        // The colour is "n/a" unless the stored value is 1 to 4, and only then is
                        // it looked up in the colour array.
                        hiveXLSX.setQueenColour("n/a");
                        if(queen.getQueenColor()>0&&queen.getQueenColor()<5)
                            hiveXLSX.setQueenColour(queenColours[queen.getQueenColor()]);
                        hiveXLSX.setQueenNumber(queen.getQueenNumber1());
                        hiveXLSX.setQueenRace(queenRaces[queen.getQueenRace()]);
                        hiveXLSX.setQueenYear(queen.getQueenYear());
                        hiveXLSX.setQueenStudbookNumber(queen.getQueenNumber2());
                    }
                }
            }
            hives.add(hiveXLSX);
        }
        return hives;
    }

    /**
     * Produces one row per stored inspection. The box is found through the inspection's colony id,
     * and an inspection whose box is absent still appears, without box or apiary columns.
     */
    public List<XInspection> getXInspections(){
        List<ActionInspection> actionInspections= Storage.getInstance().getInspections();
        XInspection inspectionXLSX;
        Box box;
        Yard yard;
        List<XInspection> inspections = new ArrayList<>();

        for (ActionInspection actionInspection : actionInspections){
            inspectionXLSX=new XInspection();
            box=Storage.getInstance().getHiveForColony(actionInspection.getColonyId());
            if(box!=null){
                yard=Storage.getInstance().getYard(box.getYardId());
                inspectionXLSX.setBoxName(box.getBoxName());
                inspectionXLSX.setBoxId(box.getId());
                inspectionXLSX.setColonyId(box.getColonyId());
                if(yard!=null){
                    inspectionXLSX.setApiaryId(yard.getId());
                    inspectionXLSX.setApiaryName(yard.getName());
                }
            }
            // These fields come from the inspection itself and are filled whether or not the box
            // and yard were found.
            inspectionXLSX.setInspectionDate(actionInspection.getDateInspection());
            inspectionXLSX.setInspectionId(actionInspection.getId());
            inspectionXLSX.setStrength(actionInspection.getStrength());
            inspectionXLSX.setTemper(actionInspection.getTemper());
            inspectionXLSX.setBroodPattern(actionInspection.getBroodPattern());
            inspectionXLSX.setSeenQueen(actionInspection.isQueenSeen());
            inspectionXLSX.setSeenEggs(actionInspection.isEggsSeen());
            inspectionXLSX.setSeenBroodOpen(actionInspection.isBroodOSeen());
            inspectionXLSX.setSeenBroodClosed(actionInspection.isBroodCSeen());
            inspectionXLSX.setFlyingActivity(actionInspection.getFliyingActivity());
            inspectionXLSX.setRemarks(actionInspection.getRemarksText());
            inspections.add(inspectionXLSX);
        }
        return inspections;
    }

    /**
     * Shows the join used by every action list below. The colony id is set only if the colony
     * still exists, the box is found by colony id, and the yard by the box's yard id. Any lookup
     * that fails leaves its columns unset, but the row is still added.
     */
    public List<XActionHoneyHarvest> getXHoneyHarvests(){
        List<ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest> honeyHarvests = Storage.getInstance().getHoneyHarvests();
        XActionHoneyHarvest harvestXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionHoneyHarvest> xHarvests = new ArrayList<>();
        String[] honeyTypes = getResources().getStringArray(R.array.honeyType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest harvest : honeyHarvests){
            harvestXLSX=new XActionHoneyHarvest();
            colony =Storage.getInstance().getColony(harvest.getColonyId());
            if(colony!=null){
                harvestXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(harvest.getColonyId());
            if(box!=null){
                harvestXLSX.setBoxId(box.getId());
                harvestXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    harvestXLSX.setApiaryId(yard.getId());
                    harvestXLSX.setApiaryName(yard.getName());
                }
            }
            harvestXLSX.setActionDate(harvest.getDateAction());
            harvestXLSX.setActionId(harvest.getId());
            // Defaults to an empty string, so an out-of-range type number gives a blank cell
            // instead of an exception.
            harvestXLSX.setHoneyType("");
            if(harvest.getHoneyType()<honeyTypes.length&&harvest.getHoneyType()>-1)
                harvestXLSX.setHoneyType(honeyTypes[harvest.getHoneyType()]);
            harvestXLSX.setWeight(harvest.getWeight());
            xHarvests.add(harvestXLSX);
        }
        return xHarvests;
    }

    /**
     * Follows the same join as the honey harvests and adds the translated feeding type with the
     * rounded amount.
     */
    public List<XActionFeeding> getXFeedings(){
        List<ch.zalvorio.hivemanager.Models.Actions.ActionFeeding> feedings = Storage.getInstance().getFeedings();
        XActionFeeding feedingXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionFeeding> xFeedings = new ArrayList<>();
        String[] feedingTypes = getResources().getStringArray(R.array.feedingType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionFeeding feed : feedings){
            feedingXLSX=new XActionFeeding();
            colony =Storage.getInstance().getColony(feed.getColonyId());
            if(colony!=null){
                feedingXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(feed.getColonyId());
            if(box!=null){
                feedingXLSX.setBoxId(box.getId());
                feedingXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    feedingXLSX.setApiaryId(yard.getId());
                    feedingXLSX.setApiaryName(yard.getName());
                }
            }
            feedingXLSX.setActionDate(feed.getDateAction());
            feedingXLSX.setActionId(feed.getId());
            feedingXLSX.setFeedingType("");
            // Only indexes from 0 to length - 1 are translated, and any other value keeps the
            // empty string.
            if(feed.getFeedingType()<feedingTypes.length&&feed.getFeedingType()>-1)
                feedingXLSX.setFeedingType(feedingTypes[feed.getFeedingType()]);
            // Rounded to whole kilograms in the same way as in the PDF feeding rows.
            feedingXLSX.setAmount((int)Math.round(feed.getWeight()));
            xFeedings.add(feedingXLSX);
        }
        return xFeedings;
    }

    /**
     * Adds each move's source and target yards to the usual colony, box and yard join.
     */
    public List<XActionMove> getXMoves(){
        List<ActionMoveColonies> moveColonies = Storage.getInstance().getMoveColonies();
        XActionMove moveXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionMove> xMoves = new ArrayList<>();

        for (ActionMoveColonies move : moveColonies){
            moveXLSX=new XActionMove();
            colony =Storage.getInstance().getColony(move.getColonyId());
            if(colony!=null){
                moveXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(move.getColonyId());
            if(box!=null){
                moveXLSX.setBoxId(box.getId());
                moveXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    moveXLSX.setApiaryId(yard.getId());
                    moveXLSX.setApiaryName(yard.getName());
                }
            }
            moveXLSX.setActionDate(move.getDateAction());
            moveXLSX.setActionId(move.getId());
            // The from and to ids are always copied. A name is filled only when Storage still has
            // that yard.
            moveXLSX.setApiaryFromId(move.getOriginalYardId());
            if(Storage.getInstance().getYard(move.getOriginalYardId())!=null)
                moveXLSX.setApiaryFromName(Storage.getInstance().getYard(move.getOriginalYardId()).getName());
            moveXLSX.setApiaryToId(move.getNewYardId());
            if(Storage.getInstance().getYard(move.getNewYardId())!=null)
                moveXLSX.setApiaryToName(Storage.getInstance().getYard(move.getNewYardId()).getName());
            xMoves.add(moveXLSX);
        }
        return xMoves;
    }

    /**
     * For reminders the action date is the date the reminder was added, and the date it should
     * fire goes in its own column.
     */
    public List<XActionReminder> getXReminders(){
        List<ActionReminder> reminderActions = Storage.getInstance().getReminders();
        XActionReminder reminderXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionReminder> xReminders = new ArrayList<>();

        for (ActionReminder reminder : reminderActions){
            reminderXLSX=new XActionReminder();
            colony =Storage.getInstance().getColony(reminder.getColonyId());
            if(colony!=null){
                reminderXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(reminder.getColonyId());
            if(box!=null){
                reminderXLSX.setBoxId(box.getId());
                reminderXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    reminderXLSX.setApiaryId(yard.getId());
                    reminderXLSX.setApiaryName(yard.getName());
                }
            }
            // Reminders provide getDateAdded where the other actions provide getDateAction.
            reminderXLSX.setActionDate(reminder.getDateAdded());
            reminderXLSX.setActionId(reminder.getId());
            reminderXLSX.setDateToBeReminded(reminder.getDateToBeReminded());
            reminderXLSX.setRemark(reminder.getRemarksText());
            xReminders.add(reminderXLSX);
        }
        return xReminders;
    }

    /**
     * Swarm rows carry only location and identity columns besides the date.
     */
    public List<XActionSwarmedAway> getXSwarms(){
        List<ActionSwarmedAway> swarms = Storage.getInstance().getSwarmedAwayList();
        XActionSwarmedAway swarmXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionSwarmedAway> xSwarms = new ArrayList<>();

        for (ActionSwarmedAway swarm : swarms){
            swarmXLSX=new XActionSwarmedAway();
            colony =Storage.getInstance().getColony(swarm.getColonyId());
            if(colony!=null){
                swarmXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(swarm.getColonyId());
            if(box!=null){
                swarmXLSX.setBoxId(box.getId());
                swarmXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    swarmXLSX.setApiaryId(yard.getId());
                    swarmXLSX.setApiaryName(yard.getName());
                }
            }
            swarmXLSX.setActionDate(swarm.getDateAction());
            swarmXLSX.setActionId(swarm.getId());
            xSwarms.add(swarmXLSX);
        }
        return xSwarms;
    }

    /**
     * Unlike the harvest, feeding, move and reminder rows, treatment rows get the apiary id but no
     * apiary name.
     */
    public List<XActionVarroaTreatment> getXTreatments(){
        List<ActionVarroaTreatment> treatments = Storage.getInstance().getVarroaTreatments();
        XActionVarroaTreatment treatmentXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionVarroaTreatment> xTreatments = new ArrayList<>();
        String[] treatmentTypes = getResources().getStringArray(R.array.treatmentType_array);
        String[] methods = getResources().getStringArray(R.array.method_array);

        for (ActionVarroaTreatment treatment : treatments){
            treatmentXLSX=new XActionVarroaTreatment();
            colony =Storage.getInstance().getColony(treatment.getColonyId());
            if(colony!=null){
                treatmentXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(treatment.getColonyId());
            if(box!=null){
                treatmentXLSX.setBoxId(box.getId());
                treatmentXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    treatmentXLSX.setApiaryId(yard.getId());
                }
            }
            treatmentXLSX.setActionDate(treatment.getDateAction());
            treatmentXLSX.setActionId(treatment.getId());
            // Treatment and method each start as an empty string and are replaced only for an
            // index inside their array.
            treatmentXLSX.setTreatment("");
            if(treatment.getTreatment()<treatmentTypes.length&&treatment.getTreatment()>-1)
                treatmentXLSX.setTreatment(treatmentTypes[treatment.getTreatment()]);
            treatmentXLSX.setMethod("");
            if(treatment.getMethod()<methods.length&&treatment.getMethod()>-1)
                treatmentXLSX.setMethod(methods[treatment.getMethod()]);
            // Amount and batch number are copied without conversion.
            treatmentXLSX.setAmount(treatment.getAmountM1());
            treatmentXLSX.setBatchNumber(treatment.getChargeNr());
            xTreatments.add(treatmentXLSX);
        }
        return xTreatments;
    }

    /**
     * Each row records both the date of the count and the date it was inserted. The raw count is
     * converted to a number, and the daily mite drop is computed by the model.
     */
    public List<XActionVarroaCount> getXCounts(){
        List<ActionVarroaCount> counts = Storage.getInstance().getVarroaCounts();
        XActionVarroaCount countXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionVarroaCount> xCounts = new ArrayList<>();

        for (ActionVarroaCount count : counts){
            countXLSX=new XActionVarroaCount();
            colony =Storage.getInstance().getColony(count.getColonyId());
            if(colony!=null){
                countXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(count.getColonyId());
            if(box!=null){
                countXLSX.setBoxId(box.getId());
                countXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    countXLSX.setApiaryId(yard.getId());
                }
            }
            countXLSX.setActionDate(count.getDateAction());
            countXLSX.setActionId(count.getId());
            countXLSX.setInsertionDate(count.getDateInserted());
            // The stored count is text that must parse as a number, for example "12" becomes 12.0.
            countXLSX.setCountedVarroas(Double.parseDouble(count.getVarroasCounted()));
            try {
                // getMiteFall declares a ParseException, and on that failure the daily drop is
                // written as the text "0.0".
                countXLSX.setDailyMiteDrop(count.getMiteFall());
            } catch (ParseException e) {
                countXLSX.setDailyMiteDrop("0.0");
            }
            xCounts.add(countXLSX);
        }
        return xCounts;
    }

    /**
     * Each powdered sugar test stores up to three pairs of bee and mite counts as text. Every
     * value is parsed only when present, so blank entries keep the model's default.
     */
    public List<XActionVarroaPowdersugar> getXPowdSugars(){
        List<ActionPowdSugar> powdSugars = Storage.getInstance().getPowdSugars();
        XActionVarroaPowdersugar powdersugarXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionVarroaPowdersugar> xPowdSugars = new ArrayList<>();

        for (ActionPowdSugar powdSugar : powdSugars){
            powdersugarXLSX=new XActionVarroaPowdersugar();
            colony =Storage.getInstance().getColony(powdSugar.getColonyId());
            if(colony!=null){
                powdersugarXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(powdSugar.getColonyId());
            if(box!=null){
                powdersugarXLSX.setBoxId(box.getId());
                powdersugarXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    powdersugarXLSX.setApiaryId(yard.getId());
                }
            }
            powdersugarXLSX.setActionDate(powdSugar.getDateAction());
            powdersugarXLSX.setActionId(powdSugar.getId());
            // Calling equals on the literal does not throw for a null value, and the null check
            // after it then skips the parse. "40" becomes 40, while "" and null are skipped.
            if(!"".equals(powdSugar.getBeesNumber1())&&powdSugar.getBeesNumber1()!=null)
                powdersugarXLSX.setBees1(Integer.parseInt(powdSugar.getBeesNumber1()));
            if(!"".equals(powdSugar.getVarroasCounted1())&&powdSugar.getVarroasCounted1()!=null)
                powdersugarXLSX.setVarroa1(Integer.parseInt(powdSugar.getVarroasCounted1()));
            if(!"".equals(powdSugar.getBeesCounted2())&&powdSugar.getBeesCounted2()!=null)
                powdersugarXLSX.setBees2(Integer.parseInt(powdSugar.getBeesCounted2()));
            if(!"".equals(powdSugar.getVarroasCounted2())&&powdSugar.getVarroasCounted2()!=null)
                powdersugarXLSX.setVarroa2(Integer.parseInt(powdSugar.getVarroasCounted2()));
            if(!"".equals(powdSugar.getBeesCounted3())&&powdSugar.getBeesCounted3()!=null)
                powdersugarXLSX.setBees3(Integer.parseInt(powdSugar.getBeesCounted3()));
            if(!"".equals(powdSugar.getVarroasCounted3())&&powdSugar.getVarroasCounted3()!=null)
                powdersugarXLSX.setVarroa3(Integer.parseInt(powdSugar.getVarroasCounted3()));
            // The infestation value is copied as the action reports it, without parsing.
            powdersugarXLSX.setVarroaInfestation(powdSugar.getTotalCounted());
            xPowdSugars.add(powdersugarXLSX);
        }
        return xPowdSugars;
    }

    /**
     * Disease rows add the translated disease type and severity. Each starts as an empty string
     * and is replaced only for an index inside its array.
     */
    public List<XActionDisease> getXDiseases(){
        List<ActionDisease> diseaseList = Storage.getInstance().getDiseases();
        XActionDisease diseaseXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionDisease> xDiseases = new ArrayList<>();
        String[] diseaseTypes = getResources().getStringArray(R.array.diseaseType_array);
        String[] severities = getResources().getStringArray(R.array.severity_array);

        for (ActionDisease disease : diseaseList){
            diseaseXLSX=new XActionDisease();
            colony =Storage.getInstance().getColony(disease.getColonyId());
            if(colony!=null){
                diseaseXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(disease.getColonyId());
            if(box!=null){
                diseaseXLSX.setBoxId(box.getId());
                diseaseXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    diseaseXLSX.setApiaryId(yard.getId());
                }
            }
            diseaseXLSX.setActionDate(disease.getDateAction());
            diseaseXLSX.setActionId(disease.getId());
            diseaseXLSX.setDisease("");
            if(disease.getDiseaseType()<diseaseTypes.length&&disease.getDiseaseType()>-1)
                diseaseXLSX.setDisease(diseaseTypes[disease.getDiseaseType()]);
            diseaseXLSX.setSeverity("");
            if(disease.getSeverity()<severities.length&&disease.getSeverity()>-1)
                diseaseXLSX.setSeverity(severities[disease.getSeverity()]);
            xDiseases.add(diseaseXLSX);
        }
        return xDiseases;
    }

    /**
     * Colony loss rows add a translated reason. A reason number outside the array leaves the cell
     * empty.
     */
    public List<XActionDied> getXLosses(){
        List<ActionColonyLoss> losses = Storage.getInstance().getColonyLostList();
        XActionDied lossXLSX;
        Colony colony;
        Box box;
        Yard yard;
        List<XActionDied> xLosses = new ArrayList<>();
        String[] lossReasons = getResources().getStringArray(R.array.colonyLoss_reason_array);

        for (ActionColonyLoss loss : losses){
            lossXLSX=new XActionDied();
            colony =Storage.getInstance().getColony(loss.getColonyId());
            if(colony!=null){
                lossXLSX.setColonyId(colony.getId());
            }
            box=Storage.getInstance().getHiveForColony(loss.getColonyId());
            if(box!=null){
                lossXLSX.setBoxId(box.getId());
                lossXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    lossXLSX.setApiaryId(yard.getId());
                }
            }
            lossXLSX.setActionDate(loss.getDateAction());
            lossXLSX.setActionId(loss.getId());
            lossXLSX.setReason("");
            if(loss.getReason()<lossReasons.length&&loss.getReason()>-1)
                lossXLSX.setReason(lossReasons[loss.getReason()]);
            xLosses.add(lossXLSX);
        }
        return xLosses;
    }

    /**
     * Besides the usual join, each new-colony row records how the colony was formed. That covers
     * its source, the swarm id and up to three origin colonies with their comb counts, plus any
     * extra combs added.
     */
    public List<XActionNewColony> getXNewColonies(){
        List<ActionNewColony> newColonies = Storage.getInstance().getNewColonies();
        XActionNewColony newColonyXLSX;
        Colony colony;
        Box box, nucBox;
        Yard yard;
        List<XActionNewColony> xNewColonies = new ArrayList<>();
        String[] sources = getResources().getStringArray(R.array.new_colony_source_array);

        for (ActionNewColony newColony : newColonies){
            newColonyXLSX=new XActionNewColony();
            colony =Storage.getInstance().getColony(newColony.getColonyId());
            if(colony!=null){
                newColonyXLSX.setColonyId(colony.getId());
            }
            // The box here is the one now holding the new colony. The origin colonies below are
            // looked up separately.
            box=Storage.getInstance().getHiveForColony(newColony.getColonyId());
            if(box!=null){
                newColonyXLSX.setBoxId(box.getId());
                newColonyXLSX.setBoxName(box.getBoxName());
                yard=Storage.getInstance().getYard(box.getYardId());
                if(yard!=null){
                    newColonyXLSX.setApiaryId(yard.getId());
                }
            }
            newColonyXLSX.setActionDate(newColony.getDateAction());
            newColonyXLSX.setActionId(newColony.getId());
            newColonyXLSX.setSource("");
            if(newColony.getSource()<sources.length&&newColony.getSource()>-1)
                newColonyXLSX.setSource(sources[newColony.getSource()]);
            newColonyXLSX.setSwarmId(newColony.getOriginSwarmId());
            newColonyXLSX.setNucColony1Id(newColony.getOriginColony1Id());
            // The name of each origin colony is the name of the box that currently holds it. An
            // empty string is used when no box holds that colony, including when the origin id is
            // unused.
            nucBox=Storage.getInstance().getHiveForColony(newColony.getOriginColony1Id());
            newColonyXLSX.setNucColony1Name("");
            if(nucBox!=null){
                newColonyXLSX.setNucColony1Name(nucBox.getBoxName());
            }
            newColonyXLSX.setNucColony1Combs(newColony.getOrigin1NumberCombs());
            newColonyXLSX.setNucColony2Id(newColony.getOriginColony2Id());
            nucBox=Storage.getInstance().getHiveForColony(newColony.getOriginColony2Id());
            newColonyXLSX.setNucColony2Name("");
            if(nucBox!=null){
                newColonyXLSX.setNucColony2Name(nucBox.getBoxName());
            }
            newColonyXLSX.setNucColony2Combs(newColony.getOrigin2NumberCombs());
            newColonyXLSX.setNucColony3Id(newColony.getOriginColony3Id());
            nucBox=Storage.getInstance().getHiveForColony(newColony.getOriginColony3Id());
            newColonyXLSX.setNucColony3Name("");
            if(nucBox!=null){
                newColonyXLSX.setNucColony3Name(nucBox.getBoxName());
            }
            newColonyXLSX.setNucColony3Combs(newColony.getOrigin3NumberCombs());
            // The added brood, honey, drone and feeding comb counts are copied unchanged.
            newColonyXLSX.setAdditionalBroodCombs(newColony.getAddBroodComb());
            newColonyXLSX.setAdditionalHoneyCombs(newColony.getAddHoneyComb());
            newColonyXLSX.setAdditionalDroneCombs(newColony.getAddDroneComb());
            newColonyXLSX.setAdditionalFeedingCombs(newColony.getAddFeedingComb());
            xNewColonies.add(newColonyXLSX);
        }
        return xNewColonies;
    }
}
