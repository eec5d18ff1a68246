package com.tf.showviewer.common;

import java.util.List;

/**
 * An open presentation: its file name, page setup and slides.
 */
public class ShowPresentation {

    private final String fileName;
    private final PageSetup pageSetup;
    private final List<Slide> slides;

    public ShowPresentation(String fileName, PageSetup pageSetup, List<Slide> slides) {
        this.fileName = fileName;
        this.pageSetup = pageSetup;
        this.slides = slides;
    }

    /** The file's name without its directory, e.g. "deck.show". */
    public String getFileName() {
        return fileName;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    public int getSlideCount() {
        return slides.size();
    }

    /** The slide at a 0-based index. */
    public Slide getSlide(int index) {
        return slides.get(index);
    }
}
