/*
 * Declares the backend calls that Retrofit turns into HTTP requests: two JSON-body posts to the
 * export endpoint for a spreadsheet or a PDF, and two form-encoded posts to the v1 endpoint. Each
 * method returns an unexecuted Call whose raw ResponseBody the caller reads and closes.
 */
package ch.zalvorio.hivemanager.DataExport;

import ch.zalvorio.hivemanager.DataExport.PDFModels.PDFDataModel;
import ch.zalvorio.hivemanager.DataExport.XLSXModels.XLSXDataModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * DataExportService
 *
 * Handles the network transfer between app and server
 *
 * Retrofit creating the network requests from the annotations
 */
public interface DataExportService {
  /**
   * The leading slash resolves the path from the host root, dropping any path in the base address;
   * the filetype query value is fixed per method.
   */
  @POST("/export/index.php?filetype=xlsx")
  Call<ResponseBody> requestXLSX(@Body XLSXDataModel data);

  @POST("/export/index.php?filetype=pdf")
  Call<ResponseBody> requestPDF(@Body PDFDataModel data);

  /**
   * Each parameter becomes one form field under the shown key, and Retrofit leaves out a field
   * whose value is null.
   */
  @FormUrlEncoded
  @POST("/v1/index.php")
  Call<ResponseBody> sendLogData(
      @Field("ts") String timestamp,
      @Field("req") String logdata,
      @Field("id") String hiveId,
      @Field("data") String data,
      @Field("hash") String hash);

  @FormUrlEncoded
  @POST("/v1/index.php")
  Call<ResponseBody> requestWeightTemp(
      @Field("ts") String timestamp,
      @Field("req") String charts,
      @Field("id") String hiveId,
      @Field("vm") String vm,
      @Field("from") String from,
      @Field("to") String to,
      @Field("hash") String hash);
}
