// Stands in for com.shockwave.pdfium.PdfDocument (pdfium is not served): an open PDF file.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {

    final ParcelFileDescriptor parcelFileDescriptor;
    final int pageCount;
    /** Width and height of each page in points, from its MediaBox. */
    final float[][] pageSizes;

    PdfDocument(ParcelFileDescriptor parcelFileDescriptor, float[][] pageSizes) {
        this.parcelFileDescriptor = parcelFileDescriptor;
        this.pageCount = pageSizes.length;
        this.pageSizes = pageSizes;
    }
}
