/*
 * Shows a list of PDF entries, each row with a capitalized French title, a month-year date built
 * from createdDate and a cover image loaded by Glide, and hands row taps to
 * PdfChoiceClickListener. PdfDownloadTask is a separate AsyncTask that saves a URL's content to a
 * time-stamped file in a folder on external storage. If a copy step throws, it deletes the file,
 * and it reports the outcome with a toast on the main thread.
 */
package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.model.PdfFile
import app.meltefen.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class PdfAdapter(@JvmField val context: Context, private val pdfList: List<PdfFile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        val preferences: SharedPreferences = context.getSharedPreferences("mydietcoatch", Context.MODE_PRIVATE)
        preferences.edit()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.pdf_adapter_items, parent, false)
        return PdfViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pdfViewHolder: PdfViewHolder = (holder as PdfViewHolder?)!!
        val file: PdfFile = pdfList.get(position)

        // Capitalize the first letter of the title
        pdfViewHolder.titleText.text = file.titleFr.substring(0, 1).toUpperCase() + file.titleFr.substring(1)

        val installdate: String = file.createdDate
        // Only the part before "T" is used, so the time of day is ignored.
        val strInstallDate: String = installdate.split("T")[0]

        // A date without three dash-separated parts throws on the indexing below, before the try
        // block.
        val dateSplit: List<String> = strInstallDate.split("-")
        var year: String = dateSplit[0]
        var month: String = dateSplit[1]
        var day: String = dateSplit[2]
        // Parsing to Int and back drops a leading zero ("03" becomes "3"), and the yyyy-MM-dd
        // parser still accepts the single digit; a non-numeric month throws here.
        val m: Int = month.toInt()
        // For example, "2021-03-15T10:00" is shown as "Mar-2021" in an English locale.
        month = Integer.toString(m)
        val newInstallDate: String = "$year-$month-$day"
        val format1: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // MMM gives the month abbreviation in the device's default locale.
        val format2: DateFormat = SimpleDateFormat("MMM-yyyy")
        var finalDatetime: String? = null
        try {
            val date: Date = format1.parse(newInstallDate)!!
            finalDatetime = format2.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If parsing failed, finalDatetime is still null and the date view shows no text.
        pdfViewHolder.dateText.text = finalDatetime
        val requests: RequestManager = Glide.with(context)
        requests
            .load(file.pdfImage).error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder)
            .into(pdfViewHolder.pdfImage)

        pdfViewHolder.mainLayout.setOnClickListener(PdfChoiceClickListener(this, file))
    }


    /**
     * Resolves the four row views once per holder.
     */
    inner class PdfViewHolder(convertView: View) : RecyclerView.ViewHolder(
        convertView
    )
    {
        val pdfImage: ImageView
        val dateText: TextView
        val titleText: TextView
        val mainLayout: ConstraintLayout

        init {
            pdfImage = convertView.findViewById(R.id.pdfImg)
            dateText = convertView.findViewById(R.id.txtDate)
            titleText = convertView.findViewById(R.id.txtTitle)
            mainLayout = convertView.findViewById(R.id.lytMain)
        }
    }

    override fun getItemCount(): Int {
        return pdfList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Takes two arguments in execute: the URL to download and a suffix for the saved file name.
     * doInBackground runs off the main thread and sets downloadFailed, and onPostExecute reads it
     * afterwards on the main thread.
     */
    class PdfDownloadTask(var context: Context) :
        AsyncTask<String?, Void?, Void?>() {
        private var downloadFailed: Boolean = false

        override fun doInBackground(vararg strings: String?): Void? {
            val urlToDownload: String? = strings[0]
            // Uppercase `MM` means month and `HH` means the 24-hour clock. For example, 15:07:42
            // on 5 March 2021 gives "03052021150742_" followed by the suffix.
            val fileName: String = SimpleDateFormat("MMddyyyyHHmmss").format(Date()) + "_" + strings[1]

            // The target is the root of shared external storage, not app-specific storage.
            val SDCardRoot: String = Environment.getExternalStorageDirectory().toString()

            // Create a new folder in SD Card
            val dir: File = File(SDCardRoot, "MyDietPDF")
            // The result of mkdir is ignored; it returns false when the folder already exists, and
            // the code carries on either way.
            dir.mkdir()

            // Create the target file
            val file: File = File(dir, fileName)

            try {
                // A failure here is only logged, and the download still goes ahead.
                file.createNewFile()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            try {
                val url: URL = URL(urlToDownload)
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                try {
                    connection.connect()

                    connection.inputStream.use { input: InputStream ->
                        // Output stream to write file
                        FileOutputStream(file).use { output: OutputStream ->
                            val lenghtOfFile: Int = connection.contentLength
                            val data: ByteArray = ByteArray(8192 * 128) // 1 MB
                            var count: Int = 0
                            // read returns -1 at the end of the stream, which ends the loop; each
                            // pass writes only the count bytes just read.
                            while ((input.read(data).also { count = it }) > 0) {
                                // writing data to file
                                output.write(data, 0, count)
                            }
                        }
                    }
                    // Returning here still runs the finally block, so the connection is closed on
                    // success too.
                    return null
                } finally {
                    connection.disconnect()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached only after a caught exception: the partly written file is removed, and the
            // flag makes onPostExecute show the failure toast.
            downloadFailed = true
            file.delete()
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Success shows a fixed French toast; failure goes through the translated toast in
            // AppUtils.
            if (!downloadFailed) {
                Toast.makeText(context, "Télécharger avec succès", Toast.LENGTH_SHORT).show()
            } else {
                AppUtils.INSTANCE.showTranslatedToast(context, "Pdf could not be saved")
            }
        }

    }
}
