/*
 * Builds export payloads from the locally stored beekeeping records and downloads the report the
 * export service returns. Each of the two buttons picks a file extension and MIME type, shows a
 * blocking progress dialog, and posts a model through the export service. The PDF model is nested
 * (apiaries holding hives holding per-colony lists); the XLSX model is flat, one list per record
 * kind, with each row carrying colony, box and apiary ids. The response is streamed to a
 * timestamped file under external storage, and a dialog offers to open it through a FileProvider
 * URI. The fields extension, appType, downloadFileName and progressDialog carry state from the
 * click, through the async callback, to the open-report action, so each download relies on them
 * holding the values its own click set. A segmented control writes the chosen time filter into
 * static fields on Fx.
 */
package ch.zalvorio.hivemanager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.AuthorizationGroup.Authorizer.Authorizer;
import ch.zalvorio.hivemanager.DataExport.DataExportRepository;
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
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Models.Remark;
import ch.zalvorio.hivemanager.Models.Yard;
import ch.zalvorio.hivemanager.SegmentControl.AppSegmentAdapter;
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

public class StatisticsFragment extends Fragment {
    SegmentedControl segmentedControl;
    private Button exportPDF, exportXLSX;
    private DataExportRepository exportRepository;
    /**
     * Recreated on every export click; the network callbacks, the write step and onPostDonwload
     * all dismiss whichever instance this field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the clicked button and appended to the saved file name, so it must be assigned before
     * the request is enqueued.
     */
    String extension = "";
    /**
     * Set to the name of the file just written; the open-report action rebuilds the full path from
     * it instead of reusing the File object.
     */
    String downloadFileName = "";
    /**
     * MIME type handed to the viewer intent; it must match the extension chosen in the same click
     * so the right app is offered.
     */
    private String appType = "";

