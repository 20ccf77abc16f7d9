/*
 * Parses the program-file response into PdfFile rows on PDFActivity and shows either the list or a
 * not-found message. onResult logs the response and dismisses the loading dialog before parsing,
 * so parse failures happen after the dialog is gone. A "true" status appends every "data" row to
 * activity.pdfs and rebinds the RecyclerView. Any other status shows the server's "msg" through
 * showTranslatedToast, and a failed request toasts the raw text. Any exception, JSONException
 * included, is rethrown unchecked.
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PdfAdapter;
import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.model.PdfFile;
import app.meltefen.R;

import cc.cloudist.acplibrary.ACProgressFlower;

import j.k.b.f_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PdfResponseCallback implements ResultCallback {

    public final PDFActivity activity;

    public final ACProgressFlower loadingDialog;


    public PdfResponseCallback(ACProgressFlower loadingDialog, PDFActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResult(boolean status, String response) {
        try {
            f_2.f(response, "response");
            AppUtils.INSTANCE.logLong(response);
            AppUtils.INSTANCE.dismissSafely(this.loadingDialog);
            if (status) {
                JSONObject object = new JSONObject(response);
                if (f_2.a(object.getString("status"), "true")) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    int i = 0;

                    for (int jsonArrayLength = jsonArray.length(); i < jsonArrayLength; ++i) {
                        JSONObject singleRow = jsonArray.getJSONObject(i);
                        // All six fields are required. A missing key throws JSONException, which
                        // aborts the loop with earlier rows already appended and skips the view
                        // update below.
                        String id = singleRow.getString("id");

                        String pdf = singleRow.getString("pdf");

                        String createdDate = singleRow.getString("created_date");

                        String titleEn = singleRow.getString("title_en");

                        String titleFr = singleRow.getString("title_fr");

                        String pdfImage = singleRow.getString("pdf_image");

                        ArrayList<PdfFile> pdfList = activity.pdfs;
                        f_2.c(pdfList);
                        f_2.e(id, "id");

                        f_2.e(pdf, "pdf");

                        f_2.e(createdDate, "created_date");

                        f_2.e(titleEn, "title_en");

                        f_2.e(titleFr, "title_fr");

                        f_2.e(pdfImage, "pdf_image");
                        // Both the English and French titles are kept on each row.
                        pdfList.add(new PdfFile(id, pdf, createdDate, titleEn, titleFr, pdfImage));
                    }

                    RecyclerView recyclerView;

                    // The size reflects this response alone because loadPdfs cleared pdfs before
                    // the request. An empty "data" array takes the else branch and shows the
                    // not-found text.
                    if (activity.pdfs.size() > 0) {
                        ((TextView) activity.findCachedView(R.id.txtErrorRecyclerViewPDF)).setVisibility(View.GONE);
                        recyclerView = (RecyclerView) activity.findCachedView(R.id.recyclerViewPDF);
                        recyclerView.setVisibility(View.VISIBLE);
                        ((RecyclerView) activity.findCachedView(R.id.recyclerViewPDF)).setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)));
                        recyclerView = (RecyclerView) activity.findCachedView(R.id.recyclerViewPDF);
                        // A new adapter is created on each successful response, over the
                        // activity's own list object.
                        recyclerView.setAdapter((RecyclerView.Adapter) (new PdfAdapter(activity, activity.pdfs)));
                    } else {
                        ((TextView) activity.findCachedView(R.id.txtErrorRecyclerViewPDF)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findCachedView(R.id.txtErrorRecyclerViewPDF)).setText("Données non trouvées");
                        ((RecyclerView) activity.findCachedView(R.id.recyclerViewPDF)).setVisibility(View.GONE);
                    }
                } else {
                    // On this path, the visibility of the list and of the error text is left
                    // unchanged.
                    PDFActivity currentActivity = activity;
                    String message = object.getString("msg");
                    f_2.e(message, "json.getString(\"msg\")");
                    AppUtils.INSTANCE.showTranslatedToast(currentActivity, message);
                }
            } else {
                AppUtils.INSTANCE.showToast(activity, response);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON failures unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
