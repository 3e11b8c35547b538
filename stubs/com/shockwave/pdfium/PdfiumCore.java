// Stands in for com.shockwave.pdfium.PdfiumCore (pdfium is not served; no PDF renderer is
// rebuilt here): it reads a PDF's page count and page sizes from the file's page objects, and
// renders each page as a blank white page of the asked size.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    /** A page object, and the MediaBox of the object it opens, when it gives one. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    /** A4 in points, for a page that names no MediaBox of its own. */
    private static final float[] DEFAULT_SIZE = {595f, 842f};

    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Opens the PDF; throws IOException when the file is no PDF. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        // The descriptor stays open, owned by the document, until closeDocument.
        return new PdfDocument(fd, readPageSizes(new FileInputStream(fd.getFileDescriptor())));
    }

    public PdfDocument newDocument(byte[] data) throws IOException {
        return new PdfDocument(null, readPageSizes(new ByteArrayInputStream(data)));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageCount;
    }

    /** Checks the index; the page needs no other opening here. */
    public long openPage(PdfDocument doc, int pageIndex) {
        checkIndex(doc, pageIndex);
        return pageIndex;
    }

    /** Page width in pixels of this screen. */
    public int getPageWidth(PdfDocument doc, int index) {
        checkIndex(doc, index);
        return (int) (doc.pageSizes[index][0] * densityDpi / 72);
    }

    /** Page height in pixels of this screen. */
    public int getPageHeight(PdfDocument doc, int index) {
        checkIndex(doc, index);
        return (int) (doc.pageSizes[index][1] * densityDpi / 72);
    }

    /** Paints the page, blank white here, into the given area of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        checkIndex(doc, pageIndex);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(startX, startY, startX + drawSizeX, startY + drawSizeY);
        canvas.drawColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        if (doc.parcelFileDescriptor == null) return;
        try {
            doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    private static void checkIndex(PdfDocument doc, int index) {
        if (index < 0 || index >= doc.pageCount) {
            throw new IndexOutOfBoundsException("Page " + index + " of " + doc.pageCount);
        }
    }

    private static float[][] readPageSizes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("File is not a PDF");
        Matcher anyBox = MEDIA_BOX.matcher(text);
        float[] inherited = anyBox.find() ? size(anyBox) : DEFAULT_SIZE;
        List<float[]> sizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int start = text.lastIndexOf(" obj", page.start());
            int end = text.indexOf("endobj", page.end());
            String object = text.substring(Math.max(start, 0), end < 0 ? text.length() : end);
            Matcher box = MEDIA_BOX.matcher(object);
            sizes.add(box.find() ? size(box) : inherited);
        }
        // Pages inside compressed object streams can't be read here: count them as one.
        if (sizes.isEmpty()) sizes.add(inherited);
        return sizes.toArray(new float[0][]);
    }

    private static float[] size(Matcher box) {
        float x0 = Float.parseFloat(box.group(1));
        float y0 = Float.parseFloat(box.group(2));
        float x1 = Float.parseFloat(box.group(3));
        float y1 = Float.parseFloat(box.group(4));
        return new float[]{Math.abs(x1 - x0), Math.abs(y1 - y0)};
    }
}