    /**
     * Only defers to the base class; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without attaching it to the container, wires both export buttons,
     * configures the time-filter control and returns the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_statistics, container, false);

        // Both ids must exist in fragment_statistics; otherwise findViewById returns null and the
        // setOnClickListener calls below throw NullPointerException.
        exportPDF = (Button) root.findViewById(R.id.statistics_export_pdf);
        exportXLSX = (Button) root.findViewById(R.id.statistics_export_xlsx);

        //initiate export repository
        exportRepository = DataExportRepository.getInstance();

        /*
        * Init pdf Button
        * */
        exportPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before the request so the later write names the file with .pdf and the
                // viewer intent asks for a PDF handler.
                extension = ".pdf";
                appType = "application/pdf";
                // A fresh dialog per click, built from the fragment's current context; it stays up
                // until a callback or the write step dismisses it.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Downloading...");
                // The dialog cannot be cancelled. It is dismissed when the request fails or the
                // download ends.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // getPdfModel runs synchronously on the main thread and walks every stored yard,
                // hive and action before enqueue is called; enqueue then performs the HTTP call in
                // the background, and Retrofit on Android delivers the callbacks on the main
                // thread.
                exportRepository.getExportService().requestPDF(getPdfModel())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // onResponse fires for any HTTP status; for a non-2xx status
                                // response.body() is null, which writeResponseBodyToDisk turns
                                // into the "Download failed" toast.
                                writeResponseBodyToDisk(response.body());
                                Log.d("Response", "Success");
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // A network or conversion failure ends the wait here: the dialog
                                // is dismissed and the error is only logged, with no message shown
                                // to the user.
                                progressDialog.dismiss();
                                Log.e("ErrorOnFailure", t.getLocalizedMessage());
                            }
                        });
            }
        });

        /*
         * Init xlsx Button
         * */

        exportXLSX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the PDF button, but the saved file gets .xlsx and the viewer intent
                // asks for a spreadsheet handler.
                extension = ".xlsx";
                appType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Downloading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // getXlsxDataModel also builds everything synchronously on the main thread; it
                // reads whole Storage lists rather than walking yards.
                exportRepository.getExportService().requestXLSX(getXlsxDataModel())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // As with the PDF request, an unsuccessful status yields a null
                                // body and lands in the write step's failure branch.
                                writeResponseBodyToDisk(response.body());
                                Log.d("Response", "Success");
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                progressDialog.dismiss();
                                Log.e("ErrorOnFailure", t.getLocalizedMessage());
                            }
                        });
            }
        });



        /*
        * Init segmentController
         */
        String[] filterNames = {"All", "YTD", "6M", "12M"};
        // The four labels in filterNames map to columns 0 to 3 in the same order, which is what
        // the switch below relies on.
        segmentedControl = root.findViewById(R.id.export_data_segmented_control);
        // Column count equals the number of labels, so all four segments sit in a single row.
        segmentedControl.setColumnCount(4);
        segmentedControl.setRadius(12);
        segmentedControl.setDistributeEvenly(true);
        segmentedControl.addSegments(filterNames);
        // Restores the previously chosen column from the static Fx.selectedFilter, so the
        // selection carries over when the fragment view is recreated.
        segmentedControl.setSelectedSegment(Fx.selectedFilter);
        segmentedControl.setAdapter(new AppSegmentAdapter());
        // The listener stores the column and derives Fx.timeFilter, a millisecond timestamp; the
        // model builders in this class do not reference either field.
        segmentedControl.addOnSegmentSelectListener((segmentViewHolder, isSelected, isReselected) -> {
            System.out.println(segmentViewHolder.getColumn());
            Fx.selectedFilter = segmentViewHolder.getColumn();
            // There is no default branch: a column outside 0 to 3 updates selectedFilter but
            // leaves timeFilter at its previous value.
            switch (segmentViewHolder.getColumn()) {
                case 0:
                    // The difference of two current-time reads is 0, or a few milliseconds below 0
                    // if the clock ticks between them, so "All" puts the filter at the Unix epoch.
                    Fx.timeFilter = new Date().getTime() - new Date().getTime();
                    break;
                case 1:
                    // The year-to-date value is delegated to SegmentHelper.
                    Fx.timeFilter = SegmentHelper.getYTD();
                    break;
                case 2:
                    // Subtracts the span stored in Fx from the current time in milliseconds; the
                    // 12M case does the same with the one-year span.
                    Fx.timeFilter = new Date().getTime() - Fx.SIX_MONTHS;
                    break;
                case 3:
                    Fx.timeFilter = new Date().getTime() - Fx.ONE_YEAR;
                    break;
            }
        });


        return root;
    }

    /**
     * Saves the response bytes to a timestamped file in the HiveManager folder and hands the file
     * to onPostDonwload. A missing body or any IOException dismisses the progress dialog and
     * tells the user the download failed.
     */
    private void writeResponseBodyToDisk(ResponseBody body) {
        try {
            // A missing body is raised as an IOException so it shares the outer catch with write
            // errors and produces the same toast.
            if (body == null) {
                throw new IOException("Empty response body");
            }
            // The same folder is rebuilt in the open-report action, so the two paths must stay
            // identical. FileProvider.getUriForFile later throws IllegalArgumentException if the
            // provider's configured paths do not cover this folder.
            String path = Environment.getExternalStorageDirectory() + "/HiveManager";
            File direct = new File(path);

            if (!direct.exists()) {
                // A failed mkdirs is only logged; the FileOutputStream below then throws
                // FileNotFoundException, an IOException, which reaches the outer catch.
                if (!direct.mkdirs()) {
                    Log.d("door tracker", "Oops! Failed create door tracker directory");
                }
            }
            // The timestamp has one-second resolution, so two downloads of the same type within
            // the same second map to the same name, and the second write truncates the first file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // The name is the fixed prefix, a space, the timestamp and the extension chosen by the
            // click.
            File rawFile = new File(direct.getPath() + File.separator + "TestHiveManagerReport " + timeStamp + extension);
            downloadFileName = rawFile.getName();

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {

                byte[] fileReader = new byte[4096];
                // OkHttp reports -1 when the length is unknown, so the progress log then reads "of
                // -1"; the value is used only for logging.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(rawFile);
                // Copies until read returns -1 at end of stream. Each read may fill less than the
                // 4096-byte buffer, so only the first read bytes are written and added to the
                // running total.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("DeviceInfo", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                // Flushes before the streams are closed in finally, so the full content is on disk
                // before the file is handed on.
                outputStream.flush();
            } catch (IOException e) {
                // Rethrown unchanged so the outer catch handles it, after the finally block has
                // closed whichever streams were opened.
                throw e;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            // Reached only after the copy succeeded and both streams closed without error, so the
            // file is complete when the success dialog appears.
            onPostDonwload(rawFile);

        } catch (IOException e) {
            // On failure the progress dialog is dismissed here, because no later step runs.
            progressDialog.dismiss();
            Log.e("DeviceInfo", "Download Failed with Exception - " + e.getLocalizedMessage());
            Toast.makeText(getContext(), "Download failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Given a file, dismisses the progress dialog and shows a non-cancellable dialog with an OK
     * button and an "Open report" button. A null file is only logged, and any exception raised
     * while building or showing the dialog is logged and swallowed.
     */
    private void onPostDonwload(File rawFile) {

        try {
            if (rawFile != null) {
                // Dismisses the non-cancellable progress dialog after a successful write.
                progressDialog.dismiss();
                // Wraps the context with AppTheme so the AlertDialog is styled from the app theme
                // rather than the hosting activity's theme.
                ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.AppTheme);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctw);
                alertDialog.setTitle("Document");
                alertDialog.setMessage("Document Downloaded Successfully ");
                // Not cancellable, so the user must pick one of the two buttons to close it.
                alertDialog.setCancelable(false);
                // The empty lambda is enough: AlertDialog closes itself whenever one of its
                // buttons is clicked.
                alertDialog.setPositiveButton("ok", (dialog, which) -> {
                });

                // Uses the negative slot to show a second action; it opens the last written file
                // in an external viewer.
                alertDialog.setNegativeButton("Open report", (dialog, which) -> {

                    // Built from downloadFileName, the name of the most recently written file,
                    // under the same folder that writeResponseBodyToDisk uses.
                    File rawFile1 = new File(Environment.getExternalStorageDirectory() + "/HiveManager/" + downloadFileName);

                    // The authority is the package name plus ".provider" and must match the
                    // authority under which a FileProvider is declared, or getUriForFile throws.
                    Uri uriimage = FileProvider
                            .getUriForFile(getContext(), getContext()
                                    .getApplicationContext()
                                    .getPackageName() + ".provider", rawFile1);
                    // Uri of my file

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // appType, set by the same click as extension, decides which installed apps
                    // can handle the intent.
                    intent.setDataAndType(uriimage, appType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setFlags above replaces every flag, so the read grant has to be added after
                    // it; without the grant the viewer cannot read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the MIME type; that case shows a toast instead of crashing.
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.show();
            } else {
                new Handler().postDelayed(() -> {

                }, 3000);
                Log.e("DeviceInfo", "Download Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(() -> {

            }, 3000);
            Log.e("DeviceInfo", "Download Failed with Exception - " + e.getLocalizedMessage());
        }
    }


    /**
     * Builds the nested PDF payload: header fields from the signed-in credentials and the app
     * version, section labels for the report, then the whole apiary tree from getApiaries. It
     * reads Authorizer credentials directly, so a logged-in user is a precondition.
     */
    public PDFDataModel getPdfModel() {
        PDFDataModel pdfDataModel = new PDFDataModel();

        pdfDataModel.setTitle("«Hive Manager» data export");
        pdfDataModel.setDate("00-00-00");
        pdfDataModel.setUserFname(Authorizer.getInstance().credentials.getName());
        pdfDataModel.setUserLname(Authorizer.getInstance().credentials.getPreName());
        pdfDataModel.setUserEmail(Authorizer.getInstance().credentials.getEmail());
        pdfDataModel.setOs("Android");
        pdfDataModel.setVersion(Fx.getAppVersion(getContext(), getActivity()));

        // Labels travel with the data; most come from string resources and so follow the device
        // language, while a few are fixed English text or empty.
        pdfDataModel.setTranslationInspections(getContext().getString(R.string.inspection));
        pdfDataModel.setTranslationGentleness(getContext().getString(R.string.gentleness));
        pdfDataModel.setTranslationBroodPattern("Brood Pattern");
        pdfDataModel.setTranslationSeen("Seen");
        pdfDataModel.setTranslationFlyingActivity("flyingActivity");
        pdfDataModel.setTranslationActions(getContext().getString(R.string.actions));
        pdfDataModel.setTranslationActionHoneyHarvest(getContext().getString(R.string.honeyHarvest));

        pdfDataModel.setTranslationHoneyWeight(getContext().getString(R.string.weightKG));
        pdfDataModel.setTranslationHoneyType(getContext().getString(R.string.honeyType));
        pdfDataModel.setTranslationActionFeeding(getContext().getString(R.string.feedingType));
        pdfDataModel.setTranslationFeedingFeeding(getContext().getString(R.string.feeding));
        pdfDataModel.setTranslationFeedingAmount(getContext().getString(R.string.weightKG));

        pdfDataModel.setTranslationActionVarroaDiseases(getContext().getString(R.string.varroaDiseases));
        pdfDataModel.setTranslationVarroaDiseasesEvent("");
        pdfDataModel.setTranslationVarroaDiseasesDetails("");

        pdfDataModel.setTranslationActionRemarks(getContext().getString(R.string.remarks));
        pdfDataModel.setTranslationRemarksDetails("");
        pdfDataModel.setTranslationStudbookNumber(getContext().getString(R.string.queenStudbookNumber));


        // This one call builds the whole tree: every yard, its hives, and each colony's
        // inspections and actions.
        pdfDataModel.setApiaries(getApiaries());

        Gson gson = new Gson();
        String payload = gson.toJson(pdfDataModel);


        return pdfDataModel;
    }

    /**
     * Produces one Apiary per stored yard, in the order Storage returns them, and fills each with
     * the hives of that yard by id. Coordinates become strings by concatenation with an empty
     * string, which gives the number's standard String form.
     */
    private List<Apiary> getApiaries() {
        ArrayList<Yard> yardsArraylist = Storage.getInstance().getYards();
        List<Apiary> apiaries = new ArrayList<Apiary>();
        for (Yard yard : yardsArraylist) {
            Apiary apiary = new Apiary();
            apiary.setApiaryName(yard.getName());
            apiary.setApiaryNumber(yard.getYard_number());
            apiary.setSunExposure(yard.getSun_exposure());
            apiary.setLandscape(yard.getLandscape());
            apiary.setLongitude("" + yard.getLongitude());
            apiary.setLatitude("" + yard.getLatitude());
            apiary.setHives(getHives(yard.getId()));
            apiaries.add(apiary);
        }

        return apiaries;
    }

    /**
     * Converts the boxes of one yard into Hive entries, translating stored type indexes through
     * resource string arrays. Only boxes whose colony is found in Storage are added, so boxes
     * without a colony are left out of the PDF. Queen fields stay unset when the colony has no
     * stored queen.
     */
    private List<Hive> getHives(String yardId) {
        ArrayList<Box> boxesArraylist = Storage.getInstance().getHivesFromYard(yardId);
        List<Hive> hives = new ArrayList<Hive>();

        // The arrays are loaded once per call and reused for every box of this yard.
        String[] colonyTypes = getResources().getStringArray(R.array.colonyType_array);
        String[] hiveTypes = getResources().getStringArray(R.array.hiveType_array);
        String[] queenRaces = getResources().getStringArray(R.array.queenRaces_array);

        for (Box box : boxesArraylist) {
            Hive hive = new Hive();
            hive.setName(box.getBoxName());
            // The stored index goes straight into the array, so it must lie between 0 and length
            // minus one; a hiveType of 2, for example, needs at least three entries, and an index
            // out of range throws ArrayIndexOutOfBoundsException and aborts the whole export.
            hive.setHiveType(hiveTypes[box.getHiveType()]);
            Colony colony = Storage.getInstance().getColony(box.getColonyId());
            if (colony != null) {
                // Colony type, queen race and the action lists are only reached when the colony
                // exists; colony type and queen race index their arrays under the same range rule
                // as hive type.
                hive.setColonyType(colonyTypes[colony.getColonyType()]);
                hive.setInspections(getInspections(colony.getId()));
                hive.setActionHoneyHarvest(getHoneyHarvests(colony.getId()));
                hive.setActionFeeding(getFeedings(colony.getId()));
                hive.setActionVarroaDiseases(getDisease(colony.getId()));
                hive.setActionRemarks(getRemarks(colony.getId()));

                Queen queen = Storage.getInstance().getQueen(colony.getQueenId());
                if (queen != null) {
                    // The queen colour is passed as stored here, while getXHives maps it to a
                    // label from queenColor_array.
                    hive.setQueenColour(queen.getQueenColor());
                    hive.setQueenYear(queen.getQueenYear());
                    hive.setQueenNumber(queen.getQueenNumber1());
                    hive.setQueenRace(queenRaces[queen.getQueenRace()]);
                    hive.setQueenStudbookNumber(queen.getQueenNumber2());
                }
                hives.add(hive);
            }
        }

        return hives;
    }

    /**
     * Maps each stored inspection of one colony to the PDF Inspection model, copying ratings as
     * stored without translating them to labels.
     */
    private List<Inspection> getInspections(String colonyId) {
        ArrayList<ActionInspection> inspectionsArraylist = Storage.getInstance().getInspectionsforColony(colonyId);
        List<Inspection> inspections = new ArrayList<Inspection>();

        for (ActionInspection inspection : inspectionsArraylist) {
            Inspection inspection1 = new Inspection();
            inspection1.setInspectionDate(inspection.getDateInspection());
            inspection1.setStrength(inspection.getStrength());
            inspection1.setFeeding(inspection.getHoney());
            inspection1.setGentleness(inspection.getTemper());
            inspection1.setBroodPattern(inspection.getBroodPattern());
            // The seen flags use the queenSeen() style accessors; getXInspections reads the
            // isQueenSeen() style ones instead.
            inspection1.setSeenQueen(inspection.queenSeen());
            inspection1.setSeenEggs(inspection.eggsSeen());
            inspection1.setSeenBroodOpen(inspection.broodOSeen());
            inspection1.setSeenBroodClosed(inspection.broodCSeen());
            inspection1.setSeenSwarmingCells(inspection.swarmCellsSeen());
            inspection1.setFlyingActivity(inspection.getFliyingActivity());

            inspections.add(inspection1);
        }

        return inspections;
    }

    /**
     * Lists one colony's honey harvests. The storage class is written fully qualified because the
     * PDF model class imported above has the same simple name.
     */
    private List<ActionHoneyHarvest> getHoneyHarvests(String colonyId) {
        ArrayList<ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest> honeyHarvestsArrayList = Storage.getInstance().getHoneyHarvestsForColony(colonyId);
        List<ActionHoneyHarvest> harvests = new ArrayList<>();

        String[] honeyTypes = getResources().getStringArray(R.array.honeyType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest honeyHarvest : honeyHarvestsArrayList) {
            ActionHoneyHarvest honeyHarvest1 = new ActionHoneyHarvest();
            honeyHarvest1.setActionDate(honeyHarvest.getDateAction());
            honeyHarvest1.setWeight(honeyHarvest.getWeight());
            // The stored honey type indexes honeyType_array directly and must be in range; the
            // XLSX exporter falls back to an empty string instead.
            honeyHarvest1.setHoneyType(honeyTypes[honeyHarvest.getHoneyType()]);
            harvests.add(honeyHarvest1);
        }
        return harvests;
    }

    /**
     * Lists one colony's feedings, with the feeding type translated through feedingType_array and
     * the amount rounded to a whole number.
     */
    private List<ActionFeeding> getFeedings(String colonyId) {
        ArrayList<ch.zalvorio.hivemanager.Models.Actions.ActionFeeding> feedingsArrayList = Storage.getInstance().getFeedingsForColony(colonyId);
        List<ActionFeeding> actionFeedings = new ArrayList<>();

        String[] feedingTypes = getResources().getStringArray(R.array.feedingType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionFeeding actionFeeding : feedingsArrayList) {
            ActionFeeding actionFeeding1 = new ActionFeeding();
            actionFeeding1.setActionDate(actionFeeding.getDateAction());
            // Math.round rounds half up before the cast to int: a weight of 2.5 becomes 3 and 2.4
            // becomes 2.
            actionFeeding1.setAmount((int) Math.round(actionFeeding.getWeight()));
            actionFeeding1.setFeedingType(feedingTypes[actionFeeding.getFeedingType()]);
            actionFeedings.add(actionFeeding1);
        }
        return actionFeedings;
    }

    /**
     * Merges four record kinds of one colony into a single list in a fixed order: varroa counts,
     * powdered-sugar tests, diseases, then treatments. The list is not sorted by date, so entries
     * of different kinds appear grouped by kind.
     */
    private List<ActionVarroaDisease> getDisease(String colonyId) {
        ArrayList<ActionVarroaCount> varroaCounts = Storage.getInstance().getVarroaCountsForColony(colonyId);
        ArrayList<ActionPowdSugar> powdSugars = Storage.getInstance().getPowdSugarForColony(colonyId);
        ArrayList<ActionDisease> diseases = Storage.getInstance().getDiseasesForColony(colonyId);
        ArrayList<ActionVarroaTreatment> varroaTreatments = Storage.getInstance().getTreatmentsForColony(colonyId);

        List<ActionVarroaDisease> actionVarroaDiseases = new ArrayList<>();

        String[] diseaseTypes = getResources().getStringArray(R.array.diseaseType_array);
        String[] treatmentTypes = getResources().getStringArray(R.array.treatmentType_array);

        for (ActionVarroaCount varroaCount : varroaCounts) {
            ActionVarroaDisease actionVarroaDisease = new ActionVarroaDisease();
            actionVarroaDisease.setActionDate(varroaCount.getDateAction());
            actionVarroaDisease.setEvent(getResources().getString(R.string.varroaCount));
            // The label and the count are joined with no separator, so any spacing must already be
            // part of the string resource.
            actionVarroaDisease.setDetails(getResources().getString(R.string.dailyMiteFall) + varroaCount.getVarroasCounted());
            actionVarroaDiseases.add(actionVarroaDisease);
        }

        for (ActionPowdSugar powdSugar : powdSugars) {
            ActionVarroaDisease actionVarroaDisease = new ActionVarroaDisease();
            actionVarroaDisease.setActionDate(powdSugar.getDateAction());
            actionVarroaDisease.setEvent(getResources().getString(R.string.varroaPwdSugar));
            actionVarroaDisease.setDetails(getResources().getString(R.string.varroaStress) + powdSugar.getTotalCounted());
            actionVarroaDiseases.add(actionVarroaDisease);
        }

        for (ActionDisease disease : diseases) {
            ActionVarroaDisease actionVarroaDisease = new ActionVarroaDisease();
            actionVarroaDisease.setActionDate(disease.getDateAction());
            // Disease entries and treatment entries both use the varroaDiseases label as their
            // event; only the details tell them apart.
            actionVarroaDisease.setEvent(getResources().getString(R.string.varroaDiseases));
            actionVarroaDisease.setDetails(diseaseTypes[disease.getDiseaseType()]);
            actionVarroaDiseases.add(actionVarroaDisease);
        }

        for (ActionVarroaTreatment treatment : varroaTreatments) {
            ActionVarroaDisease actionVarroaDisease = new ActionVarroaDisease();
            actionVarroaDisease.setActionDate(treatment.getDateAction());
            actionVarroaDisease.setEvent(getResources().getString(R.string.varroaDiseases));
            // Details read type, comma, amount, "ml" and the charge number in parentheses: a type
            // "T", an amount of 20 and charge "A1" give "T, 20ml(A1)".
            actionVarroaDisease.setDetails(treatmentTypes[treatment.getTreatment()] + ", " + treatment.getAmountM1() + "ml" + "(" + treatment.getChargeNr() + ")");
            actionVarroaDiseases.add(actionVarroaDisease);
        }

        return actionVarroaDiseases;
    }

    /**
     * Maps each remark of one colony to its date added and its text.
     */
    private List<ActionRemark> getRemarks(String colonyId) {
        ArrayList<Remark> remarks = Storage.getInstance().getRemarksForColony(colonyId);
        List<ActionRemark> actionRemarks = new ArrayList<>();

        for (Remark remark : remarks) {
            ActionRemark actionRemark = new ActionRemark();
            actionRemark.setActionDate(remark.getDateAdded());
            actionRemark.setRemark(remark.getText());
            actionRemarks.add(actionRemark);
        }

        return actionRemarks;
    }

    /**
     * Builds the flat XLSX payload: the same header fields as the PDF, then one list per record
     * kind. Each list comes from a whole Storage list, not from walking yards, so records are
     * included even when their colony or box cannot be resolved.
     */
    public XLSXDataModel getXlsxDataModel() {
        XLSXDataModel xlsxDataModel = new XLSXDataModel();

        xlsxDataModel.setTitle("«Hive Manager» data export");
        xlsxDataModel.setDate("00.00.00");
        xlsxDataModel.setUserFname(Authorizer.getInstance().credentials.getName());
        xlsxDataModel.setUserLname(Authorizer.getInstance().credentials.getPreName());
        xlsxDataModel.setUserEmail(Authorizer.getInstance().credentials.getEmail());
        xlsxDataModel.setOs("Android");
        xlsxDataModel.setVersion(Fx.getAppVersion(getContext(),getActivity()));

        xlsxDataModel.setApiaries(getXApiaries());
        xlsxDataModel.setHives(getXHives());
        xlsxDataModel.setInspections(getXInspections());

        xlsxDataModel.setActionHoneyHarvest(getXHoneyHarvests());
        xlsxDataModel.setActionFeeding(getXFeedings());
        xlsxDataModel.setActionMove(getXMoves());
        xlsxDataModel.setActionReminder(getXReminders());
        xlsxDataModel.setActionSwarmedAway(getXSwarms());
        xlsxDataModel.setActionVarroaTreatment(getXTreatments());
        xlsxDataModel.setActionVarroaCount(getXCounts());
        xlsxDataModel.setActionVarroaPowdersugar(getXPowdSugars());
        xlsxDataModel.setActionDisease(getXDiseases());
        xlsxDataModel.setActionDied(getXLosses());
        xlsxDataModel.setActionNewColony(getXNewColonies());
        return xlsxDataModel;
    }

    /**
     * One row per stored yard; unlike the PDF Apiary it also carries the yard id, which the other
     * XLSX rows reference as apiaryId.
     */
    public List<XApiary> getXApiaries() {
        ArrayList<Yard> yardsArraylist = Storage.getInstance().getYards();
        List<XApiary> apiaries = new ArrayList<XApiary>();
        for (Yard yard : yardsArraylist) {
            XApiary apiary = new XApiary();
            apiary.setApiaryName(yard.getName());
            apiary.setApiaryId(yard.getId());
            apiary.setLongitude("" + yard.getLongitude());
            apiary.setLatitude("" + yard.getLatitude());
            apiary.setSunExposure(yard.getSun_exposure());
            apiary.setLandscape(yard.getLandscape());
            apiary.setApiaryNumber(yard.getYard_number());
            apiaries.add(apiary);
        }
        return apiaries;
    }

    /**
     * One row per stored box, including boxes without a colony or in an unknown yard. Location,
     * colony and queen details are filled in only as far as each lookup succeeds, so a box whose
     * yard is missing keeps just its name, id, hive type and yard id.
     */
    public List<XHive> getXHives() {
        ArrayList<Box> hivesArrayList = Storage.getInstance().getHives();
        List<XHive> hives = new ArrayList<>();

        String[] colonyTypes = getResources().getStringArray(R.array.colonyType_array);
        String[] hiveTypes = getResources().getStringArray(R.array.hiveType_array);
        String[] queenRaces = getResources().getStringArray(R.array.queenRaces_array);
        String[] queenOrigins = getResources().getStringArray(R.array.queenOrigin_array);
        String[] queenColors = getResources().getStringArray(R.array.queenColor_array);

        for (Box box : hivesArrayList) {
            XHive xHive = new XHive();
            xHive.setBoxName(box.getBoxName());
            xHive.setBoxId(box.getId());

            // Defaults to the first hive type, so hiveType_array must not be empty; the check
            // below replaces it only for an index between 0 and length minus one, so -1 or length
            // both keep hiveTypes[0].
            xHive.setHiveType(hiveTypes[0]);
            if (box.getHiveType() < hiveTypes.length && box.getHiveType() > -1) {
                xHive.setHiveType(hiveTypes[box.getHiveType()]);
            }

            xHive.setApiaryId(box.getYardId());
            Yard hiveYard = Storage.getInstance().getYard(box.getYardId());
            if (hiveYard != null) {
                xHive.setApiaryName(hiveYard.getName());
                // The colony is looked up only when the yard exists, so a box in an unknown yard
                // gets no colony or queen data even if its colony is stored.
                Colony colony = Storage.getInstance().getColony(box.getColonyId());
                if (colony != null) {
                    xHive.setColonyType(colonyTypes[colony.getColonyType()]);

                    Queen queen = Storage.getInstance().getQueen(colony.getQueenId());
                    if (queen != null) {
                        // Queen id and colony id are set only when the queen is found; a colony
                        // without a stored queen leaves both unset.
                        xHive.setQueenId(colony.getQueenId());
                        xHive.setColonyId(box.getColonyId());
                        // Queen origin and queen race index their arrays directly and must be in
                        // range.
                        xHive.setQueenOrigin(queenOrigins[queen.getQueenOrigin()]);
                        xHive.setQueenColour("n/a");
                        // Only colour values 1 to 4 are mapped, so queenColor_array needs at least
                        // five entries; 0 and any other value keep "n/a", while 3, for example,
                        // gives queenColors[3].
                        if (queen.getQueenColor() > 0 && queen.getQueenColor() < 5) {
                            xHive.setQueenColour(queenColors[queen.getQueenColor()]);
                        }
                        xHive.setQueenNumber(queen.getQueenNumber1());
                        xHive.setQueenRace(queenRaces[queen.getQueenRace()]);
                        xHive.setQueenYear(queen.getQueenYear());
                        xHive.setQueenStudbookNumber(queen.getQueenNumber2());
                    }
                }
            }
            hives.add(xHive);
        }
        return hives;
    }

    /**
     * One row per stored inspection. Box and apiary come from the colony's current box, so a
     * colony without a box still yields a row with empty location fields, and colonyId is then
     * unset because it is taken from the box.
     */
    public List<XInspection> getXInspections() {
        ArrayList<ActionInspection> inspectionsArrayList = Storage.getInstance().getInspections();
        List<XInspection> inspections = new ArrayList<>();

        for (ActionInspection inspection : inspectionsArrayList) {
            XInspection xInspection = new XInspection();
            Box box = Storage.getInstance().getHiveForColony(inspection.getColonyId());
            if (box != null) {
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                xInspection.setBoxName(box.getBoxName());
                xInspection.setBoxId(box.getId());
                xInspection.setColonyId(box.getColonyId());
                if (yard != null) {
                    xInspection.setApiaryId(yard.getId());
                    xInspection.setApiaryName(yard.getName());
                }
            }

            xInspection.setInspectionDate(inspection.getDateInspection());
            xInspection.setInspectionId(inspection.getId());
            xInspection.setStrength(inspection.getStrength());

            xInspection.setTemper(inspection.getTemper());
            xInspection.setBroodPattern(inspection.getBroodPattern());

            xInspection.setSeenQueen(inspection.isQueenSeen());
            xInspection.setSeenEggs(inspection.isEggsSeen());
            xInspection.setSeenBroodOpen(inspection.isBroodOSeen());
            xInspection.setSeenBroodClosed(inspection.isBroodCSeen());
            xInspection.setFlyingActivity(inspection.getFliyingActivity());

            xInspection.setRemarks(inspection.getRemarksText());

            inspections.add(xInspection);
        }
        return inspections;
    }

    /**
     * Shows the lookup pattern shared by the action exporters below. The colony id is set only if
     * the colony exists, box and apiary are found through the colony's current box, and an
     * out-of-range type index becomes an empty string, so -1 gives "".
     */
    public List<XActionHoneyHarvest> getXHoneyHarvests() {
        ArrayList<ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest> honeyHarvestsArrayList = Storage.getInstance().getHoneyHarvests();
        List<XActionHoneyHarvest> honeyHarvests = new ArrayList<>();

        String[] honeyTypes = getResources().getStringArray(R.array.honeyType_array);

        for (ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest honeyHarvest : honeyHarvestsArrayList) {
            XActionHoneyHarvest actionHoneyHarvest = new XActionHoneyHarvest();
            Colony colony = Storage.getInstance().getColony(honeyHarvest.getColonyId());
            if (colony != null) {
                actionHoneyHarvest.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(honeyHarvest.getColonyId());
            if (box != null) {
                actionHoneyHarvest.setBoxId(box.getId());
                actionHoneyHarvest.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard != null) {
                    actionHoneyHarvest.setApiaryId(yard.getId());
                    actionHoneyHarvest.setApiaryName(yard.getName());
                }
            }

            actionHoneyHarvest.setActionDate(honeyHarvest.getDateAction());
            actionHoneyHarvest.setActionId(honeyHarvest.getId());

            actionHoneyHarvest.setHoneyType("");
            if (honeyHarvest.getHoneyType() < honeyTypes.length && honeyHarvest.getHoneyType() > -1) {
                actionHoneyHarvest.setHoneyType(honeyTypes[honeyHarvest.getHoneyType()]);
            }
            actionHoneyHarvest.setWeight(honeyHarvest.getWeight());

            honeyHarvests.add(actionHoneyHarvest);
        }
        return honeyHarvests;
    }

    /**
     * Same lookup and fallback pattern as the harvest export; an unknown feeding type gives an
     * empty string.
     */
    public List<XActionFeeding> getXFeedings() {
        ArrayList<ch.zalvorio.hivemanager.Models.Actions.ActionFeeding> feedingsArrayList = Storage.getInstance().getFeedings();
        List<XActionFeeding> feedings = new ArrayList<>();

        String[] feedingTypes = getResources().getStringArray(R.array.feedingType_array);


        for (ch.zalvorio.hivemanager.Models.Actions.ActionFeeding feeding : feedingsArrayList) {
            XActionFeeding actionFeeding = new XActionFeeding();
            Colony colony = Storage.getInstance().getColony(feeding.getColonyId());
            if (colony != null) {
                actionFeeding.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(feeding.getColonyId());
            if (box != null) {
                actionFeeding.setBoxId(box.getId());
                actionFeeding.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard != null) {
                    actionFeeding.setApiaryId(yard.getId());
                    actionFeeding.setApiaryName(yard.getName());
                }
            }

            actionFeeding.setActionDate(feeding.getDateAction());
            actionFeeding.setActionId(feeding.getId());

            actionFeeding.setFeedingType("");
            if (feeding.getFeedingType() < feedingTypes.length && feeding.getFeedingType() > -1) {
                actionFeeding.setFeedingType(feedingTypes[feeding.getFeedingType()]);
            }
            // Rounds half up as in getFeedings, so 2.5 becomes 3.
            actionFeeding.setAmount((int) Math.round(feeding.getWeight()));

            feedings.add(actionFeeding);
        }

        return feedings;
    }

    /**
     * Besides the usual location lookup, each move carries its origin and destination yard. Both
     * ids are copied as stored, while each name is set only when that yard is still in Storage.
     */
    public List<XActionMove> getXMoves() {
        ArrayList<ActionMoveColonies> movesArrayList = Storage.getInstance().getMoveColonies();
        List<XActionMove> moves = new ArrayList<>();

        for (ActionMoveColonies move : movesArrayList) {
            XActionMove actionMove = new XActionMove();
            Colony colony = Storage.getInstance().getColony(move.getColonyId());
            if (colony != null) {
                actionMove.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(move.getColonyId());
            if (box != null) {
                actionMove.setBoxId(box.getId());
                actionMove.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard != null) {
                    actionMove.setApiaryId(yard.getId());
                    actionMove.setApiaryName(yard.getName());
                }
            }

            actionMove.setActionDate(move.getDateAction());
            actionMove.setActionId(move.getId());

            actionMove.setApiaryFromId(move.getOriginalYardId());
            if (Storage.getInstance().getYard(move.getOriginalYardId()) != null) {
                actionMove.setApiaryFromName(Storage.getInstance().getYard(move.getOriginalYardId()).getName());
            }

            actionMove.setApiaryToId(move.getNewYardId());
            if (Storage.getInstance().getYard(move.getNewYardId()) != null) {
                actionMove.setApiaryToName(Storage.getInstance().getYard(move.getNewYardId()).getName());
            }
            moves.add(actionMove);
        }

        return moves;
    }

    /**
     * Rows take their action date from the reminder's date added and also carry the date to be
     * reminded and the remark text.
     */
    public List<XActionReminder> getXReminders() {
        ArrayList<ActionReminder> remindersArrayList = Storage.getInstance().getReminders();
        List<XActionReminder> reminders = new ArrayList<>();

        for (ActionReminder reminder : remindersArrayList) {
            XActionReminder xActionReminder = new XActionReminder();
            Colony colony = Storage.getInstance().getColony(reminder.getColonyId());
            if (colony != null) {
                xActionReminder.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(reminder.getColonyId());
            if (box != null) {
                xActionReminder.setBoxId(box.getId());
                xActionReminder.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard != null) {
                    xActionReminder.setApiaryId(yard.getId());
                    xActionReminder.setApiaryName(yard.getName());
                }
            }

            xActionReminder.setActionDate(reminder.getDateAdded());
            xActionReminder.setActionId(reminder.getId());

            xActionReminder.setDateToBeReminded(reminder.getDateToBeReminded());
            xActionReminder.setRemark(reminder.getRemarksText());

            reminders.add(xActionReminder);
        }

        return reminders;
    }

    /**
     * Swarm events carry only location, date and id.
     */
    public List<XActionSwarmedAway> getXSwarms() {
        ArrayList<ActionSwarmedAway> swarmedAwayArrayList = Storage.getInstance().getSwarmedAwayList();
        List<XActionSwarmedAway> swarmes = new ArrayList<>();

        for (ActionSwarmedAway swarm : swarmedAwayArrayList) {
            XActionSwarmedAway actionSwarmedAway = new XActionSwarmedAway();
            Colony colony = Storage.getInstance().getColony(swarm.getColonyId());
            if (colony != null) {
                actionSwarmedAway.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(swarm.getColonyId());
            if (box != null) {
                actionSwarmedAway.setBoxId(box.getId());
                actionSwarmedAway.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard != null) {
                    actionSwarmedAway.setApiaryId(yard.getId());
                    actionSwarmedAway.setApiaryName(yard.getName());
                }
            }

            actionSwarmedAway.setActionDate(swarm.getDateAction());
            actionSwarmedAway.setActionId(swarm.getId());

            swarmes.add(actionSwarmedAway);
        }

        return swarmes;
    }

    /**
     * Treatment rows set the apiary id but not the apiary name. Both the treatment type and the
     * method fall back to an empty string when their index lies outside the array.
     */
    public List<XActionVarroaTreatment> getXTreatments() {
        ArrayList<ActionVarroaTreatment> varroaTreatmentsArrayList = Storage.getInstance().getVarroaTreatments();
        List<XActionVarroaTreatment> varroaTreatments = new ArrayList<>();

        String[] treatmentTypes = getResources().getStringArray(R.array.treatmentType_array);
        String[] methodTypes = getResources().getStringArray(R.array.method_array);

        for(ActionVarroaTreatment treatment : varroaTreatmentsArrayList){
            XActionVarroaTreatment xActionVarroaTreatment = new XActionVarroaTreatment();
            Colony colony = Storage.getInstance().getColony(treatment.getColonyId());
            if (colony!=null){
                xActionVarroaTreatment.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(treatment.getColonyId());
            if (box!=null){
                xActionVarroaTreatment.setBoxId(box.getId());
                xActionVarroaTreatment.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard!=null){
                    xActionVarroaTreatment.setApiaryId(yard.getId());
                }
            }

            xActionVarroaTreatment.setActionDate(treatment.getDateAction());
            xActionVarroaTreatment.setActionId(treatment.getId());

            xActionVarroaTreatment.setTreatment("");
            if (treatment.getTreatment() < treatmentTypes.length && treatment.getTreatment() > -1) {
                xActionVarroaTreatment.setTreatment(treatmentTypes[treatment.getTreatment()]);
            }
            xActionVarroaTreatment.setMethod("");
            if(treatment.getMethod() < methodTypes.length && treatment.getMethod() > -1) {
                xActionVarroaTreatment.setMethod(methodTypes[treatment.getMethod()]);
            }
            xActionVarroaTreatment.setAmount(treatment.getAmountM1());
            xActionVarroaTreatment.setBatchNumber(treatment.getChargeNr());

            varroaTreatments.add(xActionVarroaTreatment);
        }
        return varroaTreatments;
    }

    /**
     * Count rows carry the insertion date, the counted number and the daily mite drop.
     */
    public List<XActionVarroaCount> getXCounts(){
        ArrayList<ActionVarroaCount> varroaCountArrayList = Storage.getInstance().getVarroaCounts();
        List<XActionVarroaCount> actionVarroaCounts = new ArrayList<>();

        for (ActionVarroaCount count: varroaCountArrayList){
            XActionVarroaCount xActionVarroaCount = new XActionVarroaCount();
            Colony colony = Storage.getInstance().getColony(count.getColonyId());
            if (colony!=null){
                xActionVarroaCount.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(count.getColonyId());
            if (box!=null){
                xActionVarroaCount.setBoxId(box.getId());
                xActionVarroaCount.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard!=null){
                    xActionVarroaCount.setApiaryId(yard.getId());
                }
            }
            xActionVarroaCount.setActionDate(count.getDateAction());
            xActionVarroaCount.setActionId(count.getId());
            xActionVarroaCount.setInsertionDate(count.getDateInserted());
            // The stored count is a string; Double.parseDouble throws NumberFormatException for an
            // empty or non-numeric value, and nothing here catches it.
            xActionVarroaCount.setCountedVarroas(Double.parseDouble(count.getVarroasCounted()));
            try {
                // When computing the mite fall throws ParseException, the row gets "0.0" instead.
                xActionVarroaCount.setDailyMiteDrop(count.getMiteFall());
            } catch (ParseException e) {
                xActionVarroaCount.setDailyMiteDrop("0.0");
            }
            actionVarroaCounts.add(xActionVarroaCount);
        }

        return  actionVarroaCounts;
    }

    /**
     * Each of the six bee and varroa counts is a string parsed only when it is non-null and
     * non-empty, so "12" becomes 12 while "" leaves the field at the model's default. A
     * non-numeric value throws NumberFormatException.
     */
    public List<XActionVarroaPowdersugar> getXPowdSugars(){
        ArrayList<ActionPowdSugar> powdSugarArrayList = Storage.getInstance().getPowdSugars();
        List<XActionVarroaPowdersugar> varroaPowdersugars = new ArrayList<>();

        for (ActionPowdSugar sugar :powdSugarArrayList) {
            XActionVarroaPowdersugar xActionVarroaPowdersugar = new XActionVarroaPowdersugar();
            Colony colony = Storage.getInstance().getColony(sugar.getColonyId());
            if (colony!=null){
                xActionVarroaPowdersugar.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(sugar.getColonyId());
            if (box!=null){
                xActionVarroaPowdersugar.setBoxId(box.getId());
                xActionVarroaPowdersugar.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard!=null){
                    xActionVarroaPowdersugar.setApiaryId(yard.getId());
                }
            }
            xActionVarroaPowdersugar.setActionDate(sugar.getDateAction());
            xActionVarroaPowdersugar.setActionId(sugar.getId());
            if(sugar.getBeesNumber1()!=null && !sugar.getBeesNumber1().isEmpty()){
                xActionVarroaPowdersugar.setBees1(Integer.parseInt(sugar.getBeesNumber1()));
            }
            if(sugar.getVarroasCounted1()!=null && !sugar.getVarroasCounted1().isEmpty()){
                xActionVarroaPowdersugar.setVarroa1(Integer.parseInt(sugar.getVarroasCounted1()));
            }
            if(sugar.getBeesCounted2()!=null && !sugar.getBeesCounted2().isEmpty()){
                xActionVarroaPowdersugar.setBees2(Integer.parseInt(sugar.getBeesCounted2()));
            }
            if(sugar.getVarroasCounted2()!=null && !sugar.getVarroasCounted2().isEmpty()){
                xActionVarroaPowdersugar.setVarroa2(Integer.parseInt(sugar.getVarroasCounted2()));
            }
            if(sugar.getBeesCounted3()!=null && !sugar.getBeesCounted3().isEmpty()){
                xActionVarroaPowdersugar.setBees3(Integer.parseInt(sugar.getBeesCounted3()));
            }
            if(sugar.getVarroasCounted3()!=null && !sugar.getVarroasCounted3().isEmpty()){
                xActionVarroaPowdersugar.setVarroa3(Integer.parseInt(sugar.getVarroasCounted3()));
            }
            // The infestation value is copied as computed by the stored record.
            xActionVarroaPowdersugar.setVarroaInfestation(sugar.getTotalCounted());
            varroaPowdersugars.add(xActionVarroaPowdersugar);
        }
        return varroaPowdersugars;
    }

    /**
     * Both the disease type and the severity index their arrays with a range check and fall back
     * to an empty string.
     */
    public List<XActionDisease> getXDiseases(){
        ArrayList<ActionDisease> diseaseArrayList = Storage.getInstance().getDiseases();
        List<XActionDisease> xActionDiseases = new ArrayList<>();

        String[] diseaseTypes = getResources().getStringArray(R.array.diseaseType_array);
        String[] severityTypes = getResources().getStringArray(R.array.severity_array);

        for (ActionDisease disease :diseaseArrayList) {
            XActionDisease xActionDisease = new XActionDisease();
            Colony colony = Storage.getInstance().getColony(disease.getColonyId());
            if (colony!=null){
                xActionDisease.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(disease.getColonyId());
            if (box!=null){
                xActionDisease.setBoxId(box.getId());
                xActionDisease.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard!=null){
                    xActionDisease.setApiaryId(yard.getId());
                }
            }
            xActionDisease.setActionDate(disease.getDateAction());
            xActionDisease.setActionId(disease.getId());

            xActionDisease.setDisease("");
            if(disease.getDiseaseType() < diseaseTypes.length && disease.getDiseaseType()>-1) {
                xActionDisease.setDisease(diseaseTypes[disease.getDiseaseType()]);
            }
            xActionDisease.setSeverity("");
            if(disease.getSeverity() < severityTypes.length && disease.getSeverity()>-1) {
                xActionDisease.setSeverity(severityTypes[disease.getSeverity()]);
            }
            xActionDiseases.add(xActionDisease);
        }
        return xActionDiseases;
    }

    /**
     * Loss rows add the reason label, which is an empty string when the stored index lies outside
     * colonyLoss_reason_array.
     */
    public List<XActionDied> getXLosses(){
        ArrayList<ActionColonyLoss> lossArrayList = Storage.getInstance().getColonyLostList();
        List<XActionDied> xActionLossList = new ArrayList<>();

        String[] lossReasons = getResources().getStringArray(R.array.colonyLoss_reason_array);

        for (ActionColonyLoss loss: lossArrayList) {
            XActionDied xActionDied = new XActionDied();
            Colony colony = Storage.getInstance().getColony(loss.getColonyId());
            if (colony!=null){
                xActionDied.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(loss.getColonyId());
            if (box!=null){
                xActionDied.setBoxId(box.getId());
                xActionDied.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard!=null){
                    xActionDied.setApiaryId(yard.getId());
                }
            }
            xActionDied.setActionDate(loss.getDateAction());
            xActionDied.setActionId(loss.getId());

            xActionDied.setReason("");
            if(loss.getReason() < lossReasons.length && loss.getReason()>-1) {
                xActionDied.setReason(lossReasons[loss.getReason()]);
            }
            xActionLossList.add(xActionDied);

        }

        return xActionLossList;
    }

    /**
     * New-colony rows record the source and up to three origin colonies. Each origin id is copied
     * as stored, each name comes from that colony's current box or stays empty, and the comb
     * counts are copied unchanged.
     */
    public List<XActionNewColony> getXNewColonies(){
        ArrayList<ActionNewColony> actionNewColonyArrayList = Storage.getInstance().getNewColonies();
        List<XActionNewColony> newColoniesList = new ArrayList<>();

        String[] sources = getResources().getStringArray(R.array.new_colony_source_array);

        for (ActionNewColony actionNewColony: actionNewColonyArrayList) {
            XActionNewColony newColony = new XActionNewColony();
            Colony colony = Storage.getInstance().getColony(actionNewColony.getColonyId());
            if (colony != null) {
                newColony.setColonyId(colony.getId());
            }
            Box box = Storage.getInstance().getHiveForColony(actionNewColony.getColonyId());
            if (box != null) {
                newColony.setBoxId(box.getId());
                newColony.setBoxName(box.getBoxName());
                Yard yard = Storage.getInstance().getYard(box.getYardId());
                if (yard != null) {
                    newColony.setApiaryId(yard.getId());
                }
            }

            newColony.setActionDate(actionNewColony.getDateAction());
            newColony.setActionId(actionNewColony.getId());

            newColony.setSource("");
            //source as string
            if (actionNewColony.getSource()< sources.length && actionNewColony.getSource()>-1){
                newColony.setSource(sources[actionNewColony.getSource()]);
            }

            // The origin swarm id is copied as stored, with no lookup.
            newColony.setSwarmId(actionNewColony.getOriginSwarmId());

            newColony.setNucColony1Id(actionNewColony.getOriginColony1Id());
            // A missing origin colony, or one without a box, makes getHiveForColony return null
            // here, so the name stays empty.
            Box origin1 = Storage.getInstance().getHiveForColony(actionNewColony.getOriginColony1Id());
            newColony.setNucColony1Name("");
            if (origin1!= null){
                newColony.setNucColony1Name(origin1.getBoxName());
            }
            newColony.setNucColony1Combs(actionNewColony.getOrigin1NumberCombs());

            newColony.setNucColony2Id(actionNewColony.getOriginColony2Id());
            Box origin2 = Storage.getInstance().getHiveForColony(actionNewColony.getOriginColony2Id());
            newColony.setNucColony2Name("");
            if (origin2!= null){
                newColony.setNucColony2Name(origin2.getBoxName());
            }
            newColony.setNucColony2Combs(actionNewColony.getOrigin2NumberCombs());

            newColony.setNucColony3Id(actionNewColony.getOriginColony3Id());
            Box origin3 = Storage.getInstance().getHiveForColony(actionNewColony.getOriginColony3Id());
            newColony.setNucColony3Name("");
            if (origin3!= null){
                newColony.setNucColony3Name(origin3.getBoxName());
            }
            newColony.setNucColony3Combs(actionNewColony.getOrigin3NumberCombs());

            // The four extra comb counts are copied as stored.
            newColony.setAdditionalBroodCombs(actionNewColony.getAddBroodComb());
            newColony.setAdditionalHoneyCombs(actionNewColony.getAddHoneyComb());
            newColony.setAdditionalDroneCombs(actionNewColony.getAddDroneComb());
            newColony.setAdditionalFeedingCombs(actionNewColony.getAddFeedingComb());

            newColoniesList.add(newColony);


        }
        return newColoniesList;
    }
}
