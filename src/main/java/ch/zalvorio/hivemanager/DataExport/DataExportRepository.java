/*
 * Builds one Retrofit client for export requests and hands out the generated DataExportService;
 * callers normally reach it through getInstance, which creates the repository on first call and
 * returns that same object afterwards. Every request passes through an OkHttp client with a
 * logging interceptor, and bodies are converted to and from JSON with Gson.
 */
package ch.zalvorio.hivemanager.DataExport;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DataExportRepository
 *
 * Provides the connection to the backend service
 */
public final class DataExportRepository {

  private static DataExportRepository instance;

  public static DataExportRepository getInstance() {
    if (instance == null) {
      instance = new DataExportRepository();
    }
    return instance;
  }

  private DataExportService exportService;

  public DataExportRepository() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // BODY level logs the headers and the full request and response bodies of every call made
    // through this client.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient okHttpClient =
        new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
    Retrofit retrofit =
        new Retrofit.Builder()
            .baseUrl(System.getProperty("hivemanager.exportUrl", "https://export-api.example"))
            .client(okHttpClient)
            // Answers reach the callbacks on the main thread (Retrofit's default on a device).
            .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    // Retrofit generates the interface implementation from the annotations on DataExportService.
    exportService = retrofit.create(DataExportService.class);
  }

  public DataExportService getExportService() {
    return exportService;
  }
}
