/*
 * Holds one note: its row id, keyword, detail text and a flag saying whether it is known. All are
 * set in the constructor and only read afterwards.
 */
package com.brabevel.certificate.Bean;

public class NoteBean {
    /**
     * Null for a note not yet stored; NoteBeanSqlUtil.add then inserts a new row instead of
     * replacing one.
     */
    private Long id;
    private String keyWord;
    private String detail;
    private boolean know;

    public NoteBean(Long id, String keyWord, String detail, boolean know) {
        this.id = id;
        this.keyWord = keyWord;
        this.detail = detail;
        this.know = know;
    }

    public Long getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getDetail() {
        return detail;
    }

    public boolean getKnow() {
        return know;
    }
}
