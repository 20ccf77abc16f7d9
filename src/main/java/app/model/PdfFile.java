/*
 * Describes a PDF entry by its pdf string, created date, titleFr and image. The constructor maps
 * each snake_case argument onto the matching camelCase field.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class PdfFile {
    @NotNull
    public String pdf;
    @NotNull
    public String createdDate;
    @NotNull
    public String titleFr;
    @NotNull
    public String pdfImage;

    public PdfFile(@NotNull String id, @NotNull String pdf, @NotNull String created_date, @NotNull String title_en,
                   @NotNull String title_fr, @NotNull String pdf_image) {
        super();
        this.pdf = pdf;
        createdDate = created_date;
        titleFr = title_fr;
        pdfImage = pdf_image;
    }
}
