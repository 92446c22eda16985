package com.brabevel.certificate.Bean;

/**
 * An exam: its name and its date in the layout HomeFragment stores, such as 2026年1月5日.
 */
public class TypeBean {
    private Long id;
    private String name;
    private String time;

    public TypeBean(Long id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
