// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.Word): one recognized text field; toString is the text.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
