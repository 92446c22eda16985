// Stand-in for the phone maker's OCR library (com.example.hiaidevocrlibrary): a recognised text block.
// Its callers read only the whole text, so the blocks carry nothing more.
package com.example.hiaidevocrlibrary;

public class HwOCRBean {
}
