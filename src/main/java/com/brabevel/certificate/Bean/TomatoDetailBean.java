/*
 * Holds one stored study session: row id, a session identifier, a title and a time string. All are
 * set in the constructor and only read afterwards.
 */
package com.brabevel.certificate.Bean;

/**
 * One finished study session of TomatoActivity.
 */
public class TomatoDetailBean {
    /**
     * Null until the row is stored; TomatoDetailBeanSqlUtil.add then inserts a new row instead of
     * replacing an existing one.
     */
    private Long id;
    private String tomatoID;
    private String title;
    private String time;

    public TomatoDetailBean(Long id, String tomatoID, String title, String time) {
        this.id = id;
        this.tomatoID = tomatoID;
        this.title = title;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getTomatoID() {
        return tomatoID;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
