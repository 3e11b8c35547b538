// Stands in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer is not served; no PDF
// renderer is rebuilt here): a view that loads a PDF through the PdfiumCore stand-in and shows
// its pages, one under the other, as blank pages of the PDF's page sizes, scaled to its width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {

    private static final int GAP = 8;

    private final PdfiumCore pdfiumCore;
    private final Paint pagePaint = new Paint();
    private int[][] pageSizes = new int[0][];

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfiumCore = new PdfiumCore(context);
        pagePaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    private void show(byte[] data) {
        try {
            PdfDocument document = pdfiumCore.newDocument(data);
            int count = pdfiumCore.getPageCount(document);
            pageSizes = new int[count][];
            for (int i = 0; i < count; i++) {
                pageSizes[i] = new int[]{pdfiumCore.getPageWidth(document, i), pdfiumCore.getPageHeight(document, i)};
            }
        } catch (IOException e) {
            Log.e("PDFView", "Cannot load the PDF", e);
            pageSizes = new int[0][];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - 2 * GAP;
        float top = GAP;
        for (int[] size : pageSizes) {
            float height = width * size[1] / size[0];
            canvas.drawRect(GAP, top, GAP + width, top + height, pagePaint);
            top += height + GAP;
        }
    }

    interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {

        private final Source source;

        Configurator(Source source) {
            this.source = source;
        }

        /** Reads the document and shows it. */
        public void load() {
            // Reads and parses the whole file on the calling thread before load returns, unlike
            // the library, whose load decodes in the background. A failure is only logged, and
            // this Configurator has no error listener to set.
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                show(out.toByteArray());
            } catch (IOException e) {
                Log.e("PDFView", "Cannot read the PDF", e);
            }
        }
    }
}
