// Stand-in for the PDF viewer's native core: an open book, held by PDFBox.
package com.shockwave.pdfium;

import android.graphics.RectF;

public class PdfDocument {
    final org.apache.pdfbox.pdmodel.PDDocument document;

    PdfDocument(org.apache.pdfbox.pdmodel.PDDocument document) {
        this.document = document;
    }

    /**
     * Empty in this stub, whereas the library's Meta carries the title, author, subject and other
     * document fields.
     */
    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
